// Stand-in for Minecraft's BucketItem (intermediary class_1755): picks up a fluid source, or places its fluid.
package net.minecraft;

public class class_1755 extends class_1792 {
    private final class_3611 field_7905;

    public class_1755(class_3611 fluid, class_1792.class_1793 settings) {
        super(settings);
        this.field_7905 = fluid;
    }

    /** An empty bucket takes the source it looks at; a full one fills the block beside the face it looks at. */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        boolean empty = field_7905 == class_3612.field_15906;
        class_3965 hit = method_7872(world, player, empty ? class_3959.class_242.field_1347 : class_3959.class_242.field_1348);
        if (hit.method_17783() != class_239.class_240.field_1332) {
            return new class_1271<>(class_1269.field_5814, stack);
        }
        class_2338 pos = hit.method_17777();
        class_2248 block = world.method_8320(pos).method_26204();
        if (empty) {
            if (!(block instanceof class_2246.Shapeless source) || source.fluid == null) {
                return new class_1271<>(class_1269.field_5811, stack);
            }
            world.method_8652(pos, class_2246.field_10124.method_9564(), 11);
            // A stack of empty buckets becomes one filled bucket here. The game fills one and
            // keeps the rest.
            return new class_1271<>(class_1269.method_29236(world.field_9236), new class_1799(source.fluid.getBucketItem()));
        }
        class_2338 target = block instanceof class_2246.Shapeless ? pos : pos.method_10093(hit.method_17780());
        if (!(world.method_8320(target).method_26204() instanceof class_2246.Shapeless)) {
            return new class_1271<>(class_1269.field_5811, stack);
        }
        world.method_8652(target, field_7905.getBlock().method_9564(), 11);
        return new class_1271<>(class_1269.method_29236(world.field_9236), new class_1799(class_1802.BUCKET));
    }
}
