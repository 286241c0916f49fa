// Stand-in for Minecraft's component contents: what a component holds, as plain text.
package net.minecraft.network.chat;

public interface ComponentContents {
    String getString();
}
