// Stand-in for Minecraft's Block (intermediary class_2248): states, placement, neighbour updates, use and shapes.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;
    class_1792 item;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        field_10647 = builder.build(class_2680::new);
        method_9590(field_10647.method_11664());
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    protected final void method_9590(class_2680 state) {
        defaultState = state;
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    public class_2680 method_9605(class_1750 ctx) {
        return method_9564();
    }

    /** Called once a block item has placed the state at pos. */
    public void onPlaced(class_1937 world, class_2338 pos, class_2680 state) {
    }

    /** The state this block takes when the block on the given side changed. */
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        return state;
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5814;
    }

    /** Called as a player breaks the block, before it is removed; break particles are not rebuilt. */
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
    }

    /** The share of the block that a player mines in one tick: all of it at hardness 0, else 1 / (30 x hardness). */
    public float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
        // This ignores the player's tool and mining speed, and a hardness of -1 gives 1 here,
        // whereas Minecraft returns 0 so the block cannot be broken.
        return settings.hardness <= 0 ? 1 : 1 / (settings.hardness * 30);
    }

    /** Drops the stack as an item lying in the middle of the block. */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (!world.field_9236 && !stack.method_7960()) {
            world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
        }
    }

    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return true;
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.fullCube();
    }

    public class_265 getCollisionShape(class_2680 state, class_1922 world, class_2338 pos) {
        return settings.collidable ? method_9530(state, world, pos, class_3726.absent()) : class_259.method_1073();
    }

    public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        return false;
    }

    /** Whether the block at pos has a full face on the given side. */
    public static boolean method_20044(class_4538 world, class_2338 pos, class_2350 side) {
        return world.method_8320(pos).getCollisionShape(world, pos).isFaceFull(side);
    }

    @Override
    public class_1792 method_8389() {
        return item == null ? class_1802.field_8162 : item;
    }

    public String getTranslationKey() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "block." + id.method_12836() + "." + id.method_12832();
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
