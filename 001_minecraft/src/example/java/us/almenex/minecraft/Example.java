/*
 * Runs one scripted session against a server level and a joined client to show fence stacking.
 * Stone is laid at three spots and fences are stacked into two of them with right-clicks. The same
 * world state is then saved and unloaded, fallen onto, looked at from the client and finally
 * broken into with left-clicks. The steps share the static client, level and player, and run in a
 * fixed order because each reads what the earlier ones left behind. The left-click step comes last
 * because popping removes the stacks that the fall and pick steps rely on.
 */
package us.almenex.minecraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.chunk.RenderRegionCache;
import net.minecraft.client.renderer.chunk.RenderSectionRegion;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.SectionPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import us.almenex.minecraft.client.BlocksSquaredClient;
import us.almenex.minecraft.client.StackedRegionAccess;

import java.util.List;

/** Starts a client joined to a server, and does as a player would: right-clicks stone with fences, falls, looks, left-clicks. */
public class Example {
    /**
     * Set once at the start of main and read by hit and fallOnto, so neither helper can run before
     * main has joined the player.
     */
    static Minecraft client;
    static ServerLevel level;
    static ServerPlayer player;

    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        client = new Minecraft();
        level = server.overworld();
        player = client.joinServer(server, "Alex");
        BlockPos a = new BlockPos(0, 64, 0);
        BlockPos b = new BlockPos(1, 64, 0);
        // Keeps plain stone with nothing stacked, giving the fall step a baseline to compare
        // against.
        BlockPos plain = new BlockPos(4, 64, 0);
        for (BlockPos pos : List.of(a, b, plain)) {
            level.setBlock(pos, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        }
        // Both the server player and the client player get fences. The click is sent from the
        // client, but the count that changes is the server's; the test checks this with 5 falling
        // to 4 on the server while the client stays at 5.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Blocks.OAK_FENCE, 64));
        client.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Blocks.OAK_FENCE, 64));

        System.out.println("== 1. right-click stone with a fence");
        // The click goes through the client's game mode, while the stack printed next is read from
        // the server level. The line after that shows the block above a is left alone, since the
        // fence is held at the stone's own position.
        System.out.println("client click: " + client.gameMode.useItemOn(client.player, InteractionHand.MAIN_HAND, hit(a)));
        System.out.println("stacked at " + a.toShortString() + " (server): " + StackedBlockHelper.getStackedBlocks(level, a));
        System.out.println("block there: " + level.getBlockState(a) + ", above: " + level.getBlockState(a.above()));
        System.out.println("fences held: server " + player.getMainHandItem().getCount() + ", client " + client.player.getMainHandItem().getCount());

        System.out.println("== 3. a second fence beside it");
        client.gameMode.useItemOn(client.player, InteractionHand.MAIN_HAND, hit(b));
        // With a fence now stacked at b, one block east of a, a's fence is printed again to show
        // it has joined towards b.
        System.out.println("stacked at " + a.toShortString() + ": " + StackedBlockHelper.getStackedBlocks(level, a));
        System.out.println("stacked at " + b.toShortString() + ": " + StackedBlockHelper.getStackedBlocks(level, b));

        System.out.println("== 5. saved with the chunk, and synced");
        // Taken before the unload so that the list read afterwards can be compared by equality.
        List<BlockState> before = StackedBlockHelper.getStackedBlocks(level, a);
        System.out.println("chunk saved as: " + level.getChunkAt(a).save());
        // Chunk 0, 0 holds both a and b, since x 0 and x 1 with z 0 lie within the first 16 blocks
        // on each axis.
        level.unloadChunk(0, 0);
        System.out.println("read back equal: " + before.equals(StackedBlockHelper.getStackedBlocks(level, a)));
        // Reads the stacks attached to the client's copy of the same chunk, showing whether the
        // server's data reached it.
        System.out.println("client's stacks: " + client.level.getChunk(0, 0).getAttached(BlocksSquared.STACKED));

        System.out.println("== 4. falling onto the blocks (client player)");
        // With nothing stacked, the player rests on the stone's top at y 65. Over a, the stacked
        // fence's collision reaches 1.5 above the block's base, so the test expects 65.5.
        System.out.println("onto plain stone: lands at y = " + fallOnto(plain));
        System.out.println("onto stone with a stacked fence: lands at y = " + fallOnto(a));

        System.out.println("== 6. client: crosshair pick and render regions");
        // Puts the player two blocks south of a and turns it toward the middle of a's block, so
        // the following tick sets the picked stacked state and position.
        client.player.setPos(0.5, 65, 2.5);
        client.player.lookAt(new Vec3(0.5, 64.5, 0.5));
        client.tick();
        System.out.println("picked: " + BlocksSquaredClient.pickedStacked + " at " + BlocksSquaredClient.pickedPos);
        // Section y 4 spans block heights 64 to 79 (64 / 16 = 4), so section 0 4 0 contains both a
        // and b.
        RenderSectionRegion region = new RenderRegionCache().createRegion(client.level, SectionPos.asLong(0, 4, 0));
        System.out.println("region of section 0 4 0 gets: " + ((StackedRegionAccess) region).blocksSquared$getStacks());

        System.out.println("== 2. left-click");
        // Pops b's only stacked fence. The line then prints the held count and a's stack, whose
        // fence no longer joins towards b.
        player.gameMode.handleBlockBreakAction(b, Direction.UP);
        System.out.println("popped " + b.toShortString() + ": stack now " + StackedBlockHelper.getStackedBlocks(level, b)
                + ", fences held " + player.getMainHandItem().getCount() + ", neighbour now " + StackedBlockHelper.getStackedBlocks(level, a));
        // With nothing left stacked at b, the same action falls through to ordinary block
        // breaking.
        player.gameMode.handleBlockBreakAction(b, Direction.UP);
        System.out.println("nothing stacked, vanilla breaking: block now " + level.getBlockState(b));
        // Filling all 36 slots with full stick stacks leaves no room, so the fence popped from a
        // is dropped into the level as an item entity, which the stream below picks out.
        for (int slot = 0; slot < 36; slot++) {
            player.getInventory().setItem(slot, new ItemStack(Items.STICK, 64));
        }
        player.gameMode.handleBlockBreakAction(a, Direction.UP);
        System.out.println("inventory full: stack now " + StackedBlockHelper.getStackedBlocks(level, a) + ", dropped "
                + level.entities.stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem()).toList());
    }

    /**
     * Aims at the centre of the block's top face (y + 1) with the face set to UP, the same kind of
     * hit the client click in the test uses.
     */
    static BlockHitResult hit(BlockPos pos) {
        return new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5), Direction.UP, pos, false);
    }

    /** The client's player drops from two blocks above the block and falls for two seconds of ticks. */
    static double fallOnto(BlockPos pos) {
        Entity falling = client.player;
        // Three above the block's base is two above its top; for a at y 64 the player starts at
        // 67.
        falling.setPos(pos.getX() + 0.5, pos.getY() + 3, pos.getZ() + 0.5);
        // Clears any motion left over from earlier steps so that each fall starts from rest.
        falling.setDeltaMovement(Vec3.ZERO);
        for (int i = 0; i < 40; i++) {
            client.tick();
        }
        return falling.getY();
    }
}
