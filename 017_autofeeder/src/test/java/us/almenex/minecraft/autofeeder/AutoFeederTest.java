/*
 * Tests feeding with one client built once for the whole class; before each test the settings
 * return to their defaults and a fresh level is filled with five animals. Each test sets fields
 * directly on the shared Values instance, presses or holds the feed key, and reads per-tick
 * results from ticks, which compares each animal's feed count before and after one client tick.
 * The animals are cows at 1,1 and -4,0, a baby cow at -1,1, a pig at 1,-1 and a sheep at 12,0.
 */
package us.almenex.minecraft.autofeeder;

import com.mojang.blaze3d.platform.InputConstants;
import com.terraformersmc.modmenu.ModMenu;
import me.shedaniel.autoconfig.AutoConfig;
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
import net.minecraft.world.entity.vehicle.Boat;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AutoFeederTest {
    private static final InputConstants.Key F = InputConstants.Type.KEYSYM.getOrCreate(70);
    /**
     * Shared by every test. The level and config are reset per test but the player is not, so
     * swing counts are measured as differences.
     */
    private static Minecraft client;
    /**
     * The live config object the feeder reads; the tests change its fields and expect the next
     * tick to use them without saving.
     */
    private static Values config;
    private AgeableMob cow, farCow, baby, pig, sheep;

    @BeforeAll
    static void start() throws Exception {
        // Deleting the file first makes the client start from the defaults rather than from a file
        // left by an earlier run.
        Files.deleteIfExists(Path.of("config", "auto-feeder.toml"));
        client = new Minecraft();
        client.player = new LocalPlayer();
        client.gameMode = new MultiPlayerGameMode();
        KeyMapping.get("key.auto_feeder.feed_entities").setKey(F);
        config = AutoConfig.getConfigHolder(Values.class).getConfig();
    }

    @BeforeEach
    void level() throws Exception {
        // Copies every public field from a fresh Values, undoing what an earlier test changed on
        // the shared instance, last_action_time included.
        Values defaults = new Values();
        for (Field field : Values.class.getFields()) {
            field.set(config, field.get(defaults));
        }
        // A new level drops the previous test's animals and any boat.
        client.level = new ClientLevel();
        cow = spawn(EntityType.COW, 1, 1, false);
        farCow = spawn(EntityType.COW, -4, 0, false);
        baby = spawn(EntityType.COW, -1, 1, true);
        pig = spawn(EntityType.PIG, 1, -1, false);
        sheep = spawn(EntityType.SHEEP, 12, 0, false);
    }

    @Test
    void pressFeedsOneEligibleAnimalPerTickWaitingTheCooldown() {
        // With the pig blacklisted and babies skipped, only the two adult cows qualify. The 0.1 s
        // cooldown spreads them out: the near cow is fed at tick 0 and the far one at tick 3, with
        // one arm swing each.
        config.blacklist = new String[] {"pig"};
        config.click_cooldown = 0.1;
        int swings = client.player.swings.size();
        KeyMapping.set(F, true);
        KeyMapping.set(F, false);
        List<List<AgeableMob>> fed = ticks(12);
        assertEquals(List.of(cow), fed.get(0));
        assertEquals(List.of(farCow), fed.get(3));
        // The total of two over 12 ticks shows that a single press feeds each eligible animal at
        // most once.
        assertEquals(2, fed.stream().mapToInt(List::size).sum());
        assertEquals(2, client.player.swings.size() - swings);
    }

    @Test
    void whitelistModeFeedsOnlyListedKindsAndBabiesWhenAllowed() {
        // In whitelist mode only listed kinds are fed and the blacklist entry for cow is ignored.
        // The pig is left out, and the baby is included because feed_babies is on.
        config.is_whitelist_mode = true;
        config.whitelist = new String[] {"cow"};
        config.blacklist = new String[] {"cow"};
        config.feed_babies = true;
        KeyMapping.set(F, true);
        KeyMapping.set(F, false);
        assertEquals(List.of(cow, farCow, baby), ticks(6).stream().flatMap(List::stream).toList());
    }

    @Test
    void boatNearbyIsNotClicked() {
        // A boat two blocks away is in range but is not an animal. The feed must skip it and leave
        // the player out of any vehicle.
        Boat boat = EntityType.OAK_BOAT.create();
        boat.setPos(2, 0, 0);
        client.level.addFreshEntity(boat);
        KeyMapping.set(F, true);
        KeyMapping.set(F, false);
        // With the defaults the pig is fed and the baby is not.
        assertEquals(List.of(cow, farCow, pig), ticks(6).stream().flatMap(List::stream).toList());
        assertNull(client.player.getVehicle());
    }

    @Test
    void heldKeyInIntervalModeFeedsAgainOnlyAfterTheInterval() {
        // With interval mode on and the key held, six ticks feed the three default candidates, and
        // the next six feed nothing because the interval has not yet passed.
        config.enable_interval = true;
        KeyMapping.set(F, true);
        assertEquals(List.of(cow, farCow, pig), ticks(6).stream().flatMap(List::stream).toList());
        assertEquals(0, ticks(6).stream().mapToInt(List::size).sum());
        // Moving last_action_time back by 1000 makes the interval count as passed, so the next six
        // ticks feed all three again.
        config.last_action_time -= 1000;
        assertEquals(List.of(cow, farCow, pig), ticks(6).stream().flatMap(List::stream).toList());
        // Releases the key so it is not left held for later tests.
        KeyMapping.set(F, false);
    }

    @Test
    void savedScreenChangesTheNextFeed() throws Exception {
        // The screen has two categories with 7 and 3 entries. saveAll must both write the file and
        // change the live config used by the next feed.
        ClothConfigScreen screen = (ClothConfigScreen) ModMenu.openConfigScreen(null);
        assertEquals(List.of("Auto Feeder - Main Config", "Auto Feeder - Listing Config"),
                screen.getCategories().stream().map(c -> c.getCategoryKey().getString()).toList());
        assertEquals(List.of(7, 3), screen.getCategories().stream().map(c -> c.getEntries().size()).toList());
        edit(screen, "Feeding Range", 2);
        edit(screen, "Blacklist", List.of("cow"));
        screen.saveAll();
        String written = Files.readString(Path.of("config", "auto-feeder.toml"));
        assertTrue(written.contains("feed_range = 2") && written.contains("blacklist = [\"cow\"]"), written);
        KeyMapping.set(F, true);
        KeyMapping.set(F, false);
        // With cows blacklisted and range 2, the pig is the only animal fed: the sheep is out of
        // range and the baby is not allowed.
        assertEquals(List.of(pig), ticks(6).stream().flatMap(List::stream).toList());
    }

    private AgeableMob spawn(EntityType<AgeableMob> type, int x, int z, boolean isBaby) {
        AgeableMob animal = type.create();
        animal.setPos(x, 0, z);
        animal.setBaby(isBaby);
        client.level.addFreshEntity(animal);
        return animal;
    }

    /** The animals fed in each of the given number of ticks. */
    private List<List<AgeableMob>> ticks(int count) {
        List<List<AgeableMob>> fed = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The same five animals in a fixed order, so before[j] and the check after the tick
            // refer to the same animal.
            List<AgeableMob> animals = List.of(cow, farCow, baby, pig, sheep);
            int[] before = animals.stream().mapToInt(AgeableMob::timesFed).toArray();
            client.tick();
            List<AgeableMob> now = new ArrayList<>();
            for (int j = 0; j < animals.size(); j++) {
                if (animals.get(j).timesFed() > before[j]) {
                    now.add(animals.get(j));
                }
            }
            // One list per tick, empty when nothing was fed, so callers can look up a result by
            // tick number.
            fed.add(now);
        }
        return fed;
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
}
