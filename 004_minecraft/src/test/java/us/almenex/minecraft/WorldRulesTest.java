/*
 * A host behaves in the world as the sum of its extras. It sends the strongest redstone signal
 * among them, passes incoming power on to them, and takes the brightest light and any water from
 * them. It builds its shapes from them, and runs the tickers and click handling of each nested
 * block. Breaking a host removes only the extra being aimed at, while an explosion removes the
 * whole host. The client keeps the host block after a break and draws the breaking effect and
 * outline on the aimed extra only. The tests share one Game and use separate coordinates, and
 * drops() reads the item entities added after a count taken earlier.
 */
package us.almenex.minecraft;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ServerExplosion;
import net.minecraft.world.level.block.AbstractCandleBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlockContainer;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import us.almenex.minecraft.lnm.submerged.SubmergedBlockEntity;
import us.almenex.minecraft.lnm.submerged.SubmergedRegistry;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WorldRulesTest {
    /**
     * Shared Game; each test uses its own rows of coordinates.
     */
    static Game game;

    @BeforeAll
    static void start() throws Exception {
        game = new Game(null);
    }

    @Test
    void hostSendsTheStrongestSignalAndItsExtrasFollowItsPower() {
        BlockPos r = new BlockPos(0, 64, 20);
        // The wire is the first block placed and the trapdoor is added onto it; with no power yet,
        // the host sends no signal.
        SubmergedBlockEntity host = game.host(r, Blocks.REDSTONE_WIRE, Blocks.OAK_TRAPDOOR);
        assertEquals(0, game.level.getSignal(r, Direction.EAST));
        BlockPos lever = r.relative(Direction.WEST);
        game.set(lever, Blocks.LEVER.defaultBlockState());
        // Switching on the lever to the west powers the wire extra to 15, which in turn opens the
        // trapdoor and lets the host send 15 to the east.
        game.use(lever, 0.5, 0.2, 0.75, 2.0);
        assertEquals(15, host.extras().get(0).getValue(BlockStateProperties.POWER));
        assertTrue(host.extras().get(1).getValue(BlockStateProperties.OPEN));
        assertEquals(15, game.level.getSignal(r, Direction.EAST));
        BlockPos torch = new BlockPos(3, 64, 20);
        // A torch extra alone makes the host send a full signal of 15.
        game.host(torch, Blocks.LEVER, Blocks.REDSTONE_TORCH);
        assertEquals(15, game.level.getSignal(torch, Direction.EAST));
    }

    @Test
    void leverExtraOpensANeighbouringHostsTrapdoorAndClosesItAgain() {
        BlockPos lever = new BlockPos(0, 64, 24);
        game.host(lever, Blocks.LEVER, Blocks.CANDLE);
        // An iron trapdoor opens only on redstone, so it can open only through the lever extra in
        // the neighbouring host.
        SubmergedBlockEntity trapdoor = game.host(lever.relative(Direction.EAST), Blocks.CANDLE, Blocks.IRON_TRAPDOOR);
        game.use(lever, 0.5, 0.2, 0.75, 2.0);
        assertTrue(trapdoor.extras().get(1).getValue(BlockStateProperties.OPEN));
        game.use(lever, 0.5, 0.2, 0.75, 2.0);
        assertFalse(trapdoor.extras().get(1).getValue(BlockStateProperties.OPEN));
        // The lever is switched on a third time, so that breaking it must also remove the power it
        // sends.
        game.use(lever, 0.5, 0.2, 0.75, 2.0);
        // The player's aim is still on the lever, so breaking removes only the lever, the candle
        // remains, and the trapdoor closes once the power is gone.
        assertTrue(game.player.gameMode.destroyBlock(lever));
        assertEquals(1, game.host(lever).extras().size());
        assertFalse(trapdoor.extras().get(1).getValue(BlockStateProperties.OPEN));
    }

    @Test
    void hostTakesTheBrightestLightAndWaterOfItsExtras() {
        BlockPos lit = new BlockPos(6, 64, 20);
        // One lit candle gives off light level 3, and being waterlogged gives the position water;
        // both carry over once the host is made.
        game.set(lit, Blocks.CANDLE.defaultBlockState().setValue(AbstractCandleBlock.LIT, true).setValue(BlockStateProperties.WATERLOGGED, true));
        game.host(lit, Blocks.CANDLE, Blocks.LEVER);
        assertEquals(3, game.level.getBlockState(lit).getLightEmission());
        assertTrue(game.level.getFluidState(lit).is(Fluids.WATER));
        BlockPos dry = new BlockPos(8, 64, 20);
        // Neither the lever nor the torch holds water, so this host starts dry.
        game.host(dry, Blocks.LEVER, Blocks.REDSTONE_TORCH);
        BlockState state = game.level.getBlockState(dry);
        LiquidBlockContainer container = (LiquidBlockContainer) state.getBlock();
        // The host block takes liquids, so water can be placed into it once, which makes it
        // waterlogged and refuses a second placement.
        assertTrue(container.canPlaceLiquid(game.player, game.level, dry, state, Fluids.WATER));
        assertTrue(container.placeLiquid(game.level, dry, state, Fluids.WATER.getSource(false)));
        assertTrue(game.level.getBlockState(dry).getValue(BlockStateProperties.WATERLOGGED));
        assertFalse(container.canPlaceLiquid(game.player, game.level, dry, game.level.getBlockState(dry), Fluids.WATER));
    }

    @Test
    void shapesAreBuiltFromTheExtras() {
        BlockPos e = new BlockPos(10, 64, 20);
        // A host with no extras gets a fixed shape 0.75 high and inset by 0.125 on each side, and
        // it has no collision.
        game.set(e, SubmergedRegistry.HOST_BLOCK.defaultBlockState());
        BlockState host = game.level.getBlockState(e);
        assertEquals(Shapes.box(0.125, 0, 0.125, 0.875, 0.75, 0.875), host.getShape(game.level, e));
        assertTrue(host.getCollisionShape(game.level, e).isEmpty());
        // With a single bottom slab, the shape is exactly that slab.
        game.host(e).addExtra(Blocks.OAK_SLAB.defaultBlockState());
        assertEquals(Shapes.box(0, 0, 0, 1, 0.5, 1), host.getShape(game.level, e));
        game.host(e).addExtra(Blocks.OAK_SLAB.defaultBlockState().setValue(BlockStateProperties.SLAB_TYPE, SlabType.TOP));
        assertEquals(2, host.getShape(game.level, e).toAabbs().size());
        // With bottom and top slabs, the outline keeps two boxes, and the collision shape is the
        // union of the two halves.
        assertEquals(Shapes.or(Shapes.box(0, 0, 0, 1, 0.5, 1), Shapes.box(0, 0.5, 0, 1, 1, 1)), host.getCollisionShape(game.level, e));
    }

    @Test
    void nestedTickersAndDelegatedClicksChangeTheirExtraOnly() {
        BlockPos f = new BlockPos(0, 64, 30);
        game.set(f, Blocks.FURNACE.defaultBlockState());
        ((FurnaceBlockEntity) game.level.getBlockEntity(f)).setItem(FurnaceBlockEntity.SLOT_INPUT, new ItemStack(Items.RAW_IRON));
        ((FurnaceBlockEntity) game.level.getBlockEntity(f)).setItem(FurnaceBlockEntity.SLOT_FUEL, new ItemStack(Items.COAL));
        SubmergedBlockEntity furnace = game.host(f, Blocks.FURNACE, Blocks.LEVER);
        game.tick(1);
        assertSame(SubmergedRegistry.HOST_BLOCK, game.level.getBlockState(f).getBlock());
        assertTrue(furnace.extras().get(0).getValue(BlockStateProperties.LIT));
        // The host takes the lit furnace's light level of 13 and stays a host block while the
        // furnace ticks.
        assertEquals(13, game.level.getBlockState(f).getLightEmission());
        // A furnace needs 200 ticks to smelt one item, so one ingot is ready in the nested
        // furnace's result slot.
        game.tick(200);
        assertTrue(ItemStack.matches(new ItemStack(Items.IRON_INGOT), ((FurnaceBlockEntity) furnace.nestedBlockEntity(0)).getItem(FurnaceBlockEntity.SLOT_RESULT)));

        BlockPos rep = new BlockPos(3, 64, 30);
        SubmergedBlockEntity repeater = game.host(rep, Blocks.LEVER, Blocks.REPEATER);
        // The click at height 0.05 lands on the repeater, whose own click handling raises its
        // delay from 1 to 2 without replacing the host.
        game.use(rep, 0.5, 0.05, 1.0, 2.0);
        assertSame(SubmergedRegistry.HOST_BLOCK, game.level.getBlockState(rep).getBlock());
        assertEquals(2, repeater.extras().get(1).getValue(BlockStateProperties.DELAY));
    }

    @Test
    void breakingTakesTheTargetedExtraAndExplosionsTakeAll() {
        BlockPos b = new BlockPos(0, 64, 40);
        // The lever, chest and enchanting table become extras 0, 1 and 2, and the iron goes into
        // the chest's storage.
        SubmergedBlockEntity host = game.host(b, Blocks.LEVER, Blocks.CHEST, Blocks.ENCHANTING_TABLE);
        host.setItem(4, new ItemStack(Items.IRON_INGOT, 7));
        game.player.setPos(0.5, 64, 42.5);
        // From two blocks south, this point lies inside the chest's box, so the chest is the extra
        // that gets broken.
        game.player.lookAt(new Vec3(0.5, 64.8125, 40.9375));
        int before = game.level.entities.size();
        assertTrue(game.player.gameMode.destroyBlock(b));
        // Each state is reduced to its block's default so that properties such as facing do not
        // affect the comparison.
        assertEquals(List.of(Blocks.LEVER.defaultBlockState(), Blocks.ENCHANTING_TABLE.defaultBlockState()),
                host.extras().stream().map(s -> s.getBlock().defaultBlockState()).toList());
        // Breaking the chest drops its stored items first and then the chest itself.
        assertEquals(List.of("7 minecraft:iron_ingot", "1 minecraft:chest"), drops(before));

        // The table and then the lever are aimed at and broken; once the last extra is gone, the
        // position becomes air.
        game.player.lookAt(new Vec3(0.5, 64.5, 41.0));
        game.player.gameMode.destroyBlock(b);
        game.player.lookAt(new Vec3(0.5, 64.2, 40.75));
        game.player.gameMode.destroyBlock(b);
        assertTrue(game.level.getBlockState(b).isAir());

        BlockPos x = new BlockPos(0, 64, 44);
        game.host(x, Blocks.LEVER, Blocks.CANDLE).setItem(0, ItemStack.EMPTY);
        before = game.level.entities.size();
        // A size-4 destroying explosion at the host's centre removes the host block outright.
        new ServerExplosion(game.level, null, Vec3.atCenterOf(x), 4.0f, Explosion.BlockInteraction.DESTROY).explode();
        assertTrue(game.level.getBlockState(x).isAir());
        // containsAll only requires that both extras are among the drops, whatever else the
        // explosion releases.
        assertTrue(drops(before).containsAll(List.of("1 minecraft:lever", "1 minecraft:candle")));
    }

    @Test
    void clientKeepsTheHostAndDrawsTheTargetedExtra() {
        BlockPos s = new BlockPos(0, 64, 50);
        game.host(s, Blocks.LEVER, Blocks.OAK_SIGN).setSignText(1, new SignText()
                .setMessage(0, Component.literal("hi")), new SignText());
        game.client.player.setPos(0.5, 64, 52.5);
        game.client.player.lookAt(new Vec3(0.5, 64.7, 50.75));
        // On the client, breaking reports success but leaves the host block in place, so the host
        // is kept until the server changes it.
        assertTrue(game.client.gameMode.destroyBlock(s));
        assertSame(SubmergedRegistry.HOST_BLOCK, game.client.level.getBlockState(s).getBlock());

        SubmitNodeCollector collector = new SubmitNodeCollector();
        LevelRenderState frame = new LevelRenderer(game.client).renderLevel(
                new BlockHitResult(new Vec3(0.5, 64.7, 50.75), Direction.SOUTH, s, false), Map.of(s, 3), collector);
        assertEquals(Blocks.OAK_SIGN, frame.blockBreakingRenderStates.getFirst().blockState().getBlock());
        // The breaking effect and the outline cover the sign extra alone, while the sign text and
        // the lever are still drawn.
        assertEquals(1, frame.blockOutlineRenderState.shape().toAabbs().size());
        assertTrue(collector.submitted.stream().anyMatch(line -> line.startsWith("text \"hi\"")));
        assertTrue(collector.submitted.stream().anyMatch(line -> line.startsWith("block Block{minecraft:lever}")));
    }

    /**
     * Every entity added after index from is expected to be an item entity, and each drop is
     * formatted as its count and item id.
     */
    private static List<String> drops(int from) {
        return game.level.entities.subList(from, game.level.entities.size()).stream().map(e -> ((ItemEntity) e).getItem().toString()).toList();
    }
}
