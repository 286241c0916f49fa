/*
 * Sneak-clicking a held block onto a placed block turns that position into a host block, whose
 * block entity keeps the list of blocks combined there; these tests check that behaviour. The
 * first test checks that a chest keeps its items when it becomes a host, that trapdoors and slabs
 * take the half that was clicked, that a fifth addition is refused, and that chests in
 * neighbouring hosts pair. The second test sends each kind of refused addition through one helper
 * and compares the overlay messages. The third test confirms that sneak-clicking onto plain stone
 * still places a block above it.
 */
package us.almenex.minecraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.SlabType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import us.almenex.minecraft.lnm.submerged.SubmergedBlockEntity;
import us.almenex.minecraft.lnm.submerged.SubmergedRegistry;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CombiningTest {
    /**
     * One Game is shared by all tests in the class, so each test works at its own coordinates to
     * keep its hosts from touching another test's hosts.
     */
    static Game game;

    @BeforeAll
    static void start() throws Exception {
        // A null config makes Game delete the config file, so the default limit of four extras
        // applies.
        game = new Game(null);
    }

    @Test
    void sneakClickTurnsABlockIntoAHostAndAddsUpToTheLimit() {
        BlockPos pos = new BlockPos(0, 64, 0);
        game.set(pos, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.SOUTH));
        ((RandomizableContainerBlockEntity) game.level.getBlockEntity(pos)).setItem(2, new ItemStack(Items.COAL, 5));
        // The click lands on the south face at height 0.75, in the upper half of the block, so the
        // trapdoor is placed as a top half.
        game.click(pos, Direction.SOUTH, 0.75, Blocks.OAK_TRAPDOOR, true);
        SubmergedBlockEntity host = game.host(pos);
        assertSame(SubmergedRegistry.HOST_BLOCK, game.level.getBlockState(pos).getBlock());
        assertEquals(Half.TOP, host.extras().get(1).getValue(BlockStateProperties.HALF));
        // The chest that was already there becomes extra 0, so the host's storage points at index
        // 0.
        assertEquals(0, host.storageExtraIndex());
        // The coal that was put in chest slot 2 before the conversion is still in the host's slot
        // 2.
        assertTrue(ItemStack.matches(new ItemStack(Items.COAL, 5), host.getItem(2)));

        // The first slab fills the lower half and the second slab fills the upper half, so they
        // end up as extras 2 and 3.
        game.click(pos, Direction.UP, 1.0, Blocks.OAK_SLAB, true);
        game.click(pos, Direction.UP, 1.0, Blocks.OAK_SLAB, true);
        assertEquals(SlabType.BOTTOM, host.extras().get(2).getValue(BlockStateProperties.SLAB_TYPE));
        assertEquals(SlabType.TOP, host.extras().get(3).getValue(BlockStateProperties.SLAB_TYPE));
        // Four extras are already present, so a lever would be the fifth; it is refused with the
        // limit in the message and the list keeps its size.
        game.click(pos, Direction.UP, 1.0, Blocks.LEVER, true);
        assertEquals("This position is full! (4 max)", game.lastOverlay());
        assertEquals(4, host.extras().size());

        // A chest added beside the host pairs with its chest as the other half.
        BlockPos beside = new BlockPos(1, 64, 0);
        game.set(beside, Blocks.LEVER.defaultBlockState());
        // The new chest is extra 1 of the host beside the first one, and the two chests become the
        // left and right halves of one double chest.
        game.click(beside, Direction.UP, 1.0, Blocks.CHEST, true);
        assertEquals(ChestType.LEFT, game.host(beside).extras().get(1).getValue(ChestBlock.TYPE));
        assertEquals(ChestType.RIGHT, host.extras().get(0).getValue(ChestBlock.TYPE));
    }

    @Test
    void eachRejectedCaseSaysWhy() {
        BlockPos pos = new BlockPos(0, 64, 5);
        game.set(pos, Blocks.LEVER.defaultBlockState());
        // This host holds a lever and a chest, so a second chest or a barrel must be refused here.
        game.click(pos, Direction.UP, 1.0, Blocks.CHEST, true);
        BlockPos loot = new BlockPos(2, 64, 5);
        // The chest gets a loot table and is never opened, which sets up the "hasn't been opened
        // yet" case.
        game.set(loot, Blocks.CHEST.defaultBlockState());
        ((RandomizableContainerBlockEntity) game.level.getBlockEntity(loot)).setLootTable(
                new ResourceKey<>(Identifier.withDefaultNamespace("loot_table"), Identifier.withDefaultNamespace("chests/x")));
        BlockPos candle = new BlockPos(4, 64, 5);
        game.set(candle, Blocks.LEVER.defaultBlockState());
        game.click(candle, Direction.UP, 1.0, Blocks.CANDLE, true);
        BlockPos barrel = new BlockPos(6, 64, 5);
        // A plain barrel, not a host, is the full opaque block for the last case.
        game.set(barrel, Blocks.BARREL.defaultBlockState());

        // Each entry is the overlay shown after one refused click, and the order matches the
        // expected messages below.
        List<String> said = List.of(
                say(pos, new BlockItem(Blocks.AIR, new Item.Properties())),
                say(pos, SubmergedRegistry.HOST_BLOCK_ITEM),
                say(pos, Blocks.BARREL.asItem()),
                say(loot, Blocks.LEVER.asItem()),
                say(pos, Blocks.STONE.asItem()),
                say(candle, Blocks.BARREL.asItem()),
                say(barrel, Blocks.LEVER.asItem()));
        assertEquals(List.of("Unable to add that", "Unable to nest a host inside itself", "Only one chest or barrel is allowed per position",
                "Can't absorb a chest or barrel that hasn't been opened yet",
                "A full, opaque block here would occlude everything else - not allowed as an extra",
                "A full, opaque block needs this position to itself",
                "This position already holds a full, opaque block - there's no room for anything else"), said);
        // None of the refused clicks added anything, so the host still holds only its lever and
        // chest.
        assertEquals(2, game.host(pos).extras().size());
        assertSame(Blocks.CHEST, game.level.getBlockState(loot).getBlock());
        // After the refused lever click, the barrel's position reads as a host whose only extra is
        // the barrel, so the lever did not go in.
        assertEquals(List.of(Blocks.BARREL.defaultBlockState()), game.host(barrel).extras());
    }

    @Test
    void sneakClickAgainstAPlainFullBlockPlacesAsUsual() {
        BlockPos stone = new BlockPos(8, 64, 5);
        game.set(stone, Blocks.STONE.defaultBlockState());
        // Stone cannot combine with stone, so the sneak-click places a new stone block above, as
        // it would without the mod.
        game.click(stone, Direction.UP, 1.0, Blocks.STONE, true);
        assertSame(Blocks.STONE, game.level.getBlockState(stone).getBlock());
        assertSame(Blocks.STONE, game.level.getBlockState(stone.above()).getBlock());
    }

    /**
     * Clicks the top face while sneaking and returns the newest overlay message, which is the
     * reason given for that click.
     */
    private static String say(BlockPos pos, Item held) {
        game.click(pos, Direction.UP, 1.0, held, true);
        return game.lastOverlay();
    }
}
