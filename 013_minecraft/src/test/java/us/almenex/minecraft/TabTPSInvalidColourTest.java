/*
 * Checks that a header colour that is neither a known colour name nor a hex value is replaced by
 * red, while the configured header text is kept.
 */
package us.almenex.minecraft;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TabTPSInvalidColourTest {
    @Test
    void invalidColourFallsBackToRed() throws Exception {
        Path configFile = Path.of("config/tab-tps.json");
        Files.createDirectories(configFile.getParent());
        // The file is written before the server starts, so these are the values it loads.
        Files.writeString(configFile, "{\"headerText\": \"Survival\", \"headerColor\": \"blurple\"}");
        MinecraftServer server = MinecraftServer.dedicated();
        ClientPacketListener client = new ClientPacketListener();
        server.placeNewPlayer("Steve", Set.of(), client);
        assertEquals("[red]Survival", client.tabListHeader.toString());
    }
}
