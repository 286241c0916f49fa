// Stand-in for Minecraft's holder lookup; the provider is the registry access handed to saving code.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
