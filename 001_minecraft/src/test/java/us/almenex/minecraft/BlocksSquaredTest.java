/*
 * Checks fence stacking end to end, with a new server, client and joined player for each test, and
 * stone at a and one block east at b. Most tests stack states through place, which calls the
 * server player's game mode directly with five of the held item, and read them back through stack.
 * The remaining tests go through the client, its ticks and its render regions. Breaking is driven
 * by handleBlockBreakAction, which pops the newest stacked state first and breaks the block itself
 * once nothing is stacked.
 */
package us.almenex.minecraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.chunk.RenderRegionCache;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.SectionPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import us.almenex.minecraft.client.BlocksSquaredClient;
import us.almenex.minecraft.client.StackedRegionAccess;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BlocksSquaredTest {
    final BlockPos a = new BlockPos(0, 64, 0);
    final BlockPos b = new BlockPos(1, 64, 0);
    Minecraft client;
    ServerLevel level;
    ServerPlayer player;

    /**
     * Runs before every test, so each one starts from fresh stone with no stacks or items left
     * over.
     */
    @BeforeEach
    void start() {
        MinecraftServer server = new MinecraftServer();
        client = new Minecraft();
        level = server.overworld();
        player = client.joinServer(server, "Alex");
        level.setBlock(a, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(b, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
    }

    /**
     * Refills the hand with five items on every call, so counts are checked against 5. The hit is
     * at the block's centre with the face UP.
     */
    InteractionResult place(BlockPos pos, ItemLike held) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(held, 5));
        return player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    List<BlockState> stack(BlockPos pos) {
        return StackedBlockHelper.getStackedBlocks(level, pos);
    }

    @Test
    void rightClickStacksOnServerOnly() {
        client.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Blocks.OAK_FENCE, 5));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Blocks.OAK_FENCE, 5));
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(a), Direction.UP, a, false);
        // The client's own click returns PASS, yet the fence ends up stacked on the server: the
        // server count drops from 5 to 4 while the client's stays at 5.
        assertEquals(InteractionResult.PASS, client.gameMode.useItemOn(client.player, InteractionHand.MAIN_HAND, hit));
        assertEquals(List.of(Blocks.OAK_FENCE.defaultBlockState()), stack(a));
        assertEquals(4, player.getMainHandItem().getCount());
        assertEquals(5, client.player.getMainHandItem().getCount());
        assertTrue(level.getBlockState(a.above()).isAir());
        // A stick can't be stacked, so the call passes and the stack keeps its single fence.
        assertEquals(InteractionResult.PASS, place(a, Items.STICK));
        assertEquals(1, stack(a).size());
    }

    @Test
    void leftClickPopsNewestThenBreaksAsVanilla() {
        place(a, Blocks.OAK_FENCE);
        // The slab is stacked after the fence, so it is the newest and the first to pop.
        place(a, Blocks.OAK_SLAB);
        // Emptying the hand lets the popped slab land in slot 0, where the next assertion looks
        // for it.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        player.gameMode.handleBlockBreakAction(a, Direction.UP);
        assertEquals(List.of(Blocks.OAK_FENCE.defaultBlockState()), stack(a));
        assertEquals(Blocks.OAK_SLAB.asItem(), player.getInventory().getItem(0).getItem());
        // With all 36 slots full, the popped fence has no room and is dropped as the level's last
        // entity.
        for (int slot = 0; slot < 36; slot++) {
            player.getInventory().setItem(slot, new ItemStack(Items.STICK, 64));
        }
        player.gameMode.handleBlockBreakAction(a, Direction.UP);
        assertEquals(List.of(), stack(a));
        assertEquals(Blocks.OAK_FENCE.asItem(), ((ItemEntity) level.entities.getLast()).getItem().getItem());
        // The stack is empty by now, so this third action breaks the stone itself.
        player.gameMode.handleBlockBreakAction(a, Direction.UP);
        assertTrue(level.getBlockState(a).isAir());
    }

    @Test
    void adventurePlayersNeitherStackNorPop() {
        place(a, Blocks.OAK_FENCE);
        // In adventure mode the slab is not stacked and the fence is not popped.
        player.gameMode.changeGameModeForPlayer(GameType.ADVENTURE);
        place(a, Blocks.OAK_SLAB);
        assertEquals(List.of(Blocks.OAK_FENCE.defaultBlockState()), stack(a));
        player.gameMode.handleBlockBreakAction(a, Direction.UP);
        assertEquals(List.of(Blocks.OAK_FENCE.defaultBlockState()), stack(a));
    }

    @Test
    void spawnProtectionKeepsStacksFromPlayersWhoAreNotOperators() {
        place(a, Blocks.OAK_FENCE);
        // With the radius set to 16, this player neither adds to nor pops from the stack at a.
        level.getServer().setSpawnProtectionRadius(16);
        place(a, Blocks.OAK_SLAB);
        assertEquals(List.of(Blocks.OAK_FENCE.defaultBlockState()), stack(a));
        player.gameMode.handleBlockBreakAction(a, Direction.UP);
        assertEquals(List.of(Blocks.OAK_FENCE.defaultBlockState()), stack(a));
    }

    @Test
    void stackedFencesJoin() {
        place(a, Blocks.OAK_FENCE);
        place(b, Blocks.OAK_FENCE);
        // a's fence joins east towards b, and b's joins west towards a. b's east side stays
        // unjoined because x 2 holds nothing stacked.
        assertTrue(stack(a).getFirst().getValue(BlockStateProperties.EAST));
        assertTrue(stack(b).getFirst().getValue(BlockStateProperties.WEST));
        assertFalse(stack(b).getFirst().getValue(BlockStateProperties.EAST));
    }

    @Test
    void poppingTheLastStackedStateUnjoinsTheNeighbour() {
        // Stone is stacked at a and b's fence joins towards it. Popping that only stacked state
        // must turn b's west side off again.
        place(a, Blocks.STONE);
        place(b, Blocks.OAK_FENCE);
        assertTrue(stack(b).getFirst().getValue(BlockStateProperties.WEST));
        player.gameMode.handleBlockBreakAction(a, Direction.UP);
        assertFalse(stack(b).getFirst().getValue(BlockStateProperties.WEST));
    }

    @Test
    void entityCollidesWithStackedStates() {
        place(a, Blocks.OAK_FENCE);
        // The block at a is still stone, yet its collision shape now reaches 1.5 because the
        // stacked fence's shape is included.
        double top = level.getBlockState(a).getCollisionShape(level, a).toAabbs().stream().mapToDouble(box -> box.maxY).max().orElseThrow();
        assertEquals(1.5, top);
        client.player.setPos(0.5, 67, 0.5);
        for (int i = 0; i < 40; i++) {
            client.tick();
        }
        // Dropped from 67 and given 40 ticks, the player rests at 64 + 1.5 = 65.5.
        assertEquals(65.5, client.player.getY(), 1e-6);
    }

    @Test
    void stacksAreSavedAndSynced() {
        place(a, Blocks.OAK_FENCE);
        place(a, Blocks.OAK_SLAB);
        place(b, Blocks.OAK_FENCE);
        Map<BlockPos, List<BlockState>> saved = level.getChunkAt(a).getAttached(BlocksSquared.STACKED);
        level.unloadChunk(0, 0);
        // After chunk 0, 0 is unloaded, its attached map (a: fence then slab, b: fence) must read
        // back equal, and the client's copy must match it.
        assertEquals(saved, level.getChunkAt(a).getAttached(BlocksSquared.STACKED));
        assertEquals(saved, client.level.getChunk(0, 0).getAttached(BlocksSquared.STACKED));
    }

    @Test
    void clientPicksStackedStateAndRegionsGetStacks() {
        place(a, Blocks.OAK_FENCE);
        client.player.setPos(0.5, 65, 2.5);
        client.player.lookAt(new Vec3(0.5, 64.5, 0.5));
        client.tick();
        assertEquals(stack(a).getFirst(), BlocksSquaredClient.pickedStacked);
        assertEquals(a, BlocksSquaredClient.pickedPos);
        // Looking up and east at (5.5, 70, 0.5) reaches nothing stacked, so the tick clears the
        // picked position.
        client.player.lookAt(new Vec3(5.5, 70, 0.5));
        client.tick();
        assertNull(BlocksSquaredClient.pickedPos);
        // Section -1 4 1 spans x -16 to -1 and z 16 to 31, so a lies one section over on both
        // axes. The region still reports a's stack.
        var region = new RenderRegionCache().createRegion(client.level, SectionPos.asLong(-1, 4, 1));
        assertEquals(Map.of(a, stack(a)), ((StackedRegionAccess) region).blocksSquared$getStacks());
    }
}
