// Stand-in for Minecraft's Text (intermediary class_2561): shown as its translation key, since no language files are loaded.
package net.minecraft;

public interface class_2561 {
    /** A plain text, kept like a translation key since both are shown as they are. */
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    static class_2561 method_30163(String text) {
        return new class_5250(text);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(key);
    }

    String getString();

    class_2583 getStyle();
}
