/*
 * Checks that in instant mode the footer shows only the newest tick, even after just 20 ticks.
 */
package us.almenex.minecraft;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TabTPSInstantModeTest {
    @Test
    void instantFooterShowsTheNewestTickBeforeTheBufferIsFull() {
        MinecraftServer server = MinecraftServer.dedicated();
        ClientPacketListener client = new ClientPacketListener();
        ServerPlayer op = server.placeNewPlayer("Steve", Set.of(), client);
        server.getPlayerList().op(op);
        // Only an operator can run the command; one toggle turns the footer on.
        server.getCommands().performPrefixedCommand(op.createCommandSourceStack(), "/tabtps toggle");
        for (int tick = 0; tick < 20; tick++) {
            // Each tick takes 62,500,000 ns, which is 62.50 ms, so the footer reads MSPT 62.50 and
            // TPS 1000 / 62.5 = 16.00.
            server.tickServer(62_500_000L);
        }
        assertEquals("[gray]TPS: [#FF0000]16.00[dark_gray] | [gray]MSPT: [#FF0000]62.50", client.tabListFooter.toString());
    }
}
