/*
 * Right-clicking a host acts on the extra that the player's aim falls in. These tests check that
 * menus open and stay open for one tick, and that trapdoors, note blocks, candles and buttons
 * toggle, play their sounds, and reset on their own clocks. They also check that a sign edits the
 * side the player stands on, and that the debug wand adds or removes extras. All tests share one
 * Game, and Game.use always turns sneaking off, so the wand test sets sneaking itself and calls
 * useItemOn directly.
 */
package us.almenex.minecraft;

import net.minecraft.client.gui.screens.inventory.SignEditScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraft.world.level.block.AbstractCandleBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.core.Direction;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import us.almenex.minecraft.lnm.submerged.SubmergedBlockEntity;
import us.almenex.minecraft.lnm.submerged.SubmergedRegistry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UsingExtrasTest {
    /**
     * Shared by every test here, so each test uses its own row of positions.
     */
    static Game game;

    @BeforeAll
    static void start() throws Exception {
        game = new Game(null);
    }

    @Test
    void clickOpensTheMenuOfTheExtraLookedAtAndItStaysOpen() {
        BlockPos a = new BlockPos(0, 64, 0);
        BlockPos b = new BlockPos(1, 64, 0);
        game.set(a, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.SOUTH));
        // The chest at a was placed facing south first, so host() keeps it and only adds the
        // lever; the coal goes into the host's slot 0.
        game.host(a, Blocks.CHEST, Blocks.LEVER).setItem(0, new ItemStack(Items.COAL));
        // The chest at b sits east of the chest at a, so the two pair into a double chest.
        game.host(b, Blocks.LEVER, Blocks.CHEST, Blocks.ENCHANTING_TABLE);
        // Aimed at height 0.8125 and depth 0.9375 from two blocks south, the click hits the chest
        // extra.
        game.use(b, 0.5, 0.8125, 0.9375, 2.0);
        ChestMenu chest = (ChestMenu) game.player.containerMenu;
        // Six rows show a double chest, and the coal in its slot 0 is the item put in the chest at
        // a.
        assertEquals(6, chest.getRowCount());
        assertTrue(ItemStack.matches(new ItemStack(Items.COAL), chest.getContainer().getItem(0)));
        game.use(b, 0.5, 0.5, 1.0, 2.0);
        // One server tick passes, so the enchanting menu must still count as valid while its extra
        // sits inside a host.
        game.tick(1);
        assertInstanceOf(EnchantmentMenu.class, game.player.containerMenu);

        BlockPos furnace = new BlockPos(0, 64, 10);
        BlockPos ender = new BlockPos(3, 64, 10);
        BlockPos anvil = new BlockPos(6, 64, 10);
        game.host(furnace, Blocks.FURNACE, Blocks.LEVER);
        game.host(ender, Blocks.ENDER_CHEST, Blocks.LEVER);
        game.host(anvil, Blocks.ANVIL, Blocks.LEVER);
        // The three hosts are opened one after another, so only the last one, the anvil, is open
        // afterwards.
        for (BlockPos pos : new BlockPos[] {furnace, ender, anvil}) {
            game.use(pos, 0.5, 0.9, 1.0, 2.0);
            game.tick(1);
        }
        assertInstanceOf(AnvilMenu.class, game.player.containerMenu);
        game.use(furnace, 0.5, 0.9, 1.0, 2.0);
        game.tick(1);
        assertInstanceOf(FurnaceMenu.class, game.player.containerMenu);
        // The ender chest extra opens the player's own ender chest inventory, not one stored in
        // the host.
        game.use(ender, 0.5, 0.5, 1.0, 2.0);
        game.tick(1);
        assertTrue(game.player.containerMenu instanceof ChestMenu menu && menu.getContainer() == game.player.getEnderChestInventory());

        game.player.closeContainer();
        // A full block directly above the ender chest keeps it from opening, so the menu stays
        // null after the one that was closed.
        game.set(ender.above(), Blocks.STONE.defaultBlockState());
        game.use(ender, 0.5, 0.5, 1.0, 2.0);
        assertNull(game.player.containerMenu);
    }

    @Test
    void togglesPlayTheirSoundsAndButtonsSpringBack() {
        BlockPos t = new BlockPos(0, 64, 14);
        SubmergedBlockEntity trapdoor = game.host(t, Blocks.LEVER, Blocks.OAK_TRAPDOOR);
        // The trapdoor was added by clicking the top face at height 1.0, and this click at height
        // 0.1 toggles it open and plays the wooden trapdoor sound.
        game.use(t, 0.5, 0.1, 1.0, 2.0);
        assertTrue(trapdoor.extras().get(1).getValue(BlockStateProperties.OPEN));
        assertEquals(SoundEvents.WOODEN_TRAPDOOR_OPEN, game.level.sounds.getLast().sound());

        BlockPos n = new BlockPos(6, 64, 14);
        SubmergedBlockEntity note = game.host(n, Blocks.LEVER, Blocks.CANDLE);
        // addExtra puts the note block in without the sneak-click checks, which makes a third
        // extra in a position that a full block would otherwise refuse.
        note.addExtra(Blocks.NOTE_BLOCK.defaultBlockState());
        game.use(n, 0.5, 0.5, 1.0, 2.0);
        // One click at the centre raises the note from 0 to 1.
        assertEquals(1, note.extras().get(2).getValue(BlockStateProperties.NOTE));

        BlockPos c = new BlockPos(8, 64, 14);
        // The candle is lit before the host is made, so extra 0 starts lit.
        game.set(c, Blocks.CANDLE.defaultBlockState().setValue(AbstractCandleBlock.LIT, true));
        SubmergedBlockEntity candle = game.host(c, Blocks.CANDLE, Blocks.OAK_BUTTON);
        // The aim falls in the candle's box at height 0.375, so the click puts the candle out and
        // plays the extinguish sound.
        game.use(c, 0.5, 0.375, 0.5, 2.0);
        assertFalse(candle.extras().get(0).getValue(AbstractCandleBlock.LIT));
        assertEquals(SoundEvents.CANDLE_EXTINGUISH, game.level.sounds.getLast().sound());
        // An unlit candle has no toggle and is handed to its own block, which does nothing with an empty hand.
        assertFalse(game.use(c, 0.5, 0.375, 0.5, 2.0).consumesAction());

        // Aimed lower and off-centre, the click hits the button extra instead of the candle.
        game.use(c, 0.375, 0.125, 0.5, 2.0);
        BlockState pressed = candle.extras().get(1);
        assertTrue(pressed.getValue(BlockStateProperties.POWERED));
        // A wooden button stays pressed for 30 ticks, so it is still powered after 29 ticks and
        // releases on the 30th, playing the click-off sound.
        game.tick(29);
        assertTrue(candle.extras().get(1).getValue(BlockStateProperties.POWERED));
        game.tick(1);
        assertFalse(candle.extras().get(1).getValue(BlockStateProperties.POWERED));
        assertEquals(SoundEvents.WOODEN_BUTTON_CLICK_OFF, game.level.sounds.getLast().sound());
    }

    @Test
    void signEditorWritesTheSideTheModdedPlayerFaces() {
        BlockPos s = new BlockPos(10, 64, 14);
        SubmergedBlockEntity sign = game.host(s, Blocks.LEVER, Blocks.OAK_SIGN);
        // Standing south (2.0) and aiming south of centre opens the front side; standing north
        // (-2.0) and aiming north of centre opens the back side.
        for (double side : new double[] {2.0, -2.0}) {
            game.use(s, 0.5, 0.7, 0.5 + Math.signum(side) * 0.25, side);
            SignEditScreen screen = (SignEditScreen) game.client.screen;
            assertEquals(side > 0, screen.isFrontText());
            screen.setMessage(2, side > 0 ? "front" : "back");
            // Closing the screen is the step that writes the edited line back into the host's
            // sign.
            game.client.setScreen(null);
        }
        assertEquals("front", sign.signFrontText(1).getMessage(2, false).getString());
        assertEquals("back", sign.signBackText(1).getMessage(2, false).getString());
    }

    @Test
    void debugWandAddsATrapdoorAndSneakingRemovesTheLastExtra() {
        BlockPos w = new BlockPos(12, 64, 14);
        SubmergedBlockEntity host = game.host(w, Blocks.LEVER, Blocks.CANDLE);
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(SubmergedRegistry.DEBUG_WAND_ITEM));
        // With the wand held, an ordinary click adds a default oak trapdoor as the last extra and
        // reports it in chat.
        game.use(w, 0.5, 0.95, 1.0, 2.0);
        assertEquals(Blocks.OAK_TRAPDOOR.defaultBlockState(), host.extras().getLast());
        assertTrue(game.player.messages.getLast().getString().startsWith("Added "));
        // Game.use clears sneaking, so sneaking is set here and the click is sent without that
        // helper; the sneaking wand click removes the trapdoor.
        game.player.setShiftKeyDown(true);
        game.player.gameMode.useItemOn(game.player, game.level, game.player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(game.player.getEyePosition(), Direction.SOUTH, w, false));
        assertEquals(2, host.extras().size());
        assertTrue(game.player.messages.getLast().getString().startsWith("Removed "));
    }
}
