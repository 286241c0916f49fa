// Stand-in for Minecraft's registry keys (intermediary class_7924): the keys of the built-in registries.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_2248>> field_41254 = new class_5321<>(new class_2960("minecraft", "root"), new class_2960("minecraft", "block"));

    private class_7924() {
    }
}
