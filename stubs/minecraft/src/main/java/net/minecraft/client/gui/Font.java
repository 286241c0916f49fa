// Stand-in for Minecraft's font, handed to widgets and text drawing: every character six pixels wide; text is measured and wrapped, never drawn.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

import java.util.ArrayList;
import java.util.List;

public class Font {
    private static final int CHAR_WIDTH = 6;

    public int width(FormattedCharSequence text) {
        return text.text().length() * CHAR_WIDTH;
    }

    /** The text broken into pieces no wider than the width. */
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        String rest = text.getString();
        int perLine = Math.max(1, maxWidth / CHAR_WIDTH);
        while (!rest.isEmpty()) {
            // Cuts mid-word; Minecraft's split breaks lines at spaces.
            int cut = Math.min(perLine, rest.length());
            lines.add(new FormattedCharSequence(rest.substring(0, cut)));
            rest = rest.substring(cut);
        }
        return lines;
    }

    public enum DisplayMode {
        NORMAL,
        SEE_THROUGH,
        POLYGON_OFFSET
    }
}
