// Stand-in for Minecraft's formatted character sequence: a piece of text ready to draw.
package net.minecraft.util;

/**
 * This is a record of plain text here; Minecraft's is an interface.
 */
public record FormattedCharSequence(String text) {
    public static final FormattedCharSequence EMPTY = new FormattedCharSequence("");
}
