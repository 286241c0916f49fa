/*
 * Checks where the portal block sends a player from the overworld and what it changes in the
 * nether. enter builds a lit Z-axis portal, 3 wide and 4 high, around a corner in the overworld,
 * stands the player in it, and returns the transition without applying it. Each test then inspects
 * that transition and the nether's blocks and effects directly. The cases are: a new copy built at
 * the same coordinates, reuse of a portal found elsewhere in the column, a yaw change for a portal
 * on the other axis, cleanup around the landing, and a plain block.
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
import org.junit.jupiter.api.Test;

import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OneToOnePortalTest {
    /**
     * These are instance fields, so JUnit's default per-method lifecycle gives every test its own
     * server, levels and player, and no test sees blocks placed by another.
     */
    final MinecraftServer server = MinecraftServer.dedicated();
    final ServerLevel overworld = server.overworld();
    final ServerLevel nether = server.getLevel(Level.NETHER);
    final ServerPlayer player = server.placeNewPlayer("Alex", Set.of(), null);

    static BlockState portal(Direction.Axis axis) {
        return Blocks.NETHER_PORTAL.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_AXIS, axis);
    }

    /** A lit portal along Z, 3 wide and 4 high, whose inside starts at the corner; the player stands in its first column. */
    TeleportTransition enter(BlockPos corner) {
        // The frame spans y -1..4 and z -1..3. The inside is z 0..2 and y 0..3.
        for (int y = -1; y <= 4; y++) {
            for (int z = -1; z <= 3; z++) {
                boolean frame = z < 0 || z == 3 || y < 0 || y == 4;
                overworld.setBlock(corner.relative(Direction.SOUTH, z).above(y), frame ? Blocks.OBSIDIAN.defaultBlockState() : portal(Direction.Axis.Z), Block.UPDATE_CLIENTS);
            }
        }
        // The player is moved, not teleported, into the first inside column before the destination
        // is asked for.
        player.setPos(corner.getX() + 0.5, corner.getY(), corner.getZ() + 0.5);
        return ((NetherPortalBlock) Blocks.NETHER_PORTAL).getPortalDestination(overworld, player, corner);
    }

    @Test
    void buildsACopyInTheSameColumnAndGivesFireResistance() {
        // A negative x checks that the landing equals the overworld corner exactly, with no
        // scaling of coordinates.
        BlockPos corner = new BlockPos(-7, 70, 12);
        TeleportTransition transition = enter(corner);
        assertEquals(nether, transition.newLevel());
        assertEquals(BlockPos.containing(transition.position()), corner);
        for (int y = -1; y <= 4; y++) {
            for (int z = -1; z <= 3; z++) {
                BlockState state = nether.getBlockState(corner.relative(Direction.SOUTH, z).above(y));
                boolean frame = z < 0 || z == 3 || y < 0 || y == 4;
                // Every frame and inside cell in the nether must match the overworld build block
                // for block, axis included.
                assertEquals(frame ? Blocks.OBSIDIAN.defaultBlockState() : portal(Direction.Axis.Z), state);
            }
        }
        // Only the build case is expected to grant fire resistance, and with exactly this
        // duration.
        assertEquals(1200, player.getEffect(MobEffects.FIRE_RESISTANCE).getDuration());
    }

    @Test
    void reusesAPortalInTheColumnWithoutEffect() {
        // A single portal block at y 100 stands on obsidian, in the same x and z column as the
        // overworld corner at y 64.
        BlockPos existing = new BlockPos(3, 100, 0);
        nether.setBlock(existing, portal(Direction.Axis.Z), Block.UPDATE_CLIENTS);
        nether.setBlock(existing.below(), Blocks.OBSIDIAN.defaultBlockState(), Block.UPDATE_CLIENTS);
        TeleportTransition transition = enter(new BlockPos(3, 64, 0));
        assertEquals(existing, BlockPos.containing(transition.position()));
        // y 63 is where a built copy's bottom frame row would go for a corner at y 64. It staying
        // air shows that nothing was built.
        assertTrue(nether.getBlockState(new BlockPos(3, 63, 0)).isAir());
        assertNull(player.getEffect(MobEffects.FIRE_RESISTANCE));
    }

    @Test
    void turnsTheEntityIntoAReusedPortalAlongTheOtherAxis() {
        BlockPos existing = new BlockPos(3, 100, 0);
        // This portal has no obsidian under it, and its axis is X while the overworld portal runs
        // along Z.
        nether.setBlock(existing, portal(Direction.Axis.X), Block.UPDATE_CLIENTS);
        TeleportTransition transition = enter(new BlockPos(3, 64, 0));
        assertEquals(existing, BlockPos.containing(transition.position()));
        // When the axes differ, the yaw is expected to turn by exactly 90 degrees from the
        // player's current yaw.
        assertEquals(player.getYRot() + 90, transition.yRot());
    }

    @Test
    void clearsHazardsAndPlacesAFloor() {
        BlockPos landing = new BlockPos(0, 80, 0);
        // Lava sits directly above and below the landing, and obsidian sits three blocks down with
        // air between. The test expects the lava above to become air and the lava below to be
        // replaced by obsidian.
        nether.setBlock(landing, portal(Direction.Axis.Z), Block.UPDATE_CLIENTS);
        nether.setBlock(landing.above(), Blocks.LAVA.defaultBlockState(), Block.UPDATE_ALL);
        nether.setBlock(landing.below(), Blocks.LAVA.defaultBlockState(), Block.UPDATE_ALL);
        nether.setBlock(landing.below().below().below(), Blocks.OBSIDIAN.defaultBlockState(), Block.UPDATE_ALL);
        enter(new BlockPos(0, 64, 0));
        assertTrue(nether.getBlockState(landing.above()).isAir());
        assertEquals(Blocks.OBSIDIAN, nether.getBlockState(landing.below()).getBlock());

        // Soul fire is above, air is directly below, and stone is two blocks down. The fire is
        // expected to be cleared, and the air below is expected to stay air.
        BlockPos other = new BlockPos(20, 80, 0);
        nether.setBlock(other, portal(Direction.Axis.Z), Block.UPDATE_CLIENTS);
        nether.setBlock(other.above(), Blocks.SOUL_FIRE.defaultBlockState(), Block.UPDATE_ALL);
        nether.setBlock(other.below().below(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        enter(new BlockPos(20, 64, 0));
        assertTrue(nether.getBlockState(other.above()).isAir());
        assertTrue(nether.getBlockState(other.below()).isAir());
    }

    @Test
    void leavesOtherBlocksToVanilla() {
        // No portal block stands at (16, 64, 8). The expected (2, 64, 1) is x and z divided by 8
        // with y kept.
        player.setPos(16, 64, 8);
        TeleportTransition transition = ((NetherPortalBlock) Blocks.NETHER_PORTAL).getPortalDestination(overworld, player, new BlockPos(16, 64, 8));
        assertEquals(new Vec3(2, 64, 1), transition.position());
        // An empty nether shows that no blocks were placed for a query on a non-portal block.
        assertTrue(nether.blockPositions().isEmpty());
    }
}
