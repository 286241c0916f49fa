// Stand-in for Minecraft's boat: a vehicle that a player's click boards.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class Boat extends Entity {
    public Boat(EntityType<? extends Boat> type) {
        super(type);
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        // Sneaking does not stop boarding here, unlike Minecraft.
        return player.startRiding(this) ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }
}
