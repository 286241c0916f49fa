// Stand-in for Minecraft's BlockEntityType (intermediary class_2591): makes its block entities and knows the blocks that may carry them.
package net.minecraft;

import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Supplier;

public class class_2591<T extends class_2586> {
    private final BiFunction<class_2338, class_2680, T> factory;
    private final Supplier<class_2248[]> blocks;
    private Set<class_2248> valid;

    /** The valid blocks are asked for once, when first needed. */
    public class_2591(BiFunction<class_2338, class_2680, T> factory, Supplier<class_2248[]> blocks) {
        this.factory = factory;
        this.blocks = blocks;
    }

    /** A new block entity of this type for the state at pos. */
    public T instantiate(class_2338 pos, class_2680 state) {
        return factory.apply(pos, state);
    }

    public boolean method_20526(class_2680 state) {
        if (valid == null) {
            valid = Set.of(blocks.get());
        }
        return valid.contains(state.method_26204());
    }
}
