// Stand-in for Minecraft's BlockItem (intermediary class_1747): places its block where it is used.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        block.item = this;
    }

    public class_2248 getBlock() {
        return block;
    }

    /** Places the block's placement state at the clicked block (when it can be replaced) or beside it, if it may stand there, and tells the block. */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1750 placement = new class_1750(context);
        class_1937 world = placement.method_8045();
        class_2338 pos = placement.method_8037();
        if (!placement.canPlace()) {
            return class_1269.field_5811;
        }
        class_2680 state = block.method_9605(placement);
        if (state == null || !state.method_26204().method_9558(state, world, pos)) {
            return class_1269.field_5811;
        }
        // No place sound is played here, unlike the game.
        world.method_8652(pos, state, 11);
        block.onPlaced(world, pos, state);
        if (placement.method_8036() == null || !placement.method_8036().method_7337()) {
            placement.method_8041().method_7934(1);
        }
        return class_1269.method_29236(world.field_9236);
    }

    @Override
    public String getTranslationKey() {
        return block.getTranslationKey();
    }
}
