/*
 * Tests the animated inventory through the client. It covers the default config file and saving a
 * theme from the config screen, which background is drawn for each texture level and animation
 * state, fly timing and pathing, animation in each theme, and the mouse actions of the frog, ocean
 * and slime themes. client and config are static and made once. config is the live instance from
 * AutoConfig, so tests change behaviour by assigning its fields, and each test sets the fields it
 * relies on. screen, the origin and the mouse position are per test instance, so each test starts
 * with no screen.
 */
package us.almenex.minecraft.animatedinventory;

import com.terraformersmc.modmenu.ModMenu;
import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.clothconfig2.api.ConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AnimatedInventoryTest {
    private static final Path CONFIG = Path.of("config", "animated-inventory.toml");
    private static Minecraft client;
    private static Values config;
    private InventoryScreen screen;
    private int openTheme;
    private int mouseX;
    private int mouseY;
    private int left;
    private int top;

    @BeforeAll
    static void start() throws Exception {
        // The file is deleted before the client starts, so the first test can read the freshly
        // written defaults.
        Files.deleteIfExists(CONFIG);
        client = new Minecraft();
        client.player = new LocalPlayer();
        // The holder's config object is the one the mod reads, so assigning its fields here takes
        // effect on the next frame without saving.
        config = AutoConfig.getConfigHolder(Values.class).getConfig();
    }

    @Test
    void defaultsAreWrittenAndTheSavedScreenChangesTheTheme() throws Exception {
        // The file lists every field of Values with its default, one per line.
        assertEquals("animation_state = 2\ninventory_theme = 0\ntexture_level = 1\nvivid_textures = false\n", Files.readString(CONFIG));
        ClothConfigScreen configScreen = (ClothConfigScreen) ModMenu.openConfigScreen(null);
        // Index 1 is the theme entry, the second field of Values.
        @SuppressWarnings("unchecked")
        ConfigListEntry<Integer> theme = (ConfigListEntry<Integer>) configScreen.getCategories().getFirst().getEntries().get(1);
        theme.setValue(1);
        assertEquals("Christmas", theme.getValueText().getString());
        configScreen.saveAll();
        assertEquals(1, config.inventory_theme);
        assertTrue(Files.readString(CONFIG).contains("inventory_theme = 1\n"));
        // The screen is opened after the save, so it uses the new theme.
        assertTrue(frames(1).stream().anyMatch(s -> s.contains("christmas_inventory.png")));
    }

    @Test
    void theChosenBackgroundReplacesTheVanillaOneWithAnimationsOnOrOff() throws Exception {
        // Every frame here ends with the player entity drawn over the background.
        String player = "entity player in 151,45 to 200,115 facing 0,0";
        config.inventory_theme = 0;
        config.animation_state = 0;
        config.texture_level = 0;
        // texture_level 0 keeps the vanilla inventory texture. It sits at 125,37, which is left
        // and top for this screen.
        assertEquals(List.of("blit minecraft:textures/gui/container/inventory.png at 125,37 size 176x166", player), frames(1));
        config.texture_level = 1;
        // texture_level 1 puts the theme's own background in place even while animations are
        // disabled.
        assertEquals(List.of("blit inventory-background/frog_inventory.png at 125,37 size 176x166", player), frames(1));
        config.animation_state = 2;
        List<String> on = frames(1);
        // With animations on, the same two draws come first and the animated parts follow; none of
        // them uses a vanilla texture.
        assertEquals(List.of("blit inventory-background/frog_inventory.png at 125,37 size 176x166", player),
                on.subList(0, 2));
        assertFalse(on.stream().anyMatch(s -> s.contains("minecraft:")));
    }

    @Test
    void aFlyWaitsItsDelayBetweenMovesAndIsDrawnOnce() throws Exception {
        config.animation_state = 2;
        config.inventory_theme = 0;
        // Clearing the screen forces a fresh one, so the fly starts anew.
        screen = null;
        List<String> first = frames(1).stream().filter(s -> s.contains("flys/")).toList();
        assertEquals(1, first.size());
        // Two frames about 20 ms apart draw the fly in the same place, which shows it waits
        // between moves; the size check above shows it is drawn exactly once per frame.
        assertEquals(first, frames(1).stream().filter(s -> s.contains("flys/")).toList());
    }

    @Test
    void aFlyStopsExactlyOnItsWaypoint() {
        // Builds a path from 0,0 with one waypoint at 1,0. The loop stops after 100 moves, so a
        // path that never arrives fails the final assert instead of hanging.
        RandomPathGenerator path = new RandomPathGenerator(0, 0, new int[][] {{1, 0}}, 1);
        for (int i = 0; i < 100 && !path.hasReachedDestination(); i++) {
            int[] at = path.move();
            // Every position stays between the start and the waypoint on x, with y at 0, so the
            // path never overshoots.
            assertTrue(at[0] >= 0 && at[0] <= 1 && at[1] == 0, at[0] + "," + at[1]);
        }
        assertTrue(path.hasReachedDestination());
    }

    @Test
    void eachThemeAnimatesOverFrames() throws Exception {
        config.animation_state = 2;
        // Each entry pairs a theme number with a texture path part that must be drawn and must
        // change over time.
        Map<Integer, String> parts = Map.of(1, "rotating_snowmen/default/", 3, "bubbles/", 4, "belt_", 5, "cat_1/", 6, "slimepipe_");
        for (Map.Entry<Integer, String> part : parts.entrySet()) {
            config.inventory_theme = part.getKey();
            List<String> first = frames(1).stream().filter(s -> s.contains(part.getValue())).toList();
            // About 25 frames, at least half a second, pass between the two samples.
            frames(25);
            List<String> later = frames(1).stream().filter(s -> s.contains(part.getValue())).toList();
            assertFalse(first.isEmpty(), part.toString());
            // A non-empty first sample proves the part is drawn; a different later sample proves
            // it moved or changed.
            assertFalse(first.equals(later), part.toString());
        }
    }

    @Test
    void clicksPopBubblesAndJumpFrogsButNotElsewhere() throws Exception {
        config.animation_state = 2;
        config.inventory_theme = 0;
        // Drawing once opens the screen and sets left and top before the clicks use them.
        frames(1);
        // A click on an empty spot must not start a frog jump.
        click(left + 50, top + 20);
        assertFalse(frames(10).stream().anyMatch(s -> s.contains("frog_down_2.png")));
        click(left + 165, top + 80);
        assertTrue(frames(10).stream().anyMatch(s -> s.contains("1_jumping_frog/down/frog_down_2.png")));
        config.inventory_theme = 3;
        // Finds a drawn bubble and clicks 2 pixels in from its top-left corner.
        String bubble = frames(1).stream().filter(s -> s.contains("bubble.png")).findFirst().orElseThrow();
        String[] at = bubble.substring(bubble.indexOf(" at ") + 4, bubble.indexOf(" size")).split(",");
        click(Integer.parseInt(at[0]) + 2, Integer.parseInt(at[1]) + 2);
        assertTrue(frames(1).stream().anyMatch(s -> s.contains("_pop_")));
    }

    @Test
    void slimeBallFillsTheTankOrSlimesASlotAndTheSpongeClearsIt() throws Exception {
        config.animation_state = 2;
        config.inventory_theme = 6;
        // Opens the slime screen before left and top are used.
        frames(1);
        click(left + 50, top + 30);
        click(left - 12, top + 144);
        frames(20);
        // After an empty-spot click, a click on the big pipe and 20 frames, the tank level is 1.
        assertEquals(1, AnimatedInventory.slimeBucketLevel);
        drag(left + 27, top - 6, left - 10, top + 25);
        // Dragging a slime ball from the bucket to the tank adds one level.
        assertEquals(2, AnimatedInventory.slimeBucketLevel);
        drag(left + 27, top - 6, left + 12, top + 88);
        frames(30);
        // After the ball is dropped on a storage slot and 30 frames pass, that slot is recorded as
        // slimed.
        assertEquals(List.of(new MainSlimeHelper.SlotPosition(7, 83)), AnimatedInventory.slimedSlots);
        drag(left + 162, top + 81, left + 12, top + 88);
        // The sponge clears the slot at once, before any further frame, and its clear texture is
        // drawn within the next two frames.
        assertEquals(List.of(), AnimatedInventory.slimedSlots);
        assertTrue(frames(2).stream().anyMatch(s -> s.contains("slimeslot_spongeclear")));
    }

    /** Opens the inventory when the theme changed (a screen sets its theme up once), and draws frames at the mouse. */
    private List<String> frames(int count) throws InterruptedException {
        // The screen is also reopened when it is null, as in a new test instance or after a test
        // clears it.
        if (screen == null || config.inventory_theme != openTheme) {
            screen = new InventoryScreen(client.player);
            client.setScreen(screen);
            openTheme = config.inventory_theme;
            // Centres the 176x166 background.
            left = (screen.width - 176) / 2;
            top = (screen.height - 166) / 2;
        }
        List<String> drawn = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(screen.width, screen.height);
            screen.extractRenderState(graphics, mouseX, mouseY, 0);
            graphics.drawn.forEach(s -> drawn.add(s.replace("animated-inventory:textures/gui/animated-inventory-textures/", "")));
            // The 20 ms sleep between frames lets time-based animations really advance.
            Thread.sleep(20);
        }
        return drawn;
    }

    private void click(int x, int y) throws InterruptedException {
        // Stored so that later frames keep drawing at the click position.
        mouseX = x;
        mouseY = y;
        screen.mouseClicked(new MouseButtonEvent(x, y, 0), false);
        // One frame is drawn with the button down so the animations see the press.
        frames(1);
        screen.mouseReleased(new MouseButtonEvent(x, y, 0));
    }

    /** Presses at one point, moves to the other in steps of a few pixels a frame, lets go there and draws two frames. */
    private void drag(int fromX, int fromY, int toX, int toY) throws InterruptedException {
        mouseX = fromX;
        mouseY = fromY;
        screen.mouseClicked(new MouseButtonEvent(fromX, fromY, 0), false);
        frames(1);
        // Uses a fixed 10 steps; the deltas passed are exact tenths of the move, while the
        // positions use integer division.
        for (int i = 1; i <= 10; i++) {
            mouseX = fromX + (toX - fromX) * i / 10;
            mouseY = fromY + (toY - fromY) * i / 10;
            screen.mouseDragged(new MouseButtonEvent(mouseX, mouseY, 0), (toX - fromX) / 10.0, (toY - fromY) / 10.0);
            frames(1);
        }
        screen.mouseReleased(new MouseButtonEvent(toX, toY, 0));
        // Two frames after the release let the drop take effect.
        frames(2);
    }
}
