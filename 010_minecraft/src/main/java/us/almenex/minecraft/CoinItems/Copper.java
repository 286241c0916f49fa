/*
 * Copper coin item that can be laid on the floor as a coin block or traded up for silver. Clicking
 * a block places a copper-type coin block with count one beside the clicked face, if that spot is
 * air over solid ground. Using the item in the air trades five copper coins for one silver coin.
 * Only the server changes the world and inventory; the client just reports an outcome.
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

public class Copper extends class_1792 {
    public Copper(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        if (player == null) {
            return class_1269.field_5814;
        }

        class_1937 world = context.method_8045();
        // The new block goes next to the clicked face. Clicking the top of a block at y=64 targets
        // y=65, and the block below that spot must offer a full solid top face.
        class_2338 placePos = context.method_8037().method_10093(context.method_8038());
        class_2338 below = placePos.method_10074();

        if (world.method_22347(placePos) && world.method_8320(below).method_26206(world, below, class_2350.field_11036)) {
            if (!world.field_9236) {
                // Reversing the player's horizontal facing turns the coin toward the player who
                // placed it.
                class_2350 facing = player.method_5735().method_10153();
                class_2680 coinState = CopperCoins.COPPER_COIN_BLOCK.method_9564().method_11657(CoinBlock.TYPE, CoinBlock.CoinType.COPPER).method_11657(CoinBlock.FACING, facing).method_11657(CoinBlock.COUNT, 1);
                world.method_8652(placePos, coinState, 3);

                // Creative players keep their coin.
                if (!player.method_7337()) {
                    context.method_8041().method_7934(1);
                }
            }

            // Gives SUCCESS on the client and CONSUME on the server.
            return class_1269.method_29236(world.field_9236);
        }

        return class_1269.field_5814;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // With fewer than five coins no silver can be made, so the use passes untouched on both
        // sides.
        if (stack.method_7947() < 5) {
            return class_1271.method_22431(stack);
        }

        boolean success = false;

        // Only the server changes the inventory, so on the client success stays false and the
        // result is a pass.
        if (!world.field_9236) {
            stack.method_7934(5);
            class_1799 silverStack = new class_1799(CopperCoins.SILVER_COIN, 1);

            if (!user.method_31548().method_7394(silverStack)) {
                user.method_7328(silverStack, false);
            }

            user.field_7512.method_7623();
            success = true;
        }

        if (success) {
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14933, class_3419.field_15248, 1.0f, 1.0f);
        }

        return success ? class_1271.method_29237(user.method_5998(hand), world.method_8608()) : class_1271.method_22431(stack);
    }
}
