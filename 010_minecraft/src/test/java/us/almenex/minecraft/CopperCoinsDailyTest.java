/*
 * Takes a configured server through a login and many ticks to check the daily reward and the timed
 * coin scores. The config turns gold off, caps copper stacks at 20, switches on the Jim behaviour
 * and puts the last reset at yesterday. Scores are read from the method_3845 scoreboard through
 * score. Ticks run in blocks of 36000, which at 20 ticks a second is thirty minutes.
 */
package us.almenex.minecraft;

import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import net.minecraft.class_1937;
import net.minecraft.class_269;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class CopperCoinsDailyTest {
    @Test
    void configuredCoinsAndDailyRewards() throws Exception {
        // Today is taken in the America/Chicago zone because the test later expects
        // lastResetEpochDay to be rewritten to exactly this value. Writing today - 1 first makes
        // the login count as a new day.
        long today = LocalDate.now(ZoneId.of("America/Chicago")).toEpochDay();
        Path config = Path.of("config", "copper-coins.json");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "{\"enableGold\": false, \"maxCopperStack\": 20, \"enableBetaJim\": true, \"lastResetEpochDay\": " + (today - 1) + "}");
        MinecraftServer server = new MinecraftServer();
        assertNull(CopperCoins.GOLD_COIN);
        assertNull(CopperCoins.GOLD_COIN_BLOCK);
        assertEquals(20, CopperCoins.COPPER_COIN.getMaxCount());
        // With gold off, the group shows two stacks instead of the three seen with default
        // settings.
        assertEquals(2, CopperCoins.COPPER_COINS_GROUP.getDisplayStacks().size());

        class_3218 world = new class_3218(server, new class_5321<class_1937>(new class_2960("minecraft", "dimension"), new class_2960("minecraft", "overworld")), 1L);
        class_3222 player = new class_3222(world, new GameProfile(UUID.randomUUID(), "Steve"));
        server.connect(player);
        assertEquals("1 copper-coins:silver_coin", player.method_31548().method_5438(0).toString());
        assertEquals(List.of("Welcome Steve to L&M!", "[action bar] You received your daily login reward!"), player.messages);
        class_269 board = server.method_3845();
        for (int tick = 0; tick < 20; tick++) server.tick();
        assertEquals(2, score(board, "daily_copper_total"));
        assertEquals(today, JsonParser.parseString(Files.readString(config)).getAsJsonObject().get("lastResetEpochDay").getAsLong());
        // Reconnecting on the same day must not pay again: the total stays 2 and the message list
        // only grows from 2 to 3.
        server.method_3760().remove(player);
        server.connect(player);
        assertEquals(2, score(board, "daily_copper_total"));
        assertEquals(3, player.messages.size());

        board.method_1180("Steve", board.method_1165("daily_copper_total")).method_1128(0);
        // After the total is reset to 0, five blocks of 36000 ticks are expected to leave the
        // total at 4 and thirty_min_done at 5.
        for (int tick = 0; tick < 5 * 36000; tick++) server.tick();
        assertEquals(4, score(board, "daily_copper_total"));
        assertEquals(5, score(board, "thirty_min_done"));
        // With thirty_min_done at 2 and the total raised to 5, another thirty minutes must leave
        // thirty_min_done at 2 and end with the full-Jim message.
        board.method_1180("Steve", board.method_1165("thirty_min_done")).method_1128(2);
        board.method_1180("Steve", board.method_1165("daily_copper_total")).method_1128(5);
        for (int tick = 0; tick < 36000; tick++) server.tick();
        assertEquals(2, score(board, "thirty_min_done"));
        assertEquals("Jim is full of coins!\nPlease collect them to start gaining your daily coins.", player.messages.getLast());
    }

    /**
     * Reads the score stored under the exact name "Steve" for the given objective;
     * CopperCoinsDisabledCoinsTest reuses it.
     */
    static int score(class_269 board, String objective) {
        return board.method_1180("Steve", board.method_1165(objective)).method_1126();
    }
}
