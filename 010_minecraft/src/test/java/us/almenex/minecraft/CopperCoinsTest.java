/*
 * Exercises the coin mod with default settings on one server, world and player, all created once
 * after the config is deleted so the mod writes fresh defaults. Block tests place and grow piles
 * on FLOOR through click. Item tests convert coins through use. Villager tests read and change
 * scoreboard objectives. All tests share the world and inventory, so the pile tests put PILE back
 * to the class_2246.field_10124 state, and payout checks empty the inventory first.
 */
package us.almenex.minecraft;

import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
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
import net.minecraft.class_2680;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CopperCoinsTest {
    static final Path CONFIG = Path.of("config", "copper-coins.json");
    static final class_2338 FLOOR = new class_2338(0, 63, 0);
    /**
     * This is method_10084 of FLOOR; the tests expect a pile placed by clicking the top face of
     * FLOOR to appear here.
     */
    static final class_2338 PILE = FLOOR.method_10084();
    static MinecraftServer server;
    static class_3218 world;
    static class_3222 player;

    @BeforeAll
    static void start() throws Exception {
        Files.deleteIfExists(CONFIG);
        server = new MinecraftServer();
        world = new class_3218(server, new class_5321<class_1937>(new class_2960("minecraft", "dimension"), new class_2960("minecraft", "overworld")), 1L);
        player = new class_3222(world, new GameProfile(UUID.randomUUID(), "Steve"));
        // The rotation is fixed so a placed pile's FACING is predictable; with it, a new pile is
        // expected to face class_2350.field_11035.
        player.setRotation(180, 0);
        // Sets a class_2246.field_10170 block at FLOOR with flag 3; its top face is the surface
        // the placement tests click.
        world.method_8652(FLOOR, class_2246.field_10170.method_9564(), 3);
    }

    /**
     * Puts held in the main hand and clicks the class_2350.field_11036 face of pos, then returns
     * the interaction result. Placement takes coins from this same stack, which is why the
     * placement test reads the hand afterwards.
     */
    static class_1269 click(class_2338 pos, class_1799 held) {
        player.setStackInHand(class_1268.field_5808, held);
        return player.interactBlock(class_1268.field_5808, new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
    }

    /**
     * Empties all 36 slots first, so conversion output lands in slots 0 and 1 with nothing left
     * from earlier tests. It then uses held in the given sneak state and clears sneaking so later
     * clicks are not affected.
     */
    static List<class_1799> use(class_1799 held, boolean sneaking) {
        for (int slot = 0; slot < 36; slot++) player.method_31548().setStack(slot, class_1799.field_8037);
        player.setSneaking(sneaking);
        player.setStackInHand(class_1268.field_5808, held);
        player.interactItem(class_1268.field_5808);
        player.setSneaking(false);
        return List.of(player.method_31548().method_5438(0), player.method_31548().method_5438(1));
    }

    static int count(class_2338 pos) {
        return world.method_8320(pos).method_11654(CoinBlock.COUNT);
    }

    @Test
    void defaultsAreWrittenAndEveryCoinRegistered() throws Exception {
        // Because start deleted the config, these values come from the file the mod wrote: gold on
        // and a copper stack limit of 50, which also matches the registered item.
        var json = JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
        assertTrue(json.get("enableGold").getAsBoolean());
        assertEquals(50, json.get("maxCopperStack").getAsInt());
        assertEquals(50, CopperCoins.COPPER_COIN.getMaxCount());
        assertSame(CopperCoins.GOLD_COIN, class_7923.field_41178.get(new class_2960("copper-coins", "gold_coin")));
        assertSame(CopperCoins.SILVER_COIN_BLOCK, class_7923.field_41175.get(new class_2960("copper-coins", "silver_coins")));
        assertEquals("[1 copper-coins:copper_coin, 1 copper-coins:silver_coin, 1 copper-coins:gold_coin]", CopperCoins.COPPER_COINS_GROUP.getDisplayStacks().toString());
    }

    @Test
    void placesOnePileFacingThePlayerOnlyOnASturdyFace() {
        // Water at (3,63,0) has no sturdy top face. Both a click on it and a click at (0,70,0),
        // where the test set no block, must return field_5814 and place nothing.
        world.method_8652(new class_2338(3, 63, 0), class_2246.WATER.method_9564(), 3);
        assertEquals(class_1269.field_5814, click(new class_2338(0, 70, 0), new class_1799(CopperCoins.COPPER_COIN, 2)));
        assertEquals(class_1269.field_5814, click(new class_2338(3, 63, 0), new class_1799(CopperCoins.COPPER_COIN, 2)));
        assertTrue(world.method_8320(new class_2338(3, 64, 0)).isAir());
        // Clicking FLOOR with 2 silver coins should make one SILVER pile with count 1 facing
        // field_11035, leaving 1 coin in the hand.
        click(FLOOR, new class_1799(CopperCoins.SILVER_COIN, 2));
        class_2680 pile = world.method_8320(PILE);
        assertEquals(CoinBlock.CoinType.SILVER, pile.method_11654(CoinBlock.TYPE));
        assertEquals(class_2350.field_11035, pile.method_11654(CoinBlock.FACING));
        assertEquals(1, count(PILE));
        assertEquals(1, player.method_5998(class_1268.field_5808).method_7947());
        world.method_8652(PILE, class_2246.field_10124.method_9564(), 3);
    }

    @Test
    void convertsCoinsBothWays() {
        // Conversion steps are 5 copper to 1 silver and 20 silver to 1 gold. So 12 copper give 7
        // copper and 1 silver, and 4 copper stay as they are. Likewise 21 silver give 1 silver and
        // 1 gold, while 19 silver stay.
        assertEquals("[7 copper-coins:copper_coin, 1 copper-coins:silver_coin]", use(new class_1799(CopperCoins.COPPER_COIN, 12), false).toString());
        assertEquals("[4 copper-coins:copper_coin, 0 minecraft:air]", use(new class_1799(CopperCoins.COPPER_COIN, 4), false).toString());
        assertEquals("[1 copper-coins:silver_coin, 1 copper-coins:gold_coin]", use(new class_1799(CopperCoins.SILVER_COIN, 21), false).toString());
        assertEquals("[19 copper-coins:silver_coin, 0 minecraft:air]", use(new class_1799(CopperCoins.SILVER_COIN, 19), false).toString());
        // Sneaking breaks one coin down: 2 silver give 1 silver and 5 copper, and 1 gold gives 20
        // silver. Without sneaking, 1 gold has no higher coin and stays.
        assertEquals("[1 copper-coins:silver_coin, 5 copper-coins:copper_coin]", use(new class_1799(CopperCoins.SILVER_COIN, 2), true).toString());
        assertEquals("[20 copper-coins:silver_coin, 0 minecraft:air]", use(new class_1799(CopperCoins.GOLD_COIN, 1), true).toString());
        assertEquals("[1 copper-coins:gold_coin, 0 minecraft:air]", use(new class_1799(CopperCoins.GOLD_COIN, 1), false).toString());
    }

    @Test
    void pilesGrowToTheirLimitShrinkWhenSneakingAndResistWhenInvincible() {
        // The first click on FLOOR starts a copper pile at count 1. Three more clicks stop at 3,
        // so 3 is the copper limit, and silver coins do not add to a copper pile.
        click(FLOOR, new class_1799(CopperCoins.COPPER_COIN, 9));
        for (int i = 0; i < 3; i++) click(PILE, new class_1799(CopperCoins.COPPER_COIN, 9));
        assertEquals(3, count(PILE));
        click(PILE, new class_1799(CopperCoins.SILVER_COIN, 9));
        assertEquals(3, count(PILE));
        // Sneaking with an empty hand takes one coin off the pile, from 3 to 2, and drops it as an
        // item entity holding a copper coin.
        player.setSneaking(true);
        click(PILE, class_1799.field_8037);
        player.setSneaking(false);
        assertEquals(2, count(PILE));
        assertTrue(world.entities().stream().anyMatch(e -> e instanceof class_1542 item && item.getStack().method_31574(CopperCoins.COPPER_COIN)));
        // With INVINCIBLE set, adding coins returns field_5814 and leaves the count at 2, and
        // mineBlock with 1000 fails. Only after field_7477 is set on method_31549 does mineBlock
        // with 1 succeed; the flag is cleared again for later tests.
        world.method_8652(PILE, world.method_8320(PILE).method_11657(CoinBlock.INVINCIBLE, true), 3);
        assertEquals(class_1269.field_5814, click(PILE, new class_1799(CopperCoins.COPPER_COIN, 9)));
        assertEquals(2, count(PILE));
        assertFalse(player.mineBlock(PILE, 1000));
        player.method_31549().field_7477 = true;
        assertTrue(player.mineBlock(PILE, 1));
        player.method_31549().field_7477 = false;

        // A silver pile at 3 reaches 4 after two clicks, so silver stops at 4, one more than
        // copper. Its outline boxes must also differ between facings field_11043 and field_11034.
        class_2680 silver = CopperCoins.SILVER_COIN_BLOCK.method_9564().method_11657(CoinBlock.TYPE, CoinBlock.CoinType.SILVER).method_11657(CoinBlock.COUNT, 3);
        world.method_8652(PILE, silver, 3);
        click(PILE, new class_1799(CopperCoins.SILVER_COIN, 9));
        click(PILE, new class_1799(CopperCoins.SILVER_COIN, 9));
        assertEquals(4, count(PILE));
        assertNotEquals(bounds(silver.method_11657(CoinBlock.FACING, class_2350.field_11043)), bounds(silver.method_11657(CoinBlock.FACING, class_2350.field_11034)));
        world.method_8652(PILE, class_2246.field_10124.method_9564(), 3);
    }

    /**
     * Lists the x0 and z0 corner of each outline box of state at PILE, giving text that can be
     * compared between facings.
     */
    static String bounds(class_2680 state) {
        StringBuilder boxes = new StringBuilder();
        state.getOutlineShape(world, PILE).method_1089((x0, y0, z0, x1, y1, z1) -> boxes.append(x0).append(',').append(z0).append(';'));
        return boxes.toString();
    }

    @Test
    void taggedVillagersPayFromScoresInsteadOfTrading() {
        // The daily score is stored under "Steve" and the vote score under lower-case "steve";
        // each is read back under the name it was set under.
        class_269 board = server.method_3845();
        board.method_1168("daily_copper_total", class_274.field_1468, class_2561.method_43470("d"), class_274.class_275.field_1472);
        board.method_1168("jans_vote_board", class_274.field_1468, class_2561.method_43470("j"), class_274.class_275.field_1472);
        board.method_1180("Steve", board.method_1165("daily_copper_total")).method_1128(1);
        board.method_1180("steve", board.method_1165("jans_vote_board")).method_1128(2);
        class_1299<class_1646> type = new class_1299<>(class_1646::new, 0.6f);
        class_1646 jim = type.method_5883(world);
        jim.addCommandTag("coin_provider");
        class_1646 jan = type.method_5883(world);
        jan.addCommandTag("vote_coin_provider");
        for (int slot = 0; slot < 36; slot++) player.method_31548().setStack(slot, class_1799.field_8037);
        // Jim is clicked twice with one daily coin owed, so the score ends at 0 and only one
        // copper coin is paid. Jan pays one silver coin from a vote score of 2, leaving 1.
        jim.interactMob(player, class_1268.field_5808);
        jim.interactMob(player, class_1268.field_5808);
        jan.interactMob(player, class_1268.field_5808);
        assertNull(jim.method_8257());
        assertNull(jan.method_8257());
        assertEquals(0, board.method_1180("Steve", board.method_1165("daily_copper_total")).method_1126());
        assertEquals(1, board.method_1180("steve", board.method_1165("jans_vote_board")).method_1126());
        assertEquals("[1 copper-coins:copper_coin, 1 copper-coins:silver_coin]", List.of(player.method_31548().method_5438(0), player.method_31548().method_5438(1)).toString());
        // Unlike the two tagged villagers, whose method_8257 stays null, a plain villager returns
        // the player from method_8257 after the same interaction.
        class_1646 plain = type.method_5883(world);
        plain.interactMob(player, class_1268.field_5808);
        assertSame(player, plain.method_8257());

        // With every slot full of 64 field_19044, paid coins cannot enter the inventory. They are
        // expected as new item entities after index before, the copper coin from Jim first and
        // then the silver coin from Jan.
        for (int slot = 0; slot < 36; slot++) player.method_31548().setStack(slot, new class_1799(class_1802.field_19044, 64));
        board.method_1180("Steve", board.method_1165("daily_copper_total")).method_1128(1);
        int before = world.entities().size();
        jim.interactMob(player, class_1268.field_5808);
        jan.interactMob(player, class_1268.field_5808);
        assertEquals("[1 copper-coins:copper_coin, 1 copper-coins:silver_coin]", world.entities().subList(before, world.entities().size()).stream().map(e -> ((class_1542) e).getStack()).toList().toString());
        for (int slot = 0; slot < 36; slot++) player.method_31548().setStack(slot, class_1799.field_8037);
    }

    @Test
    void tradesAddCoinValueAndCountGravestoneScripts() {
        class_269 board = server.method_3845();
        board.method_1168("total_cc_traded", class_274.field_1468, class_2561.method_43470("t"), class_274.class_275.field_1472);
        board.method_1168("graveWhitelist", class_274.field_1468, class_2561.method_43470("g"), class_274.class_275.field_1472);
        class_1646 villager = new class_1646(new class_1299<>(class_1646::new, 0.6f), world);
        villager.interactMob(player, class_1268.field_5808);
        // Total_CC is expected to sum the coin value, counted in copper, of both stacks of each
        // trade. Here 2 gold are 200, 3 silver are 15 and 7 copper are 7, giving 222; the
        // field_19044 stack adds nothing.
        villager.trade(new class_1914(new class_1799(CopperCoins.GOLD_COIN, 2), new class_1799(CopperCoins.SILVER_COIN, 3)));
        villager.trade(new class_1914(new class_1799(class_1802.field_19044, 4), new class_1799(CopperCoins.COPPER_COIN, 7)));
        assertEquals(222, board.method_1180("Total_CC", board.method_1165("total_cc_traded")).method_1126());
        // The named script is traded twice, first with three enchantments and then with a fourth
        // added, and Steve's graveWhitelist score is expected to end at 1.
        class_1799 script = new class_1799(class_1802.field_19044);
        script.setCustomName(class_2561.method_43470("Gravestone Script"));
        script.addEnchantment(class_1893.field_9103, 1);
        script.addEnchantment(class_1893.field_9101, 2);
        script.addEnchantment(class_1893.field_9132, 1);
        villager.trade(new class_1914(script, class_1799.field_8037));
        script.addEnchantment(class_1893.field_9129, 3);
        villager.trade(new class_1914(script, class_1799.field_8037));
        assertEquals(1, board.method_1180("Steve", board.method_1165("graveWhitelist")).method_1126());
    }
}
