/*
 * A debug item that edits the extras of an existing host block: a plain use appends a default oak
 * trapdoor state, and a use with the secondary action removes the last extra, then reports the new
 * count to the player.
 */
package us.almenex.minecraft.lnm.submerged;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Debug wand that mutates {@link SubmergedBlockEntity#extras()}:
 * <ul>
 *   <li>Right-click: append an {@code oak_trapdoor} extra</li>
 *   <li>Shift+right-click: remove the last extra</li>
 * </ul>
 * Targets the existing {@link SubmergedBlockEntity} only; does not place anything.
 */
public class SubmergedDebugWandItem extends Item {

	public SubmergedDebugWandItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		// Passes on any other block so that normal use goes ahead.
		if (!(level.getBlockEntity(pos) instanceof SubmergedBlockEntity host)) {
			return InteractionResult.PASS;
		}
		// The client reports success without changing anything, and the server does the change.
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}

		Player player = context.getPlayer();
		if (context.isSecondaryUseActive()) {
			// Returns null when the host has no extras, and that case gets its own message.
			BlockState removed = host.removeLastExtra();
			if (player != null) {
				player.sendSystemMessage(Component.literal(
					removed == null ? "No extras to remove" : "Removed " + removed + " (now " + host.extras().size() + " extras)"
				));
			}
		}
		else {
			BlockState added = Blocks.OAK_TRAPDOOR.defaultBlockState();
			host.addExtra(added);
			if (player != null) {
				player.sendSystemMessage(Component.literal(
					"Added " + added + " (now " + host.extras().size() + " extras)"
				));
			}
		}
		return InteractionResult.SUCCESS;
	}
}
