// Stand-in for Minecraft's chat formatting: the named text colours, looked up by their lower-case names.
package net.minecraft;

import java.util.Locale;

public enum ChatFormatting {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY,
    DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    /** The formatting of that name, or null. */
    public static ChatFormatting getByName(String name) {
        for (ChatFormatting formatting : values()) {
            // Case-sensitive here; Minecraft ignores case.
            if (formatting.getName().equals(name)) {
                return formatting;
            }
        }
        return null;
    }
}
