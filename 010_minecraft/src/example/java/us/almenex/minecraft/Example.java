/*
 * Walks the copper coins mod through one game session, then reruns itself in child processes with
 * different config files. With no argument, it deletes the config and starts the server, then
 * prints what was registered and the creative tab. It then tries coin placement, item use, coin
 * piles and villagers driven by the scoreboard, and finally calls restart three times. Each child
 * gets its step name as args[0], keeps the config written for it and runs only that step's branch.
 */
package us.almenex.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1893;
import net.minecraft.class_1914;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Starts without a config and plays with coins, piles and villagers; then restarts with gold off, copper stacks of 20
 * and the daily rewards on (last reset today), again with the last reset yesterday in Chicago, and with a broken file.
 */
public class Example {
    /**
     * A relative path, resolved against the working directory, which child processes inherit, so
     * parent and children see the same file.
     */
    static final Path CONFIG = Path.of("config", "copper-coins.json");
    static MinecraftServer server;
    static class_3218 world;
    static class_3222 steve;

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            // Only the first run deletes the file; children start with the file that restart just
            // wrote.
            Files.deleteIfExists(CONFIG);
        }
        server = new MinecraftServer();
        world = new class_3218(server, new class_5321<class_1937>(new class_2960("minecraft", "dimension"), new class_2960("minecraft", "overworld")), 1L);
        steve = new class_3222(world, new GameProfile(UUID.randomUUID(), "Steve"));
        // Read after the server is created, to show the config as the start left it;
        // Files.readString throws if no file exists by then. Runs of whitespace are collapsed so
        // the JSON prints on one line.
        System.out.println("== start, config now: " + Files.readString(CONFIG).replaceAll("\\s+", " "));
        List<String> registered = new ArrayList<>();
        class_7923.field_41178.forEach(item -> {
            if (class_7923.field_41178.method_10221(item).method_12836().equals(CopperCoins.MOD_ID)) registered.add("item " + item + " (stacks to " + item.getMaxCount() + ")");
        });
        class_7923.field_41175.forEach(block -> {
            if (class_7923.field_41175.method_10221(block).method_12836().equals(CopperCoins.MOD_ID)) registered.add("block " + class_7923.field_41175.method_10221(block));
        });
        System.out.println("registered: " + registered);
        System.out.println("creative tab lists: " + CopperCoins.COPPER_COINS_GROUP.getDisplayStacks());
        // The empty label is the parent's branch, "today" and "yesterday" select the child steps,
        // and any other argument, such as "broken", reaches the default.
        switch (args.length == 0 ? "" : args[0]) {
            case "" -> {
                coins();
                villagers();
                // Each lastResetEpochDay is the current Chicago calendar day as an epoch-day
                // count, then one less for the second restart. The third config is cut off after
                // its first field, so it is not valid JSON.
                restart("{\"enableGold\": false, \"maxCopperStack\": 20, \"enableBetaJim\": true, \"lastResetEpochDay\": " + LocalDate.now(ZoneId.of("America/Chicago")).toEpochDay() + "}", "today");
                restart("{\"enableBetaJim\": true, \"lastResetEpochDay\": " + (LocalDate.now(ZoneId.of("America/Chicago")).toEpochDay() - 1) + "}", "yesterday");
                restart("{\"enableGold\": false,", "broken");
            }
            case "today" -> {
                join("Steve joins for the first time");
                // Removing the player between the two joins makes the second join a rejoin on the
                // same day.
                server.method_3760().remove(steve);
                join("Steve leaves and joins again the same day");
                for (int halfHour = 1; halfHour <= 5; halfHour++) {
                    // 36000 ticks at 20 ticks a second make 30 minutes, so the five rounds print
                    // after 30, 60, 90, 120 and 150 minutes. Messages are cleared after each print
                    // so that a line shows only that half-hour's messages.
                    for (int tick = 0; tick < 36000; tick++) {
                        server.tick();
                    }
                    System.out.println("after " + halfHour * 30 + " minutes online: " + scores() + ", messages " + steve.messages);
                    steve.messages.clear();
                }
            }
            case "yesterday" -> {
                join("Steve joins");
                // Twenty ticks reach what the printed text calls the first 20-tick check. The
                // config is printed again afterwards to show whether it changed.
                for (int tick = 0; tick < 20; tick++) {
                    server.tick();
                }
                System.out.println("first 20-tick check after Chicago midnight: " + scores() + ", messages " + steve.messages);
                System.out.println("config now: " + Files.readString(CONFIG).replaceAll("\\s+", " "));
            }
            default -> System.out.println("the broken config is left as it was: " + Files.readString(CONFIG));
        }
    }

    static void join(String what) {
        server.connect(steve);
        // Printed right after connecting and before any tick, so the inventory, scores and
        // messages are the ones the join produced. Clearing the messages keeps them out of the
        // next print.
        System.out.println(what + ": inventory " + inventory() + ", scores " + scores() + ", messages " + steve.messages);
        steve.messages.clear();
    }

    static String scores() {
        class_269 board = server.method_3845();
        StringBuilder out = new StringBuilder();
        for (String name : new String[] {"joined_before", "daily_joined", "ticks_since_join", "thirty_min_done", "daily_copper_total"}) {
            // An objective that does not exist prints as "-" instead of being passed on as null;
            // existing ones print Steve's score.
            out.append(name).append('=').append(board.method_1165(name) == null ? "-" : board.method_1180("Steve", board.method_1165(name)).method_1126()).append(' ');
        }
        return out.toString().trim();
    }

    static String inventory() {
        List<String> stacks = new ArrayList<>();
        for (int slot = 0; slot < steve.method_31548().method_5439(); slot++) {
            if (!steve.method_31548().method_5438(slot).method_7960()) stacks.add(steve.method_31548().method_5438(slot).toString());
        }
        return stacks.toString();
    }

    /** Clicks the block's face with the stack in hand; the result, the block at {@code shown} and what is left in hand. */
    static String click(class_2338 pos, class_2350 side, class_1799 held, class_2338 shown) {
        steve.setStackInHand(class_1268.field_5808, held);
        // The click aims at the centre of pos on the given side. shown may differ from pos, as
        // when clicking the top of the floor shows the block above it.
        return steve.interactBlock(class_1268.field_5808, new class_3965(class_243.method_24953(pos), side, pos, false)) + ", block " + world.method_8320(shown) + ", hand " + steve.method_5998(class_1268.field_5808);
    }

    static String use(class_1799 held, boolean sneaking) {
        steve.setSneaking(sneaking);
        // Slots 0 to 35 are emptied first so that the inventory printed afterwards shows what this
        // use produced. The hand is filled after the loop, so the loop cannot wipe it even if the
        // hand is one of those slots.
        for (int slot = 0; slot < 36; slot++) {
            steve.method_31548().setStack(slot, class_1799.field_8037);
        }
        steve.setStackInHand(class_1268.field_5808, held);
        steve.interactItem(class_1268.field_5808);
        steve.setSneaking(false);
        return "hand " + steve.method_5998(class_1268.field_5808) + ", inventory " + inventory();
    }

    static void coins() {
        class_2338 floor = new class_2338(0, 63, 0);
        // A field_10170 block at y 63 makes a floor whose top face borders y 64, where the pile is
        // clicked later. The water at x 3 gives a second surface to click.
        world.method_8652(floor, class_2246.field_10170.method_9564(), 3);
        world.method_8652(new class_2338(3, 63, 0), class_2246.WATER.method_9564(), 3);
        // Stands south of the floor block at z 3.5 with yaw 180, which the printed label calls
        // facing north.
        steve.setPos(0.5, 64, 3.5);
        steve.setRotation(180, 0);
        System.out.println("copper coin on the stone's top face (player facing north): " + click(floor, class_2350.field_11036, new class_1799(CopperCoins.COPPER_COIN, 10), floor.method_10084()));
        System.out.println("copper coin on air: " + click(new class_2338(0, 70, 0), class_2350.field_11036, new class_1799(CopperCoins.COPPER_COIN, 10), new class_2338(0, 71, 0)));
        System.out.println("copper coin on water: " + click(new class_2338(3, 63, 0), class_2350.field_11036, new class_1799(CopperCoins.COPPER_COIN, 10), new class_2338(3, 64, 0)));

        // Each use starts from an emptied inventory, so the results can be compared: 12 and 3
        // copper, 21 silver, then sneaking and standing uses of silver and gold.
        System.out.println("use 12 copper: " + use(new class_1799(CopperCoins.COPPER_COIN, 12), false));
        System.out.println("use 3 copper: " + use(new class_1799(CopperCoins.COPPER_COIN, 3), false));
        System.out.println("use 21 silver: " + use(new class_1799(CopperCoins.SILVER_COIN, 21), false));
        System.out.println("sneak-use 2 silver: " + use(new class_1799(CopperCoins.SILVER_COIN, 2), true));
        System.out.println("sneak-use 1 gold: " + use(new class_1799(CopperCoins.GOLD_COIN, 1), true));
        System.out.println("use 1 gold: " + use(new class_1799(CopperCoins.GOLD_COIN, 1), false));

        class_2338 pile = new class_2338(0, 64, 0);
        // Three clicks with five copper coins each, all on (0, 64, 0), the block above the floor
        // clicked earlier.
        for (int i = 0; i < 3; i++) {
            System.out.println("click the pile with a copper coin: " + click(pile, class_2350.field_11036, new class_1799(CopperCoins.COPPER_COIN, 5), pile));
        }
        steve.setSneaking(true);
        // With sneaking on and the field_8037 stack in hand, the pile is clicked, and then every
        // item entity in the world is listed as what dropped.
        System.out.println("sneak-click the pile: " + click(pile, class_2350.field_11036, class_1799.field_8037, pile) + ", dropped " + world.entities().stream().filter(e -> e instanceof class_1542).map(e -> ((class_1542) e).getStack()).toList());
        steve.setSneaking(false);
        // Sets INVINCIBLE on the pile's current state and keeps its other properties, so the click
        // and the mining below run against the same pile.
        world.method_8652(pile, world.method_8320(pile).method_11657(CoinBlock.INVINCIBLE, true), 3);
        System.out.println("invincible pile clicked: " + click(pile, class_2350.field_11036, new class_1799(CopperCoins.COPPER_COIN, 5), pile));
        // mineBlock gets 100 ticks in survival and 1 in creative; creative sets field_7477 only
        // around that single call.
        System.out.println("invincible pile mined for 100 ticks in survival: broken " + steve.mineBlock(pile, 100) + "; in creative: broken " + creative(() -> steve.mineBlock(pile, 1)));
        for (class_2350 facing : new class_2350[] {class_2350.field_11043, class_2350.field_11034}) {
            // The same four-coin silver pile is built facing field_11043 and then field_11034, so
            // the two printed footprints show how facing turns the outline.
            world.method_8652(pile, CopperCoins.SILVER_COIN_BLOCK.method_9564().method_11657(CoinBlock.TYPE, CoinBlock.CoinType.SILVER).method_11657(CoinBlock.FACING, facing).method_11657(CoinBlock.COUNT, 4), 3);
            // b holds minX, minY, minZ, maxX, maxY, maxZ. The minimums start at 1 and the maximums
            // at 0, so the first box sets them. Only x and z are updated, because the print shows
            // just the footprint.
            double[] b = {1, 1, 1, 0, 0, 0};
            world.method_8320(pile).getOutlineShape(world, pile).method_1089((x0, y0, z0, x1, y1, z1) -> {
                b[0] = Math.min(b[0], x0); b[2] = Math.min(b[2], z0); b[3] = Math.max(b[3], x1); b[5] = Math.max(b[5], z1);
            });
            System.out.printf("hitbox of 4 silver facing %s: x %.3f..%.3f, z %.3f..%.3f%n", facing, b[0], b[3], b[2], b[5]);
        }
        // This click hits the pile left by the last loop pass, which faces field_11034.
        System.out.println("silver pile of 4 clicked with silver: " + click(pile, class_2350.field_11036, new class_1799(CopperCoins.SILVER_COIN, 5), pile));
    }

    static boolean creative(java.util.function.BooleanSupplier action) {
        steve.method_31549().field_7477 = true;
        boolean result = action.getAsBoolean();
        steve.method_31549().field_7477 = false;
        return result;
    }

    static void villagers() {
        class_269 board = server.method_3845();
        for (String name : new String[] {"daily_copper_total", "jans_vote_board", "total_cc_traded", "graveWhitelist"}) {
            // Four objectives are created here because the score reads below look objectives up by
            // name.
            board.method_1168(name, class_274.field_1468, class_2561.method_43470(name), class_274.class_275.field_1472);
        }
        // daily_copper_total for "Steve" starts at 2. The vote board is set and later read for
        // lowercase "steve", which is a separate holder name on the scoreboard.
        board.method_1180("Steve", board.method_1165("daily_copper_total")).method_1128(2);
        board.method_1180("steve", board.method_1165("jans_vote_board")).method_1128(1);
        class_1299<class_1646> type = new class_1299<>(class_1646::new, 0.6f);
        class_1646 jim = type.method_5883(world);
        jim.addCommandTag("coin_provider");
        class_1646 jan = type.method_5883(world);
        jan.addCommandTag("vote_coin_provider");
        // Slot 0 is emptied so that the inventory print shows what each villager click gives.
        steve.method_31548().setStack(0, class_1799.field_8037);
        for (int i = 1; i <= 3; i++) {
            System.out.println("click coin_provider villager (" + i + "): " + jim.interactMob(steve, class_1268.field_5808) + ", trading with " + jim.method_8257()
                    + ", daily_copper_total " + board.method_1180("Steve", board.method_1165("daily_copper_total")).method_1126() + ", inventory " + inventory() + ", messages " + steve.messages);
            steve.messages.clear();
        }
        // Besides the vote score and the inventory, this prints how many particles and sounds the
        // world recorded after the click.
        System.out.println("click vote_coin_provider villager: " + jan.interactMob(steve, class_1268.field_5808) + ", jans_vote_board " + board.method_1180("steve", board.method_1165("jans_vote_board")).method_1126()
                + ", inventory " + inventory() + ", messages " + steve.messages + ", particles " + world.particles.size() + ", sounds " + world.sounds.size());

        class_1646 trader = type.method_5883(world);
        System.out.println("click plain villager: " + trader.interactMob(steve, class_1268.field_5808) + ", trading with " + trader.method_8257().method_5477().getString());
        // These two payments should add up under holder "Total_CC" in total_cc_traded; the second
        // trade pays copper with the field_8037 stack as its second stack.
        trader.trade(new class_1914(new class_1799(CopperCoins.GOLD_COIN, 2), new class_1799(CopperCoins.SILVER_COIN, 3)));
        trader.trade(new class_1914(new class_1799(CopperCoins.COPPER_COIN, 7), class_1799.field_8037));
        System.out.println("after trades paid with 2 gold + 3 silver, then 7 copper: Total_CC " + board.method_1180("Total_CC", board.method_1165("total_cc_traded")).method_1126());
        for (int enchantments = 3; enchantments <= 4; enchantments++) {
            // A fresh script is built on each pass with three enchantments, plus field_9129 on the
            // second pass, so the whitelist score can be compared between three and four of them.
            class_1799 script = new class_1799(class_1802.field_19044);
            script.setCustomName(class_2561.method_43470("Gravestone Script"));
            script.addEnchantment(class_1893.field_9103, 1);
            script.addEnchantment(class_1893.field_9101, 1);
            script.addEnchantment(class_1893.field_9132, 1);
            if (enchantments == 4) script.addEnchantment(class_1893.field_9129, 1);
            trader.trade(new class_1914(script, class_1799.field_8037));
            System.out.println("trade paid with a \"Gravestone Script\" of " + enchantments + " of the four enchantments: graveWhitelist for Steve " + board.method_1180("Steve", board.method_1165("graveWhitelist")).method_1126());
        }
    }

    /** Writes the config and runs this example again in a new game process, with the same agent and classpath. */
    static void restart(String config, String step) throws Exception {
        Files.writeString(CONFIG, config);
        System.out.println();
        // The child runs the same Java executable; orElseThrow stops the restart if the platform
        // cannot report it.
        List<String> command = new ArrayList<>(List.of(ProcessHandle.current().info().command().orElseThrow()));
        // The JVM's input arguments are copied so that flags such as a Java agent carry over to
        // the child.
        command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
        command.addAll(List.of("-cp", System.getProperty("java.class.path"), Example.class.getName(), step));
        // inheritIO sends the child's output to this console, and waitFor blocks until the child
        // exits. Each child therefore reads its own config before the next restart overwrites the
        // shared file.
        new ProcessBuilder(command).inheritIO().start().waitFor();
    }
}
