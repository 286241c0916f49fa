/*
 * Gives the submerged host block, its item, the debug wand and the block entity type a per-client
 * appearance. Each overlay resolves the player behind the packet context and checks whether that
 * client can receive the sign editor payload. Clients that can receive it get the real objects.
 * Other clients get vanilla substitutes such as bedrock or a stick. register is called from the
 * mod initializer, so the overlays exist before any of these objects are sent.
 */
package us.almenex.minecraft.polymer;

import eu.pb4.polymer.common.api.PolymerCommonUtils;
import eu.pb4.polymer.core.api.block.PolymerBlock;
import eu.pb4.polymer.core.api.block.PolymerBlockUtils;
import eu.pb4.polymer.core.api.item.PolymerItem;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.context.PacketContext;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import us.almenex.minecraft.lnm.submerged.OpenSubmergedSignEditorPayload;
import us.almenex.minecraft.lnm.submerged.SubmergedRegistry;

final class BlocksSquaredPolymerOverlays {
    static void register() {
        PolymerBlock.registerOverlay(SubmergedRegistry.HOST_BLOCK, new HostBlockOverlay());
        PolymerItem.registerOverlay(SubmergedRegistry.HOST_BLOCK_ITEM, new HostItemOverlay());
        // Clients without the mod see a plain vanilla stick in place of the wand.
        PolymerItem.registerOverlay(SubmergedRegistry.DEBUG_WAND_ITEM, (itemStack, context) -> {
            return hasRealMod(context) ? SubmergedRegistry.DEBUG_WAND_ITEM : Items.STICK;
        });
        // For modded clients the block entity type passes through unchanged; for others the lambda
        // returns null rather than a substitute type.
        PolymerBlockUtils.registerBlockEntity(SubmergedRegistry.BLOCK_ENTITY_TYPE, (type, context) -> {
            return hasRealMod(context) ? type : null;
        });
    }

    // A client that can receive the sign editor payload has the real mod installed.
    private static boolean hasRealMod(ServerPlayer player) {
        return ServerPlayNetworking.canSend(player, OpenSubmergedSignEditorPayload.TYPE);
    }

    /**
     * A context with no associated player counts as unmodded, so every overlay falls back to its
     * vanilla substitute. The null check must come before canSend is called.
     */
    private static boolean hasRealMod(PacketContext context) {
        ServerPlayer player = PolymerCommonUtils.getPlayer(context);
        return player != null && hasRealMod(player);
    }

    private BlocksSquaredPolymerOverlays() {
    }

    private static final class HostBlockOverlay implements PolymerBlock {
        @Override
        public BlockState getPolymerBlockState(BlockState state, PacketContext context) {
            // Every state of the host block, whatever its properties, collapses to default bedrock
            // for unmodded clients.
            return hasRealMod(context) ? state : Blocks.BEDROCK.defaultBlockState();
        }
    }

    private static final class HostItemOverlay implements PolymerItem {
        @Override
        public Item getPolymerItem(ItemStack itemStack, PacketContext context) {
            // This mirrors the block overlay: for clients lacking the mod, the item appears as
            // bedrock.
            return hasRealMod(context) ? SubmergedRegistry.HOST_BLOCK_ITEM : Items.BEDROCK;
        }

        @Override
        public boolean isPolymerBlockInteraction(
                BlockState state,
                ServerPlayer player,
                InteractionHand hand,
                ItemStack stack,
                ServerLevel world,
                BlockHitResult hitResult,
                InteractionResult actionResult
        ) {
            // This returns true for every combination of arguments, so Polymer always treats
            // interactions with this item as block interactions, whether or not the client is
            // modded.
            return true;
        }

        @Override
        public boolean isIgnoringBlockInteractionPlaySoundExceptedEntity(
                BlockState state,
                ServerPlayer player,
                InteractionHand hand,
                ItemStack stack,
                ServerLevel world,
                BlockHitResult hitResult
        ) {
            // This is also unconditionally true, independent of the player, hand, stack or hit
            // result.
            return true;
        }
    }
}
