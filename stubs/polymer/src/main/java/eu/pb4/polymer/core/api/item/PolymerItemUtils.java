// Stand-in for Polymer's item utilities: the item overlays, asked what a client is sent and, after a player's use on a block, how it counts.
package eu.pb4.polymer.core.api.item;

import eu.pb4.polymer.core.api.block.PolymerBlockUtils;
import net.fabricmc.fabric.api.networking.v1.context.PacketContext;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PolymerItemUtils {
    static final Map<Item, PolymerItem> ITEMS = new HashMap<>();
    /**
     * What followed each server player's use of an item with an overlay on a block, in order (recorded, neither sent nor
     * played): the block resent to that player, and whether that player is left out of the use's sound.
     */
    public static final List<String> BLOCK_INTERACTIONS = new ArrayList<>();

    private PolymerItemUtils() {
    }

    /** The item sent to the context's client for the stack: its overlay's answer, or the stack's own item. */
    public static Item getPolymerItem(ItemStack stack, PacketContext context) {
        PolymerItem overlay = ITEMS.get(stack.getItem());
        return overlay == null ? stack.getItem() : overlay.getPolymerItem(stack, context);
    }

    /**
     * After the player used the stack (as it was before the use) on a block: when its overlay counts the use as handled by the
     * server, the block is resent to the player as its client is to see it; the player is left out of the use's sound unless
     * the overlay ignores that.
     */
    public static void onBlockInteraction(ServerPlayer player, InteractionHand hand, ItemStack stack, BlockHitResult hit, InteractionResult result) {
        PolymerItem overlay = ITEMS.get(stack.getItem());
        if (overlay == null) {
            return;
        }
        BlockState state = player.level().getBlockState(hit.getBlockPos());
        String name = player.getName().getString();
        if (overlay.isPolymerBlockInteraction(state, player, hand, stack, player.level(), hit, result)) {
            BLOCK_INTERACTIONS.add(name + " is resent " + PolymerBlockUtils.getPolymerBlockState(state, PacketContext.of(player)) + " at " + hit.getBlockPos());
        }
        boolean heard = overlay.isIgnoringBlockInteractionPlaySoundExceptedEntity(state, player, hand, stack, player.level(), hit);
        BLOCK_INTERACTIONS.add(name + (heard ? " hears" : " is left out of") + " the use's sound");
    }
}
