// Stand-in for Minecraft's nether portal block: the lit inside of a frame, along one horizontal axis, leading to the other dimension.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.BlockUtil;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class NetherPortalBlock extends Block {
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.HORIZONTAL_AXIS;

    public NetherPortalBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AXIS);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.getValue(AXIS) == Direction.Axis.X ? box(0, 0, 6, 16, 16, 10) : box(6, 0, 0, 10, 16, 16);
    }

    /**
     * Where an entity in the portal at that position goes: between the overworld and the nether, at its position scaled
     * by 8 (the stand-in neither searches for nor builds a portal there); null when the server has no such level.
     */
    public TeleportTransition getPortalDestination(ServerLevel level, Entity entity, BlockPos pos) {
        ResourceKey<Level> key = level.dimension() == Level.NETHER ? Level.OVERWORLD : Level.NETHER;
        ServerLevel destination = level.getServer().getLevel(key);
        if (destination == null) {
            return null;
        }
        double scale = key == Level.NETHER ? 1.0 / 8 : 8;
        return new TeleportTransition(destination, new Vec3(entity.getX() * scale, entity.getY(), entity.getZ() * scale),
                entity.getDeltaMovement(), entity.getYRot(), entity.getXRot(),
                TeleportTransition.PLAY_PORTAL_SOUND.then(TeleportTransition.PLACE_PORTAL_TICKET));
    }

    /**
     * The transition into a portal rectangle, at the entity's relative position in it (see {@link Entity#getRelativePortalPosition}),
     * taken in a portal along the given axis; when the rectangle's own portal lies along the other axis, the entity's heading and
     * motion turn a quarter.
     */
    private static TeleportTransition createDimensionTransition(ServerLevel level, BlockUtil.FoundRectangle rect, Direction.Axis axis,
                                                                Vec3 relative, Entity entity, TeleportTransition.PostTeleportTransition post) {
        BlockPos corner = rect.minCorner;
        Direction.Axis rectAxis = level.getBlockState(corner).getOptionalValue(AXIS).orElse(axis);
        double along = relative.x * rect.axis1Size;
        double y = corner.getY() + relative.y * rect.axis2Size;
        Vec3 position = rectAxis == Direction.Axis.X
                ? new Vec3(corner.getX() + along, y, corner.getZ() + 0.5 + relative.z)
                : new Vec3(corner.getX() + 0.5 + relative.z, y, corner.getZ() + along);
        Vec3 motion = entity.getDeltaMovement();
        boolean turned = rectAxis != axis;
        return new TeleportTransition(level, position, turned ? new Vec3(-motion.z, motion.y, motion.x) : motion,
                entity.getYRot() + (turned ? 90 : 0), entity.getXRot(), post);
    }
}
