/*
 * Builds a lit 2-by-3 portal in the overworld, prints its plane, and sends players through it with
 * enter. enter first puts the player in the source level at the portal's first inside column, then
 * asks NetherPortalBlock for a destination and applies that transition. The steps must run in
 * order: Alex's trip comes first, and Steve's trip and Alex's return act on whatever it left in
 * the nether. A second scene at x 40 sets up portal blocks with lava below and fire above before
 * Sam enters.
 */
package us.almenex.minecraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

import java.util.Set;

/** Starts a server with an overworld and a nether, lights portals, and sends players through them as the game does. */
public class Example {
    /**
     * Assigned at the start of main and read by the name-taking enter to place new players, so it
     * must be set before any enter call.
     */
    static MinecraftServer server;

    public static void main(String[] args) {
        server = MinecraftServer.dedicated();
        ServerLevel overworld = server.overworld();
        ServerLevel nether = server.getLevel(Level.NETHER);
        // This is the inside's lower west corner. With width 2 and height 3, buildPortal's frame
        // spans x 9..12 and y 63..67 at z 5.
        BlockPos corner = new BlockPos(10, 64, 5);
        buildPortal(overworld, corner, 2, 3);
        System.out.println("overworld portal, 2 by 3, lit at " + corner.toShortString() + ":");
        show(overworld, corner, 2, 3);

        System.out.println("== Alex walks in: nothing in the nether there yet");
        ServerPlayer alex = enter("Alex", overworld, corner);
        System.out.println("nether portal built:");
        // Draws the same coordinates in the nether, so a portal shows up only if one now stands at
        // exactly these positions.
        show(nether, corner, 2, 3);
        System.out.println("Alex's effect: " + alex.getEffect(MobEffects.FIRE_RESISTANCE) + ", sound: " + nether.sounds);

        System.out.println("== Steve walks in after him: the nether portal is reused");
        ServerPlayer steve = enter("Steve", overworld, corner);
        System.out.println("Steve's effect: " + steve.getEffect(MobEffects.FIRE_RESISTANCE) + "; portal blocks in the nether: "
                + nether.blockPositions().stream().filter(pos -> nether.getBlockState(pos).is(Blocks.NETHER_PORTAL)).count());
        System.out.println("== Alex walks back");
        // Passes Alex's existing player, so the trip starts from the nether at the same corner
        // rather than with a new player.
        enter(alex, nether, corner);

        System.out.println("== a broken portal in the nether, fire above it and lava below");
        BlockPos far = new BlockPos(40, 64, 5);
        buildPortal(overworld, far, 2, 3);
        // The landing is in the same x and z column as the far overworld portal, six blocks higher
        // than its corner's y of 64.
        BlockPos landing = new BlockPos(40, 70, 5);
        for (int x = 0; x < 2; x++) {
            // x 0 and 1 cover the same two columns as the 2-wide portal at far. Each portal block
            // gets lava directly under it.
            nether.setBlock(landing.relative(Direction.EAST, x), portal(), Block.UPDATE_CLIENTS);
            nether.setBlock(landing.relative(Direction.EAST, x).below(), Blocks.LAVA.defaultBlockState(), Block.UPDATE_ALL);
        }
        nether.setBlock(landing.above(), Blocks.FIRE.defaultBlockState(), Block.UPDATE_ALL);
        enter("Sam", overworld, far);
        // The block east of the one below the landing is the second lava column, so all three
        // printed states show what the trip left around the landing.
        System.out.println("above the landing spot: " + nether.getBlockState(landing.above()) + ", below it: " + nether.getBlockState(landing.below())
                + ", beside that: " + nether.getBlockState(landing.below().relative(Direction.EAST)));
    }

    static ServerPlayer enter(String name, ServerLevel level, BlockPos corner) {
        // Each call creates a new player under the given name. The overload taking a ServerPlayer
        // sends an existing player instead.
        ServerPlayer player = server.placeNewPlayer(name, Set.of(), null);
        return enter(player, level, corner);
    }

    /** The player stands in the portal's first column; the game asks the portal block where that leads and moves the player there. */
    static ServerPlayer enter(ServerPlayer player, ServerLevel level, BlockPos corner) {
        // Centre of the corner block in x and z at its floor height. For (10, 64, 5) this is
        // (10.5, 64, 5.5).
        Vec3 standing = new Vec3(corner.getX() + 0.5, corner.getY(), corner.getZ() + 0.5);
        // This first teleport only places the player in level at the standing point, with zero
        // velocity and rotation and an empty follow-up action, before the portal is queried.
        player.teleport(new TeleportTransition(level, standing, Vec3.ZERO, 0, 0, e -> {
        }));
        // The cast reaches getPortalDestination, which is declared on NetherPortalBlock. The query
        // is made for the corner block, the first inside column.
        TeleportTransition transition = ((NetherPortalBlock) Blocks.NETHER_PORTAL).getPortalDestination(level, player, corner);
        player.teleport(transition);
        // The target is read from player.level() after the second teleport, so the line shows
        // where the player actually ended up.
        System.out.println(player.getName().getString() + " went from " + level.dimension().location() + " " + corner.toShortString() + " to "
                + player.level().dimension().location() + " " + player.position());
        return player;
    }

    static BlockState portal() {
        // Uses the X axis to match buildPortal and the landing blocks, which all run eastward.
        return Blocks.NETHER_PORTAL.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_AXIS, Direction.Axis.X);
    }

    /** An obsidian frame around an inside of portal blocks, along X, with the inside's lower west corner given. */
    static void buildPortal(ServerLevel level, BlockPos corner, int width, int height) {
        // Loops cover the frame ring as well: y from -1 to height and x from -1 to width.
        for (int y = -1; y <= height; y++) {
            for (int x = -1; x <= width; x++) {
                // A cell is frame when it lies on an outer row or column. For width 2 and height
                // 3, that gives 14 obsidian around 6 portal blocks.
                boolean frame = x < 0 || x == width || y < 0 || y == height;
                level.setBlock(corner.relative(Direction.EAST, x).above(y), frame ? Blocks.OBSIDIAN.defaultBlockState() : portal(), Block.UPDATE_CLIENTS);
            }
        }
    }

    /** Draws the plane of the portal: O obsidian, P portal, . anything else. */
    static void show(ServerLevel level, BlockPos corner, int width, int height) {
        // Rows run from the top frame row down to the bottom one, so the printout reads upright.
        for (int y = height; y >= -1; y--) {
            StringBuilder row = new StringBuilder("  y=" + (corner.getY() + y) + " ");
            for (int x = -1; x <= width; x++) {
                BlockState state = level.getBlockState(corner.relative(Direction.EAST, x).above(y));
                row.append(state.is(Blocks.OBSIDIAN) ? 'O' : state.is(Blocks.NETHER_PORTAL) ? 'P' : '.');
            }
            System.out.println(row);
        }
    }
}
