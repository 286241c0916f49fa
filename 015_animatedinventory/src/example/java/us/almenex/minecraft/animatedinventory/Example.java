/*
 * Drives the inventory screen through config changes, every theme and the mouse actions the themes
 * react to, printing which textures the frames used and the shared state the mod exposes: the frog
 * run flag, the slime tank level and the slimed slots. open sets the static screen, left and top,
 * which every click, drag and frame helper reads. open must therefore follow each choose, since a
 * screen sets its theme up when it is created. Mouse positions are absolute pixels built from left
 * and top, the corner of the 176x166 inventory background.
 */
package us.almenex.minecraft.animatedinventory;

import com.terraformersmc.modmenu.ModMenu;
import me.shedaniel.clothconfig2.api.ConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Starts the client with no config file, opens the inventory and draws frames (about 50 a second) with animations off
 * and on, then for each theme chosen on the config screen, clicking and dragging where the theme reacts. Each drawing
 * call is recorded, not drawn; the example prints the textures that were drawn.
 */
public class Example {
    /**
     * This prefix is stripped from each drawn line, so prints and texture filters can use short
     * paths such as "christmas/".
     */
    private static final String PREFIX = "animated-inventory:textures/gui/animated-inventory-textures/";
    private static Minecraft client;
    private static InventoryScreen screen;
    private static int left;
    private static int top;

    public static void main(String[] args) throws Exception {
        Path config = Path.of("config", "animated-inventory.toml");
        // With the config file gone, starting the client writes it afresh with the defaults, which
        // the next print shows.
        Files.deleteIfExists(config);
        client = new Minecraft();
        // The inventory screen is built for client.player, so a player must exist before open is
        // called.
        client.player = new LocalPlayer();
        System.out.println("config file written at start:\n" + Files.readString(config));

        // Entry values follow the Values comments: animation state 0 is Disabled and 2 is Enabled.
        choose("Animation State", 0);
        open();
        System.out.println("animations off, one frame: " + frame(0, 0));
        choose("Animation State", 2);
        open();
        System.out.println("animations on, one frame: " + frame(0, 0));

        // A click at this offset from the inventory corner makes a frog jump, which the
        // 1_jumping_frog/down/ textures printed next show.
        click(left + 165, top + 80);
        System.out.println("\nfrog 1 clicked: " + distinct(frames(30, left + 165, top + 80), "1_jumping_frog/down/"));
        long start = System.currentTimeMillis();
        // Keeps drawing single frames until the mod sets run_frog, and gives up after 120 seconds
        // so the loop cannot run forever.
        while (!AnimatedInventory.run_frog && System.currentTimeMillis() - start < 120000) {
            frames(1, 0, 0);
        }
        // The timer started only after the 30 frames drawn since the click, which slept at least
        // 30 x 20 ms = 0.6 s, so that time is added back.
        System.out.printf("the hole frog idles 5 s, then the fly sets off; it reached the hole %.1f s after the frog was clicked%n",
                (System.currentTimeMillis() - start) / 1000.0 + 0.6);
        System.out.println("hole frog: " + distinct(frames(40, 0, 0), "hole-frog/"));
        click(left + 50, top + 20);
        // This click is away from the frogs; the filter shows whether any jumping_frog texture was
        // drawn anyway.
        System.out.println("click on an empty spot: " + distinct(frames(20, left + 50, top + 20), "jumping_frog/"));

        // Theme numbers follow the Values comment (1 Christmas, 2 Forest, 3 Ocean, 4 Factory, 5
        // Cats, 6 Slime); the number after the name is how many frames each theme is watched.
        theme(1, "Christmas", 150, "christmas/");
        theme(2, "forest", 5, "forests/");
        theme(3, "ocean", 20, "underwater/");
        // A drawn line reads "blit <texture> at x,y size WxH", so the text between " at " and "
        // size" is the bubble's top-left corner; a click 2 pixels in from that corner lands on the
        // bubble.
        String bubble = frame(0, 0).stream().filter(s -> s.contains("bubbles/")).findFirst().orElseThrow();
        String[] at = bubble.substring(bubble.indexOf(" at ") + 4, bubble.indexOf(" size")).split(",");
        int x = Integer.parseInt(at[0]) + 2;
        int y = Integer.parseInt(at[1]) + 2;
        click(x, y);
        System.out.println("  a bubble at " + x + "," + y + " clicked: " + distinct(frames(20, x, y), "_pop_"));
        theme(4, "factory", 150, "factory/");
        theme(5, "cats", 150, "cats/");

        theme(6, "slime", 10, "slime_theme/");
        click(left + 50, top + 30);
        frames(3, left + 50, top + 30);
        // Shows what an empty-spot click did to the tank level and to the slimed slots.
        System.out.println("  click on an empty spot: tank level " + AnimatedInventory.slimeBucketLevel + ", slimed slots " + AnimatedInventory.slimedSlots);
        // The x of left - 12 lies outside the background, to the left of the inventory.
        click(left - 12, top + 144);
        frames(40, left - 12, top + 144);
        System.out.println("  big pipe clicked with a full tank: tank level " + AnimatedInventory.slimeBucketLevel);
        // The drag starts above the inventory at top - 6, on the bucket, and ends on the tank.
        drag(left + 27, top - 6, left - 10, top + 25);
        System.out.println("  slime ball dragged from the bucket into the tank: tank level " + AnimatedInventory.slimeBucketLevel);
        // The drop point, left + 12 and top + 88, is the slot the test finds recorded as
        // SlotPosition(7, 83).
        drag(left + 27, top - 6, left + 12, top + 88);
        frames(40, 0, 0);
        System.out.println("  slime ball dragged onto the first storage slot: slimed slots " + AnimatedInventory.slimedSlots);
        // Drags the sponge from left + 162, top + 81 onto the slot that was slimed just before.
        drag(left + 162, top + 81, left + 12, top + 88);
        List<String> sponge = frames(60, 0, 0);
        System.out.println("  sponge dragged onto it: slimed slots " + AnimatedInventory.slimedSlots + "; " + distinct(sponge, "sponge"));
    }

    /** Changes one entry on the config screen opened through ModMenu, and saves it. */
    @SuppressWarnings("unchecked")
    private static void choose(String field, int value) {
        // Opens the config screen with a null parent. Every entry of the first category whose
        // shown name equals field is set; the cast assumes the entry holds an Integer, as both
        // fields used here do.
        ClothConfigScreen config = (ClothConfigScreen) ModMenu.openConfigScreen(null);
        for (ConfigListEntry<?> entry : config.getCategories().getFirst().getEntries()) {
            if (entry.getFieldName().getString().equals(field)) {
                ((ConfigListEntry<Integer>) entry).setValue(value);
                System.out.println("config screen: " + field + " set to " + entry.getValueText().getString() + ", saved");
            }
        }
        // saveAll puts the value into the live config and writes the file, as the test checks.
        config.saveAll();
        config.onClose();
    }

    private static void open() {
        screen = new InventoryScreen(client.player);
        client.setScreen(screen);
        // Centres the 176x166 background; the test sees the background drawn at 125,37, which is
        // this left and top.
        left = (screen.width - 176) / 2;
        top = (screen.height - 166) / 2;
    }

    private static void theme(int theme, String name, int frames, String... shown) throws InterruptedException {
        System.out.println();
        choose("Inventory Theme", theme);
        open();
        System.out.println(name + ", " + frames + " frames: " + distinct(frames(frames, 0, 0), shown));
    }

    private static List<String> frame(int mouseX, int mouseY) {
        // A new extractor is made for each frame, so its drawn list holds only this frame's calls.
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(screen.width, screen.height);
        screen.extractRenderState(graphics, mouseX, mouseY, 0);
        return graphics.drawn.stream().map(s -> s.replace(PREFIX, "")).toList();
    }

    private static List<String> frames(int count, int mouseX, int mouseY) throws InterruptedException {
        List<String> drawn = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            drawn.addAll(frame(mouseX, mouseY));
            Thread.sleep(20);
        }
        return drawn;
    }

    /** The textures drawn whose path holds one of the given parts, each once, in the order first drawn. */
    private static Set<String> distinct(List<String> drawn, String... parts) {
        Set<String> textures = new LinkedHashSet<>();
        for (String line : drawn) {
            // Only blit lines carry a texture, taken from between "blit " and " at "; any other
            // line gives an empty string, which contains none of the non-empty parts.
            String texture = line.startsWith("blit ") ? line.substring(5, line.indexOf(" at ")) : "";
            for (String part : parts) {
                if (texture.contains(part)) {
                    textures.add(texture);
                }
            }
        }
        return textures;
    }

    private static void click(int x, int y) throws InterruptedException {
        screen.mouseClicked(new MouseButtonEvent(x, y, 0), false);
        // One frame is drawn while the button is down, so the animations see the press before it
        // is released.
        frame(x, y);
        screen.mouseReleased(new MouseButtonEvent(x, y, 0));
    }

    /** Presses at one point, moves to the other in steps of 4 pixels a frame, and lets go there. */
    private static void drag(int fromX, int fromY, int toX, int toY) throws InterruptedException {
        screen.mouseClicked(new MouseButtonEvent(fromX, fromY, 0), false);
        frame(fromX, fromY);
        // Takes one step per 4 pixels along the longer axis, plus one, so even a short drag gets a
        // step. For example, from (left+27, top-6) to (left-10, top+25) the longer axis is 37
        // pixels, giving 37 / 4 + 1 = 10 steps.
        int steps = Math.max(Math.abs(toX - fromX), Math.abs(toY - fromY)) / 4 + 1;
        for (int i = 1; i <= steps; i++) {
            // Integer division truncates toward zero, so middle points can sit up to a pixel off
            // the straight line, but step i = steps lands exactly on the target.
            int x = fromX + (toX - fromX) * i / steps;
            int y = fromY + (toY - fromY) * i / steps;
            // The deltas passed are the mean step as a double, for example -3.7 for -37 pixels
            // over 10 steps, while the positions move by whole pixels.
            screen.mouseDragged(new MouseButtonEvent(x, y, 0), (double) (toX - fromX) / steps, (double) (toY - fromY) / steps);
            frame(x, y);
        }
        screen.mouseReleased(new MouseButtonEvent(toX, toY, 0));
        // Two more frames after the release let the drop take effect before the caller reads the
        // state.
        frames(2, toX, toY);
    }
}
