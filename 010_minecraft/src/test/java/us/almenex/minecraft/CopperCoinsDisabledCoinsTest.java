/*
 * Checks that with copper and silver switched off only gold stays in use. The COPPER_COINS_GROUP
 * icon becomes the gold coin. A joining player still gets the welcome message and a joined_before
 * score of 1. A villager carrying both provider tags leaves the vote score alone.
 */
package us.almenex.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CopperCoinsDisabledCoinsTest {
    @Test
    void disabledCoinsAreLeftOutOfTheIconGiftAndVillagers() throws Exception {
        Path config = Path.of("config", "copper-coins.json");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "{\"enableCopper\": false, \"enableSilver\": false, \"enableBetaJim\": true}");
        MinecraftServer server = new MinecraftServer();
        assertEquals("1 copper-coins:gold_coin", CopperCoins.COPPER_COINS_GROUP.getIcon().toString());

        class_3218 world = new class_3218(server, new class_5321<class_1937>(new class_2960("minecraft", "dimension"), new class_2960("minecraft", "overworld")), 1L);
        class_3222 player = new class_3222(world, new GameProfile(UUID.randomUUID(), "Steve"));
        server.connect(player);
        assertEquals("Welcome Steve to L&M!", player.messages.getFirst());
        assertEquals(1, CopperCoinsDailyTest.score(server.method_3845(), "joined_before"));

        class_269 board = server.method_3845();
        // The vote objective is created here, and its score is set under the lower-case name
        // "steve", the same key CopperCoinsTest uses for jans_vote_board.
        board.method_1168("jans_vote_board", class_274.field_1468, class_2561.method_43470("j"), class_274.class_275.field_1472);
        board.method_1180("steve", board.method_1165("jans_vote_board")).method_1128(2);
        class_1646 jim = new class_1299<>(class_1646::new, 0.6f).method_5883(world);
        jim.addCommandTag("coin_provider");
        jim.addCommandTag("vote_coin_provider");
        // One interaction with a villager carrying both tags is expected to leave
        // daily_copper_total at 1 and the vote score still at 2, so with silver disabled no vote
        // coin is taken.
        jim.interactMob(player, class_1268.field_5808);
        assertEquals(1, CopperCoinsDailyTest.score(board, "daily_copper_total"));
        assertEquals(2, board.method_1180("steve", board.method_1165("jans_vote_board")).method_1126());
    }
}
