// Stand-in for Minecraft's client game mode: a player's clicks on entities, and the client's own removal of a block it breaks.
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundUseItemOnPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class MultiPlayerGameMode {
    private Minecraft minecraft;

    public MultiPlayerGameMode() {
        this.minecraft = Minecraft.getInstance();
    }

    /** The client removes a block it has broken at once, leaving its fluid, before the server answers. */
    public boolean destroyBlock(BlockPos pos) {
        Level level = minecraft.level;
        if (level.getBlockState(pos).isAir()) {
            return false;
        }
        // Minecraft first checks whether the player may break it; none of that here.
        return level.setBlock(pos, level.getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL);
    }

    /** A right click on a block: mod callbacks on the client first; when they pass, the click goes to the server. */
    public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hitResult) {
        InteractionResult result = UseBlockCallback.EVENT.invoker().interact(player, minecraft.level, hand, hitResult);
        if (result == InteractionResult.PASS) {
            // On pass only the packet goes; Minecraft also uses the block on the client.
            minecraft.getConnection().send(new ServerboundUseItemOnPacket(hand, hitResult));
        }
        return result;
    }

    /** A click in the open menu, applied to it when it is the menu that was clicked. */
    public void handleContainerInput(int containerId, int slotId, int button, ContainerInput input, Player player) {
        if (player.containerMenu != null && player.containerMenu.containerId == containerId) {
            player.containerMenu.clicked(slotId, button, input, player);
        }
    }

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
