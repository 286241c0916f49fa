// Stand-in for Minecraft's block state property: a name and its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    public String getName() {
        return name;
    }

    public List<T> getPossibleValues() {
        return values;
    }

    public abstract String getName(T value);

    /**
     * Throws IllegalArgumentException for an unknown name, where Minecraft returns an empty
     * Optional.
     */
    public T getValue(String name) {
        return values.stream().filter(v -> getName(v).equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No value " + name + " for " + this.name));
    }

    @Override
    public String toString() {
        return name;
    }
}
