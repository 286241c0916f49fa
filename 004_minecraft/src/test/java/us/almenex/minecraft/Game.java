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
    /**
     * The client level in the tests mirrors this server level, which is what lets SaveAndSyncTest
     * read the host back on the client.
     */
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = server.overworld();
    ServerPlayer player;

    /**
     * A null config writes no file, so the default settings apply. Deleting first keeps a config
     * written by one Game from leaking into the next.
     */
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

    /** Standing two blocks south of the block, right-clicks a face of it at a height within it, holding one of the item. */
    InteractionResult click(BlockPos pos, Direction face, double height, ItemLike held, boolean sneaking) {
        // The player stands two blocks south of the block centre. Face steps only move the point
        // in X and Z, so an UP face is hit at the centre and height alone sets Y, for example 0.75
        // above the block's base.
        player.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 2.5);
        Vec3 at = new Vec3(pos.getX() + 0.5 + face.getStepX() * 0.5, pos.getY() + height, pos.getZ() + 0.5 + face.getStepZ() * 0.5);
        player.lookAt(at);
        player.setShiftKeyDown(sneaking);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(held));
        InteractionResult result = player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND, new BlockHitResult(at, face, pos, false));
        // The hand is emptied afterwards so a later use() acts with an empty hand unless a test
        // puts an item there.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        return result;
    }

    /** A host made as a player makes one: the first block placed, the others sneak-clicked onto it. */
    SubmergedBlockEntity host(BlockPos pos, Block... blocks) {
        // An existing block is kept and blocks[0] is then ignored, so a chest that already holds
        // items survives. On air, at least one block is required.
        if (level.getBlockState(pos).isAir()) {
            set(pos, blocks[0].defaultBlockState());
        }
        for (int i = 1; i < blocks.length; i++) {
            click(pos, Direction.UP, 1.0, blocks[i], true);
        }
        return host(pos);
    }

    /** Standing two blocks south of the block (north when negative), right-clicks a point in it with what is in hand. */
    InteractionResult use(BlockPos pos, double dx, double dy, double dz, double standZ) {
        player.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5 + standZ);
        player.setShiftKeyDown(false);
        Vec3 at = new Vec3(pos.getX() + dx, pos.getY() + dy, pos.getZ() + dz);
        player.lookAt(at);
        return player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND, new BlockHitResult(at, Direction.SOUTH, pos, false));
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    SubmergedBlockEntity host(BlockPos pos) {
        return (SubmergedBlockEntity) level.getBlockEntity(pos);
    }

    String lastOverlay() {
        // This returns null only when no overlay has ever been shown.
        return player.overlayMessages.isEmpty() ? null : player.overlayMessages.getLast().getString();
    }
}
