// Stand-in for Polymer's item utilities: the item overlays, asked what a client is sent and how a use on a block counts.
package eu.pb4.polymer.core.api.item;

import net.fabricmc.fabric.api.networking.v1.context.PacketContext;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

import java.util.HashMap;
import java.util.Map;

public final class PolymerItemUtils {
    static final Map<Item, PolymerItem> ITEMS = new HashMap<>();

    private PolymerItemUtils() {
    }

    /** The item sent to the context's client for the stack: its overlay's answer, or the stack's own item. */
    public static Item getPolymerItem(ItemStack stack, PacketContext context) {
        PolymerItem overlay = ITEMS.get(stack.getItem());
        return overlay == null ? stack.getItem() : overlay.getPolymerItem(stack, context);
    }

    /** After the player used the stack (as it was before the use) on a block: whether its overlay counts the use as handled by the server. */
    public static boolean isPolymerBlockInteraction(ServerPlayer player, InteractionHand hand, ItemStack stack, BlockHitResult hit,
                                                    InteractionResult result) {
        PolymerItem overlay = ITEMS.get(stack.getItem());
        return overlay != null && overlay.isPolymerBlockInteraction(player.level().getBlockState(hit.getBlockPos()), player, hand, stack,
                player.level(), hit, result);
    }
}
