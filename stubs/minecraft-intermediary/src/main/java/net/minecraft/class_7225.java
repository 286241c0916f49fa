// Stand-in for Minecraft's RegistryWrapper (intermediary class_7225): the registries' lookup, which the stand-in's providers do not need.
package net.minecraft;

public interface class_7225 {
    /** Stand-in for RegistryWrapper.WrapperLookup (intermediary class_7874). */
    final class class_7874 {
    }
}
