// Stand-in for Polymer's item overlay: the item a client is sent in place of a stack's own, and how uses on blocks count.
package eu.pb4.polymer.core.api.item;

import net.fabricmc.fabric.api.networking.v1.context.PacketContext;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public interface PolymerItem {
    Item getPolymerItem(ItemStack itemStack, PacketContext context);

    /** Whether a use of this item on a block counts as handled by the server. */
    default boolean isPolymerBlockInteraction(BlockState state, ServerPlayer player, InteractionHand hand, ItemStack stack,
                                              ServerLevel world, BlockHitResult hitResult, InteractionResult actionResult) {
        return false;
    }

    default boolean isIgnoringBlockInteractionPlaySoundExceptedEntity(BlockState state, ServerPlayer player, InteractionHand hand,
                                                                       ItemStack stack, ServerLevel world, BlockHitResult hitResult) {
        return false;
    }

    static void registerOverlay(Item item, PolymerItem overlay) {
        PolymerItemUtils.ITEMS.put(item, overlay);
    }
}
