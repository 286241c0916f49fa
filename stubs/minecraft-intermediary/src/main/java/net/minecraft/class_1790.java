// Stand-in for Minecraft's DecorationItem (intermediary class_1790): hangs its entity on the wall face it is used on.
package net.minecraft;

public class class_1790 extends class_1792 {
    private final class_1299<? extends class_1530> entityType;

    public class_1790(class_1299<? extends class_1530> entityType, class_1792.class_1793 settings) {
        super(settings);
        this.entityType = entityType;
    }

    /** Hangs the entity beside a wall face, taking its data from the stack's "EntityTag". */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_2350 side = context.method_8038();
        if (side.method_10166().method_10178()) {
            return class_1269.field_5811;
        }
        class_1937 world = context.method_8045();
        class_1530 entity = entityType.method_5883(world);
        entity.attach(context.method_8037().method_10093(side), side);
        class_2487 nbt = context.method_8041().method_7969();
        if (nbt != null && nbt.method_10545("EntityTag")) {
            entity.method_5749(nbt.method_10562("EntityTag"));
        }
        // Spawned without the game's check that it can hang there.
        world.method_8649(entity);
        if (context.method_8036() == null || !context.method_8036().method_7337()) {
            context.method_8041().method_7934(1);
        }
        return class_1269.method_29236(world.field_9236);
    }
}
