package us.almenex.minecraft;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import us.almenex.minecraft.lnm.submerged.SubmergedBlockEntity;

import java.nio.file.Files;
import java.nio.file.Path;

/** The host's part for the tests: a client joined to a server, and a player who clicks block faces. */
final class Game {
    final Minecraft client;
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = server.overworld();
    ServerPlayer player;

    Game(String config) throws Exception {
        Files.createDirectories(Path.of("config"));
        Files.deleteIfExists(Path.of("config/blocks-squared.json"));
        if (config != null) {
            Files.writeString(Path.of("config/blocks-squared.json"), config);
        }
        client = new Minecraft();
        player = client.joinServer(server, "Alex");
        player.setPos(1.5, 64, 4.5);
    }

    void set(BlockPos pos, BlockState state) {
        level.setBlock(pos, state, Block.UPDATE_ALL);
    }

    /** Right-clicks a face of the block at a height within it, holding the item; the player looks at that point. */
    InteractionResult click(BlockPos pos, Direction face, double height, ItemLike held, boolean sneaking) {
        Vec3 at = new Vec3(pos.getX() + 0.5 + face.getStepX() * 0.5, pos.getY() + height, pos.getZ() + 0.5 + face.getStepZ() * 0.5);
        player.lookAt(at);
        player.setShiftKeyDown(sneaking);
        player.setItemInHand(InteractionHand.MAIN_HAND, held == null ? ItemStack.EMPTY : new ItemStack(held));
        return player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND, new BlockHitResult(at, face, pos, false));
    }

    SubmergedBlockEntity host(BlockPos pos) {
        return (SubmergedBlockEntity) level.getBlockEntity(pos);
    }

    String lastOverlay() {
        return player.overlayMessages.isEmpty() ? null : player.overlayMessages.getLast().getString();
    }
}
