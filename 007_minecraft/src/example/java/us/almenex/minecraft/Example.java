/*
 * Walks through the furniture features in numbered stages and prints what each one produced. It
 * starts a server and runs the client entrypoints, then prints the mod's registry entries, tab and
 * client registrations. Next it lays a stone floor and creates a player who acts through place,
 * click and wrench. All three helpers go through one interactBlock call on the block at pos, and
 * each later stage builds on the blocks and entities left by the one before. Last, the generated
 * folder is emptied, the data generator is run, and a few of its files are printed in shortened
 * form.
 */
package us.almenex.minecraft;

import com.mojang.authlib.GameProfile;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import us.almenex.minecraft.blocks.FurnitureBlocks;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/** Starts server and client, then places, sits on, wrenches and clicks furniture on a stone floor, and runs the data generator. */
public class Example {
    /**
     * Shared by the helpers: states reads blocks from world, and place, click and wrench act as
     * player. main sets both before any helper runs.
     */
    static class_3218 world;
    static class_3222 player;

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer();
        // Runs the client entrypoints in the same process, so the seat renderer and render-layer
        // registrations printed below exist.
        FabricLoader.getInstance().invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
        System.out.println("1. registration");
        // ids counts only entries whose id belongs to MikesFurniture.MOD_ID and shows up to four
        // of them.
        System.out.println("  blocks: " + ids(class_7923.field_41175) + "\n  items: " + ids(class_7923.field_41178) + "\n  entity types: " + ids(class_7923.field_41177));
        var tab = class_7923.field_44687.get(new class_2960(MikesFurniture.MOD_ID, "furniture"));
        System.out.println("  tab " + tab.getDisplayName() + ", icon " + tab.getIcon() + ", " + tab.getDisplayStacks().size() + " entries, last " + tab.getDisplayStacks().getLast());
        System.out.println("  client: seat renderer " + EntityRendererRegistry.FACTORIES.containsKey(us.almenex.minecraft.blockentities.FurnitureEntities.SEAT)
                + ", lamps on layer " + BlockRenderLayerMap.INSTANCE.layers.values().stream().map(l -> l.name()).distinct().toList());

        world = new class_3218(server, new class_5321<class_1937>(new class_2960("minecraft", "dimension"), new class_2960("minecraft", "overworld")), 0L);
        // The floor is 13 by 13, x and z from -4 to 8, at y 63. Every piece placed at y 64 stands
        // on it.
        for (int x = -4; x <= 8; x++) {
            for (int z = -4; z <= 8; z++) {
                world.method_8652(new class_2338(x, 63, z), class_2246.field_10170.method_9564(), 16);
            }
        }
        player = new class_3222(world, new GameProfile(UUID.randomUUID(), "Steve"));
        // Placement uses the player's position and facing, so rotation is changed explicitly where
        // a couch must face a given way.
        player.setPos(0.5, 64, 3.5);

        System.out.println("2. sitting");
        class_2248 redCouch = FurnitureBlocks.COUCHES.get(class_1767.field_7964);
        place(redCouch, new class_2338(0, 64, 0));
        click(new class_2338(0, 64, 0));
        System.out.println("  empty hand: riding " + class_7923.field_41177.method_10221(player.getVehicle().method_5864()) + " at " + player.method_19538());
        // The tick after mounting shows whether the seat entity survives while it is being ridden.
        world.tick();
        System.out.println("  after a tick: entities " + world.entities().size());
        player.stopRiding();
        world.tick();
        System.out.println("  got off at " + player.method_19538() + "; after a tick: entities " + world.entities().size());
        place(FurnitureBlocks.CHAISES.get(class_1767.field_7952), new class_2338(6, 64, 0));
        // Clicks the chaise while holding a class_1802.field_19044 stack, to show whether a held
        // item still seats the player.
        player.setStackInHand(class_1268.field_5808, new class_1799(class_1802.field_19044));
        click(new class_2338(6, 64, 0));
        System.out.println("  chaise with a held item: entities " + world.entities().size());
        player.setStackInHand(class_1268.field_5808, class_1799.field_8037);
        click(new class_2338(6, 64, 0));
        // Clicks the couch while already riding the chaise seat. The line then prints the entity
        // count and the position of the seat currently ridden.
        click(new class_2338(0, 64, 0));
        System.out.println("  chaise with an empty hand, then the couch while riding: entities " + world.entities().size() + ", riding a seat at " + player.getVehicle().method_19538());
        player.stopRiding();
        world.tick();

        System.out.println("3. couch pieces");
        // Filling x 1 and 2 beside the couch at x 0 makes a row of three at z 0. FurnitureTest
        // expects this to read RIGHT, MIDDLE, LEFT.
        place(redCouch, new class_2338(1, 64, 0));
        place(redCouch, new class_2338(2, 64, 0));
        System.out.println("  a row: " + states(new class_2338(0, 64, 0), new class_2338(1, 64, 0), new class_2338(2, 64, 0)));
        // Yaw 270 and then yaw 0 give the couches at z -3 and z -2 different facings, so they meet
        // at a corner.
        player.setRotation(270, 0);
        place(redCouch, new class_2338(3, 64, -3));
        player.setRotation(0, 0);
        place(redCouch, new class_2338(3, 64, -2));
        System.out.println("  a corner: " + states(new class_2338(3, 64, -2), new class_2338(3, 64, -3)));
        // A plain wrench, then a sneaking one, on the middle couch. In FurnitureTest these change
        // PART and FACING respectively.
        wrench(new class_2338(1, 64, 0), false);
        System.out.println("  wrench: " + states(new class_2338(1, 64, 0)));
        wrench(new class_2338(1, 64, 0), true);
        System.out.println("  wrench, sneaking: " + states(new class_2338(1, 64, 0)));

        System.out.println("4. coffee tables");
        // The table at (0, 5) has table neighbours at (0, 4) and (1, 5), on two sides, which
        // FurnitureTest expects to produce a CORNER type.
        place(FurnitureBlocks.COFFEE_TABLE, new class_2338(0, 64, 4));
        place(FurnitureBlocks.COFFEE_TABLE, new class_2338(1, 64, 5));
        place(FurnitureBlocks.COFFEE_TABLE, new class_2338(0, 64, 5));
        System.out.println("  " + states(new class_2338(0, 64, 5), new class_2338(0, 64, 4), new class_2338(1, 64, 5)));
        // A stone block at y 64 raises the table to y 65. Swapping it for class_2246.field_10124
        // afterwards shows what happens when the table loses its support.
        world.method_8652(new class_2338(4, 64, 6), class_2246.field_10170.method_9564(), 3);
        place(FurnitureBlocks.COFFEE_TABLE, new class_2338(4, 65, 6));
        System.out.println("  on a block: " + states(new class_2338(4, 65, 6)));
        world.method_8652(new class_2338(4, 64, 6), class_2246.field_10124.method_9564(), 3);
        System.out.println("  block under it gone: " + states(new class_2338(4, 65, 6)));

        System.out.println("5. lamps");
        class_2248 lamp = FurnitureBlocks.LAMPS.get(class_1767.field_7951);
        // Stacks three lamps in one column at y 64, 65 and 66, bottom first, so each new lamp
        // lands on the previous one.
        for (int y = 64; y <= 66; y++) {
            place(lamp, new class_2338(7, y, 7));
        }
        System.out.println("  a stack: " + states(new class_2338(7, 64, 7), new class_2338(7, 65, 7), new class_2338(7, 66, 7)));
        // The head is clicked twice. The lines print the bottom lamp's light after each click and
        // the head's light after the second.
        click(new class_2338(7, 66, 7));
        System.out.println("  top clicked: " + states(new class_2338(7, 64, 7), new class_2338(7, 65, 7), new class_2338(7, 66, 7))
                + ", light " + world.method_8320(new class_2338(7, 64, 7)).getLuminance());
        click(new class_2338(7, 66, 7));
        System.out.println("  top clicked again: light " + world.method_8320(new class_2338(7, 64, 7)).getLuminance() + "/" + world.method_8320(new class_2338(7, 66, 7)).getLuminance());
        System.out.println("  stem clicked: " + click(new class_2338(7, 65, 7)));
        wrench(new class_2338(7, 66, 7), false);
        wrench(new class_2338(7, 65, 7), true);
        System.out.println("  wrench on the top, sneaking wrench on the stem: " + states(new class_2338(7, 65, 7), new class_2338(7, 66, 7)));

        System.out.println("6. data generation");
        Path out = Path.of("generated");
        // Reverse path order lists files before the directories that contain them, so each
        // directory is already empty when its turn comes. delete's results are ignored.
        if (Files.exists(out)) {
            try (Stream<Path> files = Files.walk(out)) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        List<Path> written = FabricDataGenerator.run(out, MikesFurniture.MOD_ID);
        System.out.println("  " + written.size() + " files, e.g.:");
        for (String file : new String[] {"data/mikes-furniture/recipes/light_blue_chaise.json", "data/mikes-furniture/recipes/wrench.json",
                "data/mikes-furniture/loot_tables/blocks/coffee_table.json", "data/minecraft/tags/blocks/tag_33713.json"}) {
            // Runs of whitespace collapse to one space. Then anything past 300 characters becomes
            // "...", and a file of 300 characters or fewer prints whole.
            System.out.println("  " + file + ": " + Files.readString(out.resolve(file)).replaceAll("\\s+", " ").replaceAll("(.{300}).+", "$1..."));
        }
        String lang = Files.readString(out.resolve("assets/mikes-furniture/lang/en_us.json"));
        // Counts all lines of the lang file and keeps, trimmed, only those mentioning
        // light_blue_lamp or wrench.
        System.out.println("  lang: " + lang.lines().count() + " lines, " + lang.lines().filter(l -> l.contains("light_blue_lamp") || l.contains("wrench")).map(String::trim).toList());
    }

    private static String ids(Iterable<?> registry) {
        // Copied into a list because the entries are streamed twice: once to count and once to
        // pick examples.
        List<?> entries = StreamSupport.stream(registry.spliterator(), false).toList();
        long count = entries.stream().map(e -> idOf(e)).filter(id -> id.method_12836().equals(MikesFurniture.MOD_ID)).count();
        return count + " of the mod, e.g. " + entries.stream().map(Example::idOf).filter(id -> id.method_12836().equals(MikesFurniture.MOD_ID)).limit(4).toList();
    }

    private static class_2960 idOf(Object entry) {
        // class_1935 entries use class_1935.idOf. Anything else is cast to class_1299 and looked
        // up in field_41177, which only fits the entity-type registry passed in by main.
        return entry instanceof class_1935 c ? class_1935.idOf(c) : class_7923.field_41177.method_10221((class_1299<?>) entry);
    }

    /** The player, facing its current way, uses the block's item on the (empty, so replaceable) space at pos. */
    private static void place(class_2248 block, class_2338 pos) {
        player.setStackInHand(class_1268.field_5808, new class_1799(block));
        click(pos);
    }

    private static Object click(class_2338 pos) {
        // Every place, wrench and direct click goes through this one interaction, so all of them
        // hit the same point and side. The result is returned for the caller that prints it.
        return player.interactBlock(class_1268.field_5808, new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
    }

    private static void wrench(class_2338 pos, boolean sneaking) {
        // The wrench and sneaking last for this click only. Resetting both afterwards makes the
        // next click an empty-hand, non-sneaking one.
        class_1792 held = MikesFurniture.WRENCH_ITEM;
        player.setStackInHand(class_1268.field_5808, new class_1799(held));
        player.setSneaking(sneaking);
        click(pos);
        player.setSneaking(false);
        player.setStackInHand(class_1268.field_5808, class_1799.field_8037);
    }

    private static String states(class_2338... positions) {
        // Prints each position as x,y,z followed by its current block state, in the order the
        // positions were given.
        return Stream.of(positions).map(p -> p.method_10263() + "," + p.method_10264() + "," + p.method_10260() + " " + world.method_8320(p)).toList().toString();
    }
}
