// Stand-in for Minecraft's text colour: a named colour of the chat formatting, or an RGB value.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record TextColor(String name) {
    public static TextColor fromRgb(int rgb) {
        return new TextColor(String.format("#%06X", rgb & 0xFFFFFF));
    }

    public static TextColor fromLegacyFormat(ChatFormatting formatting) {
        // Never null here, unlike Minecraft for formats that are no colour.
        return new TextColor(formatting.getName());
    }

    @Override
    public String toString() {
        return name;
    }
}
