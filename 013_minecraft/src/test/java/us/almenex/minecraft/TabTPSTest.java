/*
 * Runs one server through the whole feature: the hex header on join, the operator-only toggle, the
 * footer in instant mode, the switch to average mode, and turning it off again. Two players share
 * the server, so the footer can be checked both for the player who toggled and for one who did
 * not.
 */
package us.almenex.minecraft;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TabTPSTest {
    @Test
    void hexHeaderOnJoinAndOperatorTogglesFooterComputedFromTickTimes() throws Exception {
        Path configFile = Path.of("config/tab-tps.json");
        Files.createDirectories(configFile.getParent());
        Files.writeString(configFile, "{\"headerText\": \"Survival\", \"headerColor\": \"#FFAA00\"}");
        MinecraftServer server = MinecraftServer.dedicated();
        ClientPacketListener opClient = new ClientPacketListener();
        ClientPacketListener otherClient = new ClientPacketListener();
        ServerPlayer op = server.placeNewPlayer("Steve", Set.of(), opClient);
        server.getPlayerList().op(op);
        ServerPlayer other = server.placeNewPlayer("Alex", Set.of(), otherClient);
        assertEquals("[#FFAA00]Survival", opClient.tabListHeader.toString());

        // Sent by a non-operator, the command gets the unknown-command reply, as if it did not
        // exist for this player.
        run(server, other, "tabtps toggle");
        assertEquals("Unknown or incomplete command: tabtps toggle", other.messages.getLast().getString());
        run(server, op, "/tabtps toggle");
        assertEquals("§7TabTPS is now §aENABLED", op.messages.getLast().getString());

        // Runs 100 ticks at 30 ms and then 20 at 100 ms; instant mode shows only the last tick, so
        // MSPT is 100.00 and TPS is 1000 / 100 = 10.00.
        for (int tick = 0; tick < 120; tick++) {
            server.tickServer(tick < 100 ? 30_000_000L : 100_000_000L);
        }
        assertEquals("[gray]TPS: [#FF0000]10.00[dark_gray] | [gray]MSPT: [#FF0000]100.00", opClient.tabListFooter.toString());
        // The footer is kept per player, so the other client, which never toggled, gets none.
        assertEquals("", otherClient.tabListFooter.getString());

        run(server, op, "/tabtps mode");
        assertEquals("§7TabTPS mode set to §aAVERAGE", op.messages.getLast().getString());
        // Average mode takes the last 100 ticks: 60 at 30 ms and 40 at 100 ms give (1800 + 4000) /
        // 100 = 58.00 ms and 1000 / 58 = 17.24 TPS. No other window length gives 58 from these
        // ticks.
        for (int tick = 0; tick < 20; tick++) {
            server.tickServer(100_000_000L);
        }
        assertEquals("[gray]TPS: [#FF0000]17.24[dark_gray] | [gray]MSPT: [#FF0000]58.00", opClient.tabListFooter.toString());

        // Toggling off clears both the header and the footer, and the ticks after it leave the
        // footer empty.
        run(server, op, "/tabtps toggle");
        assertEquals("", opClient.tabListHeader.getString() + opClient.tabListFooter.getString());
        for (int tick = 0; tick < 20; tick++) {
            server.tickServer(100_000_000L);
        }
        assertEquals("", opClient.tabListFooter.getString());
    }

    /**
     * Runs the command string as if the given player had typed it.
     */
    private static void run(MinecraftServer server, ServerPlayer player, String command) {
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
    }
}
