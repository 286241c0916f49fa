/*
 * Runs the auto feeder in two processes. With no arguments it deletes the config file, starts a
 * client so the defaults are written, edits the blacklist and cooldown into the text, and
 * relaunches itself. The relaunched run places the player at the origin among five animals, binds
 * the feed key and prints which animals each tick feeds. It then changes settings twice through
 * the config screen, saving before each key press, holds the key in interval mode for 2.5 seconds,
 * and prints the final file.
 */
package us.almenex.minecraft.autofeeder;

import com.mojang.blaze3d.platform.InputConstants;
import com.terraformersmc.modmenu.ModMenu;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;

import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * First run: starts with no config file and shows the file written with the defaults, then puts a pig on the blacklist
 * and a cooldown in the file and restarts. The restarted client feeds animals around the player with the key, changes
 * the config on its screen, and holds the key in interval mode.
 */
public class Example {
    /**
     * The file the client reads at start and the config screen writes on save.
     */
    private static final Path CONFIG = Path.of("config", "auto-feeder.toml");
    /**
     * The key bound to the feed mapping; the same object is then pressed and released through
     * KeyMapping.set.
     */
    private static final InputConstants.Key F = InputConstants.Type.KEYSYM.getOrCreate(70);
    /**
     * Every spawned animal in spawn order; tick compares their feed counts to report which ones
     * were fed.
     */
    private static final List<AgeableMob> animals = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        // No arguments marks the first run. restart passes one argument, so the relaunched process
        // takes the other branch.
        if (args.length == 0) {
            Files.deleteIfExists(CONFIG);
            // Constructing the client loads the config; with no file present it writes one with
            // the defaults, which the next line reads back.
            new Minecraft();
            System.out.println("config file written at start:\n" + Files.readString(CONFIG));
            // Both replacements match only the default text, so they depend on the file having
            // just been written with an empty blacklist and a zero cooldown.
            Files.writeString(CONFIG, Files.readString(CONFIG).replace("blacklist = []", "blacklist = [\"pig\"]")
                    .replace("click_cooldown = 0.0", "click_cooldown = 0.1"));
            System.out.println("blacklist = [\"pig\"] and click_cooldown = 0.1 written to the file; restarting\n");
            // The relaunched JVM reads the edited file when its client starts. This process waits
            // for it to finish and then returns.
            restart();
            return;
        }
        Minecraft client = new Minecraft();
        client.level = new ClientLevel();
        client.player = new LocalPlayer();
        // The player stands at the origin: the near cow, the baby and the pig are about 1.4 blocks
        // away, the far cow 4, and the sheep 12, outside the default range of 6.
        client.player.setPos(0, 0, 0);
        client.gameMode = new MultiPlayerGameMode();
        spawn(client, EntityType.COW, 1, 1, false);
        spawn(client, EntityType.COW, -4, 0, false);
        spawn(client, EntityType.COW, -1, 1, true);
        spawn(client, EntityType.PIG, 1, -1, false);
        spawn(client, EntityType.SHEEP, 12, 0, false);
        // Binds the feed action, looked up by its translation key, so that presses of the key
        // reach it.
        KeyMapping.get("key.auto_feeder.feed_entities").setKey(F);

        System.out.println("feed key pressed (blacklist [pig] and cooldown 0.1 s read from the file):");
        // The key is pressed and released at once; the feeding this triggers plays out over the
        // ticks that follow.
        KeyMapping.set(F, true);
        KeyMapping.set(F, false);
        // Twelve ticks leave room for the 0.1 s cooldown between feeds. Only the two adult cows
        // qualify: the pig is blacklisted, babies are skipped by default and the sheep is out of
        // range.
        ticks(client, 12);

        // Opens the mod's config screen the way ModMenu would, with no parent screen.
        ClothConfigScreen screen = (ClothConfigScreen) ModMenu.openConfigScreen(null);
        System.out.println("\nconfig screen \"" + screen.getTitle().getString() + "\":");
        for (ConfigCategory category : screen.getCategories()) {
            System.out.println("  " + category.getCategoryKey().getString());
            for (ConfigListEntry<?> entry : category.getEntries()) {
                System.out.println("    " + entry.getFieldName().getString() + ": " + entry.getValueText().getString());
            }
        }
        // Entries are found by the labels shown on the screen; the edits are written to the config
        // by saveAll, and onClose then dismisses the screen.
        edit(screen, "Feeding Range", 2);
        edit(screen, "Blacklist", List.of());
        edit(screen, "Feed Babies", true);
        screen.saveAll();
        screen.onClose();
        // Range 2 drops the far cow; with the blacklist empty and babies allowed, the candidates
        // are the near cow, the baby and the pig.
        System.out.println("range set to 2, blacklist emptied and babies fed on the screen, saved; feed key pressed:");
        KeyMapping.set(F, true);
        KeyMapping.set(F, false);
        ticks(client, 12);

        // Listing Mode set to true switches to the whitelist, so only pigs qualify. With zero
        // cooldown, the interval is the only delay left between feeds.
        screen = (ClothConfigScreen) ModMenu.openConfigScreen(null);
        edit(screen, "Feeding Range", 5);
        edit(screen, "Listing Mode", true);
        edit(screen, "Whitelist", List.of("pig"));
        edit(screen, "Click Cooldown", 0.0);
        edit(screen, "Enable Interval", true);
        screen.saveAll();
        screen.onClose();
        System.out.println("\nwhitelist mode with [pig], range 5, no cooldown, interval mode (1 s); key held for 2.5 s:");
        // The key stays down, so in interval mode feeding repeats each time the interval has
        // passed.
        KeyMapping.set(F, true);
        long start = System.currentTimeMillis();
        // Ticks about every 50 ms for 2.5 s and prints only the ticks that fed something, with the
        // elapsed time.
        while (System.currentTimeMillis() - start < 2500) {
            String fed = tick(client);
            if (!fed.isEmpty()) {
                System.out.printf("  after %.1f s: %s%n", (System.currentTimeMillis() - start) / 1000.0, fed);
            }
            Thread.sleep(50);
        }
        KeyMapping.set(F, false);
        System.out.println("\nconfig file now:\n" + Files.readString(CONFIG));
    }

    /**
     * Creates the animal at height 0, sets whether it is a baby, and adds it both to the level,
     * where the feeder finds it, and to the list that tick reports on.
     */
    private static void spawn(Minecraft client, EntityType<AgeableMob> type, int x, int z, boolean baby) {
        AgeableMob animal = type.create();
        animal.setPos(x, 0, z);
        animal.setBaby(baby);
        client.level.addFreshEntity(animal);
        animals.add(animal);
    }

    /**
     * Prints every tick, numbered from 1, with a dash when nothing was fed.
     */
    private static void ticks(Minecraft client, int count) {
        for (int i = 1; i <= count; i++) {
            String fed = tick(client);
            System.out.println("  tick " + i + ": " + (fed.isEmpty() ? "-" : fed));
        }
    }

    /** Runs one client tick and tells which animals were fed in it and how often the arm swung. */
    private static String tick(Minecraft client) {
        // Feed counts before the tick. An animal counts as fed when its count rises, so two feeds
        // of one animal in a single tick still show once.
        int[] before = animals.stream().mapToInt(AgeableMob::timesFed).toArray();
        // The swing count before the tick, so that swung counts only the swings added by this
        // tick.
        int swings = client.player.swings.size();
        client.tick();
        StringBuilder fed = new StringBuilder();
        for (int i = 0; i < animals.size(); i++) {
            AgeableMob animal = animals.get(i);
            if (animal.timesFed() > before[i]) {
                fed.append(fed.isEmpty() ? "fed " : ", ").append(animal.isBaby() ? "baby " : "").append(animal.getType().toShortString())
                        .append(" at ").append((int) animal.getX()).append(',').append((int) animal.getZ());
            }
        }
        int swung = client.player.swings.size() - swings;
        // The swing note is added only when the arm swung. A tick with no feeds and no swings
        // returns an empty string, which callers treat as nothing fed.
        return swung > 0 ? fed + " (arm swung " + swung + "x)" : fed.toString();
    }

    /**
     * Sets the value on every entry, in any category, whose displayed name equals field; an
     * unknown name changes nothing. The cast is unchecked, so value must match the entry's type.
     */
    @SuppressWarnings("unchecked")
    private static <T> void edit(ClothConfigScreen screen, String field, T value) {
        for (ConfigCategory category : screen.getCategories()) {
            for (ConfigListEntry<?> entry : category.getEntries()) {
                if (entry.getFieldName().getString().equals(field)) {
                    ((ConfigListEntry<T>) entry).setValue(value);
                }
            }
        }
    }

    /** Starts this example again in a new JVM, with the same agent and class path. */
    private static void restart() throws Exception {
        List<String> command = new ArrayList<>();
        // The running java executable; orElseThrow fails if the platform cannot report it.
        command.add(ProcessHandle.current().info().command().orElseThrow());
        // Copies the JVM options, an agent option among them, to the child.
        command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
        // The extra argument makes args non-empty, which selects the restarted branch of main.
        command.addAll(List.of("-cp", System.getProperty("java.class.path"), Example.class.getName(), "restarted"));
        // inheritIO sends the child's output to this console, and waitFor blocks until the child
        // exits.
        new ProcessBuilder(command).inheritIO().start().waitFor();
    }
}
