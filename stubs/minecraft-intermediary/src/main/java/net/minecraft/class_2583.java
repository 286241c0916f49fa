// Stand-in for Minecraft's Style (intermediary class_2583): the colour of a text.
package net.minecraft;

/**
 * Holds only a colour, unlike Minecraft's Style with formatting, events and font.
 */
public final class class_2583 {
    public static final class_2583 EMPTY = new class_2583(null);
    public static final class_2583 field_24360 = EMPTY;
    private final Integer color;

    private class_2583(Integer color) {
        this.color = color;
    }

    public class_2583 method_36139(int rgb) {
        return new class_2583(rgb);
    }

    public class_2583 method_27703(class_5251 color) {
        return new class_2583(color.rgb());
    }

    public Integer getColor() {
        return color;
    }
}
