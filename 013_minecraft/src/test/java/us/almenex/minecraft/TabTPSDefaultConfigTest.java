/*
 * Checks that a dedicated server started with no config file writes one holding the defaults, and
 * that the default named colour styles the header a joining player gets.
 */
package us.almenex.minecraft;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TabTPSDefaultConfigTest {
    @Test
    void missingConfigIsWrittenWithDefaultsAndNamedColourStylesHeader() throws Exception {
        Path configFile = Path.of("config/tab-tps.json");
        // Removing the file first makes the server take the missing-file path, which writes the
        // defaults out.
        Files.deleteIfExists(configFile);
        MinecraftServer server = MinecraftServer.dedicated();
        assertTrue(Files.readString(configFile).contains("\"headerColor\": \"gold\""));
        ClientPacketListener client = new ClientPacketListener();
        server.placeNewPlayer("Steve", Set.of(), client);
        // The header renders as the colour in brackets followed by the text.
        assertEquals("[gold]TabTPS", client.tabListHeader.toString());
    }
}
