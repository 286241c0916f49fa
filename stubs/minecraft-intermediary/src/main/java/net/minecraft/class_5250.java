// Stand-in for Minecraft's MutableText (intermediary class_5250): a translatable text with a style.
package net.minecraft;

import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String key;
    private class_2583 style = class_2583.EMPTY;

    class_5250(String key) {
        this.key = key;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    @Override
    public String getString() {
        // Gives the raw key, unlike Minecraft, which resolves translatable text to its
        // translation.
        return key;
    }

    @Override
    public class_2583 getStyle() {
        return style;
    }

    @Override
    public String toString() {
        return key + (style.getColor() == null ? "" : String.format(" #%06X", style.getColor() & 0xFFFFFF));
    }
}
