// Stand-in for Minecraft's block: its states, shapes, name, item and drops.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.IdMapper;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_NEIGHBORS = 1;
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_ALL = 3;
    public static final int UPDATE_KNOWN_SHAPE = 16;
    /** Every state of every block, numbered as the blocks are created; the network sends states by these numbers. */
    public static final IdMapper<BlockState> BLOCK_STATE_REGISTRY = new IdMapper<>();

    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultBlockState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        stateDefinition = builder.create(BlockState::new);
        registerDefaultState(stateDefinition.any());
        // States are numbered as each block is constructed, unlike Minecraft, which numbers them
        // in one pass over the block registry once all vanilla blocks are registered; here a block
        // that is built but never registered still takes numbers.
        stateDefinition.getPossibleStates().forEach(BLOCK_STATE_REGISTRY::add);
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void registerDefaultState(BlockState state) {
        defaultBlockState = state;
    }

    public final BlockState defaultBlockState() {
        return defaultBlockState;
    }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        return stateDefinition;
    }

    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState();
    }

    /** A box given in sixteenths of a block. */
    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return Shapes.box(minX / 16, minY / 16, minZ / 16, maxX / 16, maxY / 16, maxZ / 16);
    }

    /** A box centred on the block's column, the given width across, between two heights (sixteenths). */
    public static VoxelShape column(double width, double minY, double maxY) {
        return box(8 - width / 2, minY, 8 - width / 2, 8 + width / 2, maxY, 8 + width / 2);
    }

    public static boolean isShapeFullBlock(VoxelShape shape) {
        return Shapes.isFullBlock(shape);
    }

    /** Whether the boxes of the shape that reach the block's side cover that whole side: each cell between box edges is tested. */
    public static boolean isFaceFull(VoxelShape shape, Direction face) {
        int axis = face.getAxis().ordinal();
        boolean positive = face.getStepX() + face.getStepY() + face.getStepZ() > 0;
        List<double[]> squares = new ArrayList<>();
        TreeSet<Double> us = new TreeSet<>(List.of(0.0, 1.0));
        TreeSet<Double> vs = new TreeSet<>(us);
        for (AABB box : shape.toAabbs()) {
            double[] min = {box.minX, box.minY, box.minZ};
            double[] max = {box.maxX, box.maxY, box.maxZ};
            if (positive ? max[axis] >= 1 && min[axis] < 1 : min[axis] <= 0 && max[axis] > 0) {
                int a = (axis + 1) % 3;
                int b = (axis + 2) % 3;
                squares.add(new double[] {min[a], min[b], max[a], max[b]});
                us.add(Math.clamp(min[a], 0, 1));
                us.add(Math.clamp(max[a], 0, 1));
                vs.add(Math.clamp(min[b], 0, 1));
                vs.add(Math.clamp(max[b], 0, 1));
            }
        }
        Double lastU = null;
        for (double u : us) {
            Double lastV = null;
            for (double v : vs) {
                if (lastU != null && lastV != null) {
                    double mu = (lastU + u) / 2;
                    double mv = (lastV + v) / 2;
                    if (squares.stream().noneMatch(q -> q[0] <= mu && mu <= q[2] && q[1] <= mv && mv <= q[3])) {
                        return false;
                    }
                }
                lastV = v;
            }
            lastU = u;
        }
        return true;
    }

    public String getDescriptionId() {
        return BuiltInRegistries.BLOCK.getKey(this).toLanguageKey("block");
    }

    public Component getName() {
        return Component.translatable(getDescriptionId());
    }

    @Override
    public Item asItem() {
        return Item.byBlock(this);
    }

    public boolean dropFromExplosion(Explosion explosion) {
        return true;
    }

    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
        // Only drops items here; Minecraft's version also records the mined-block statistic and
        // adds food exhaustion to the player before dropping.
        dropResources(state, level, pos, blockEntity, player, tool);
    }

    public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Player player, ItemStack tool) {
        if (level instanceof ServerLevel serverLevel) {
            // The block entity is not passed into the loot parameters, unlike Minecraft, and
            // Minecraft's after-break spawning step is left out.
            LootParams.Builder params = new LootParams.Builder(serverLevel)
                    .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(pos))
                    .withParameter(LootContextParams.TOOL, tool)
                    .withOptionalParameter(LootContextParams.THIS_ENTITY, player);
            state.getDrops(params).forEach(stack -> popResource(level, pos, stack));
        }
    }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (!stack.isEmpty()) {
            // Each stack appears at the exact block centre with no client-side or block-drop game
            // rule check, unlike Minecraft, which jitters the position and sets a pickup delay.
            level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
        }
    }

    @Override
    public String toString() {
        return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}";
    }
}
