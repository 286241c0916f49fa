/*
 * Gold coin item that can be placed as a gold coin block on the floor or broken into silver in the
 * hand. Placement works as in the other coin items: on the server, a gold-type coin block with
 * count one goes beside the clicked face when that spot is air over solid ground. Using it while
 * sneaking swaps one gold coin for twenty silver coins; any other use does nothing.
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

public class Gold extends class_1792 {
    public Gold(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        if (player == null) {
            return class_1269.field_5814;
        }

        class_1937 world = context.method_8045();
        class_2338 placePos = context.method_8037().method_10093(context.method_8038());
        class_2338 below = placePos.method_10074();

        if (world.method_22347(placePos) && world.method_8320(below).method_26206(world, below, class_2350.field_11036)) {
            if (!world.field_9236) {
                class_2350 facing = player.method_5735().method_10153();
                class_2680 coinState = CopperCoins.GOLD_COIN_BLOCK.method_9564().method_11657(CoinBlock.TYPE, CoinBlock.CoinType.GOLD).method_11657(CoinBlock.FACING, facing).method_11657(CoinBlock.COUNT, 1);
                world.method_8652(placePos, coinState, 3);

                if (!player.method_7337()) {
                    context.method_8041().method_7934(1);
                }
            }

            // SUCCESS is returned on both sides, even though only the server placed the block.
            return class_1269.field_5812;
        }

        return class_1269.field_5814;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        boolean success = false;

        if (!world.field_9236) {
            // Only a sneaking use converts; a plain use falls through to a pass.
            if (user.method_5715()) {
                if (stack.method_7947() >= 1) {
                    stack.method_7934(1);
                    // Twenty silver equals one gold, the same rate Silver uses when it combines
                    // coins upward.
                    class_1799 silverStack = new class_1799(CopperCoins.SILVER_COIN, 20);

                    // When the inventory does not accept the silver, it is dropped at the player's
                    // position.
                    if (!user.method_31548().method_7394(silverStack)) {
                        user.method_7328(silverStack, false);
                    }

                    user.method_17356(class_3417.field_14933, class_3419.field_15248, 1.0f, 1.0f);
                    success = true;
                }
            }

            // The open screen handler is synced on every server-side use, even when nothing
            // changed, so the client sees the current stack counts.
            user.field_7512.method_7623();
        }

        if (success) {
            return class_1271.method_29237(user.method_5998(hand), world.method_8608());
        }

        return class_1271.method_22431(stack);
    }
}
