// Stand-in for Minecraft's IntProperty (intermediary class_2758): the whole numbers from a minimum to a maximum.
package net.minecraft;

import java.util.stream.IntStream;

public class class_2758 extends class_2769<Integer> {
    private class_2758(String name, int min, int max) {
        super(name, IntStream.rangeClosed(min, max).boxed().toList());
    }

    /**
     * There is no range check here, while Minecraft throws when min is negative or max is not
     * above min.
     */
    public static class_2758 method_11867(String name, int min, int max) {
        return new class_2758(name, min, max);
    }

    @Override
    public String name(Integer value) {
        return value.toString();
    }
}
