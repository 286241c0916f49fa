/*
 * Block with a fixed low outline that seats a player. When used on the server with an empty hand
 * by a player for whom method_5765 is false, it spawns a SeatEntity below the block's centre and
 * mounts the player on it. Every path returns field_5812.
 */
package us.almenex.minecraft.blocks;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import us.almenex.minecraft.blockentities.FurnitureEntities;
import us.almenex.minecraft.blockentities.SeatEntity;

public class Chaise extends class_2248 {

    private static final class_265 BASE_SHAPE;

    static {
        // The box spans the whole block horizontally and runs from 2/16 to 7/16 of the block in
        // height.
        BASE_SHAPE = class_259.method_1081(0.0, 0.125, 0.0, 1.0, 0.4375, 1.0);
    }

    public Chaise(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9564());
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // IMPORTANT: Always check for client-side worlds
        if (world.method_8608()) {
            // The client leaves here, so only the server spawns the seat entity.
            return class_1269.field_5812;
        }

        // Sit-down logic
        class_1799 heldItem = player.method_5998(hand);
        // If the hand is not empty or method_5765 is true, nothing is spawned, yet the same result
        // is still returned.
        if (heldItem.method_7960() && !player.method_5765()) {
            // Spawn a custom seat entity
            class_243 sitPos = class_243.method_24953(pos).method_1031(0, -0.65, 0);
            SeatEntity seat = new SeatEntity(FurnitureEntities.SEAT, world);
            // The position is set before method_8649 adds the seat to the world, so the seat
            // appears at sitPos.
            seat.method_33574(sitPos);
            world.method_8649(seat);

            // Set rider into the entity
            player.method_5873(seat, false);

            return class_1269.field_5812;
        }
        return class_1269.field_5812;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The same box is returned for every state and context.
        return BASE_SHAPE;
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        return false;
    }
}
