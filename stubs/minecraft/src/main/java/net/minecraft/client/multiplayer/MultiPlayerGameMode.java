// Stand-in for Minecraft's client game mode: a player's clicks on entities.
package net.minecraft.client.multiplayer;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.EntityHitResult;

public class MultiPlayerGameMode {
    public InteractionResult interact(Player player, Entity entity, InteractionHand hand) {
        return entity.interact(player, hand);
    }

    public InteractionResult interactAt(Player player, Entity entity, EntityHitResult hitResult, InteractionHand hand) {
        return entity.interactAt(player, hitResult.getLocation().subtract(entity.position()), hand);
    }

    /** A click at the hit point, and the plain click when that one does not take it. */
    public InteractionResult interact(Player player, Entity entity, EntityHitResult hitResult, InteractionHand hand) {
        InteractionResult result = interactAt(player, entity, hitResult, hand);
        return result.consumesAction() ? result : interact(player, entity, hand);
    }
}
