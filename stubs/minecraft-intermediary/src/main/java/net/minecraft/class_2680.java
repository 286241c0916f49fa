// Stand-in for Minecraft's BlockState (intermediary class_2680): a block with one value for each of its properties.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Map.copyOf(values);
    }

    public class_2248 method_26204() {
        return block;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        if (!property.getValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>();
        for (class_2769<?> p : block.field_10647.getProperties()) {
            changed.put(p, p == property ? value : values.get(p));
        }
        return block.field_10647.get(changed);
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    /** Whether the block tag's data files list this state's block. */
    public boolean method_26164(class_6862<class_2248> tag) {
        return tag.contains("blocks", class_7923.field_41175.method_10221(block));
    }

    /** Whether the state's collision shape covers the whole face on that side. */
    public boolean method_26206(class_1922 world, class_2338 pos, class_2350 side) {
        return getCollisionShape(world, pos).isFaceFull(side);
    }

    public boolean method_28498(class_2769<?> property) {
        return values.containsKey(property);
    }

    /**
     * Only the block class_2246.field_10124 counts as air here, unlike Minecraft, where each
     * block's settings decide whether its states are air.
     */
    public boolean isAir() {
        return block == class_2246.field_10124;
    }

    /** The light the state gives off, from its block's settings. */
    public int getLuminance() {
        return block.settings.luminance.applyAsInt(this);
    }

    public class_265 getCollisionShape(class_1922 world, class_2338 pos) {
        return block.getCollisionShape(this, world, pos);
    }

    public class_265 getOutlineShape(class_1922 world, class_2338 pos) {
        return block.method_9530(this, world, pos, class_3726.absent());
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String toString() {
        String props = block.field_10647.getProperties().stream()
                .map(p -> p.getName() + "=" + ((class_2769) p).name(values.get(p)))
                .collect(Collectors.joining(","));
        // The block part is just its registry id, unlike Minecraft, whose block prints as
        // "Block{id}" before the bracketed properties.
        return class_7923.field_41175.method_10221(block) + (props.isEmpty() ? "" : "[" + props + "]");
    }
}
