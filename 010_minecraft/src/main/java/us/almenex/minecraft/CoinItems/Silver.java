/*
 * Silver coin item, the middle step of a chain where 5 copper make 1 silver and 20 silver make 1
 * gold. On the server, clicking a block places a silver-type coin block with count one beside the
 * clicked face, if that spot is air over a solid top face. Using it in the hand while sneaking
 * breaks one silver into five copper. Without sneaking it turns twenty silver into one gold, and
 * with fewer than twenty it does nothing.
 */
package us.almenex.minecraft.CoinItems;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import us.almenex.minecraft.CoinBlock;
import us.almenex.minecraft.CopperCoins;

public class Silver extends class_1792 {
    public Silver(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        if (player == null) {
            return class_1269.field_5814;
        }

        class_1937 world = context.method_8045();
        // Clicking the side of a wall targets the air next to it, so the check below needs a full
        // solid floor under that spot.
        class_2338 placePos = context.method_8037().method_10093(context.method_8038());
        class_2338 below = placePos.method_10074();

        if (world.method_22347(placePos) && world.method_8320(below).method_26206(world, below, class_2350.field_11036)) {
            if (!world.field_9236) {
                class_2350 facing = player.method_5735().method_10153();
                class_2680 coinState = CopperCoins.SILVER_COIN_BLOCK.method_9564().method_11657(CoinBlock.TYPE, CoinBlock.CoinType.SILVER).method_11657(CoinBlock.FACING, facing).method_11657(CoinBlock.COUNT, 1);
                world.method_8652(placePos, coinState, 3);

                if (!player.method_7337()) {
                    context.method_8041().method_7934(1);
                }

            }

            return class_1269.field_5812;
        }

        return class_1269.field_5814;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        boolean success = false;

        if (!world.field_9236) {
            // Sneaking always takes the breaking-down path, even when the stack holds twenty or
            // more.
            if (user.method_5715()) {
                if (stack.method_7947() >= 1) {
                    stack.method_7934(1);
                    // One silver is worth five copper, matching the five copper that Copper needs
                    // to make one silver.
                    class_1799 copperStack = new class_1799(CopperCoins.COPPER_COIN, 5);

                    if (!user.method_31548().method_7394(copperStack)) {
                        user.method_7328(copperStack, false);
                    }

                    user.method_17356(class_3417.field_14933, class_3419.field_15248, 1.0f, 1.0f);
                    success = true;
                }
            } else if (stack.method_7947() >= 20) {
                stack.method_7934(20);
                class_1799 goldStack = new class_1799(CopperCoins.GOLD_COIN, 1);

                if (!user.method_31548().method_7394(goldStack)) {
                    user.method_7328(goldStack, false);
                }

                user.method_17356(class_3417.field_14933, class_3419.field_15248, 1.0f, 1.0f);
                success = true;
            }

            user.field_7512.method_7623();
        }

        // Only the server can set success, so the client always returns a pass for this use.
        if (success) {
            return class_1271.method_29237(user.method_5998(hand), world.method_8608());
        }

        return class_1271.method_22431(stack);
    }
}
