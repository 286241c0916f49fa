// Stand-in for Minecraft's Blocks (intermediary class_2246): the vanilla blocks the mods and examples use.
package net.minecraft;

import java.util.function.ToIntFunction;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new Shapeless(null));
    /**
     * Registered as minecraft:block_ plus the number here, not under the vanilla ids the real
     * Blocks use.
     */
    public static final class_2248 field_10170 = register("block_10170", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10259 = register("block_10259", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10205 = register("block_10205", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10540 = register("block_10540", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_22423 = register("block_22423", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 WATER = register("water", new Shapeless(class_3612.WATER));

    private class_2246() {
    }

    /** Light of the given level while the state's "lit" property is on, none otherwise. */
    public static ToIntFunction<class_2680> method_26107(int litLevel) {
        return state -> state.method_11654(class_2741.field_12548) ? litLevel : 0;
    }

    private static class_2248 register(String path, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960("minecraft", path), block);
    }

    /** Air and fluids: no outline and no collision; a fluid block holds its fluid. */
    public static final class Shapeless extends class_2248 {
        public final class_3611 fluid;

        Shapeless(class_3611 fluid) {
            super(class_4970.class_2251.method_9637().method_9634());
            this.fluid = fluid;
        }

        @Override
        public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
            return class_259.method_1073();
        }
    }
}
