// Stand-in for Minecraft's Property (intermediary class_2769): a named block state property and its values.
package net.minecraft;

import java.util.List;

/**
 * Equality here is identity, while Minecraft's properties are equal when name, value type and
 * values match.
 */
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected class_2769(String name, List<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    public String getName() {
        return name;
    }

    public List<T> getValues() {
        return values;
    }

    public abstract String name(T value);

    @Override
    public String toString() {
        return name;
    }
}
