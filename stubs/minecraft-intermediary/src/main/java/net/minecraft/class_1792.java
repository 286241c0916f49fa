// Stand-in for Minecraft's Item (intermediary class_1792): stack size, use on a block or in the air, tooltip.
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {
    private final int maxCount;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /** Used on a block. */
    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5814;
    }

    /** Used in the air. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        return new class_1271<>(class_1269.field_5814, player.method_5998(hand));
    }

    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
    }

    /** The block the player looks at within 5 blocks of its eyes; fluid sources count when asked for. */
    protected static class_3965 method_7872(class_1937 world, class_1657 player, class_3959.class_242 fluidHandling) {
        double yaw = Math.toRadians(player.method_36454());
        double pitch = Math.toRadians(player.method_36455());
        // A fixed 1.62 eye height here. The game uses the player's own eye height, which is lower
        // when sneaking.
        class_243 eyes = player.method_19538().method_1031(0, 1.62, 0);
        class_243 end = eyes.method_1031(-Math.sin(yaw) * Math.cos(pitch) * 5, -Math.sin(pitch) * 5, Math.cos(yaw) * Math.cos(pitch) * 5);
        return world.raycast(eyes, end, fluidHandling == class_3959.class_242.field_1347);
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public String getTranslationKey() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832();
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }

    /** Stand-in for Item.Settings (intermediary class_1793). */
    public static class class_1793 {
        int maxCount = 64;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /** Rarity colours the name, which is not drawn here. */
        public class_1793 method_7894(class_1814 rarity) {
            return this;
        }
    }
}
