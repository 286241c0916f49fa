/*
 * Tests the greeter against a client whose connection records sent chat. start() writes a config
 * with zero delay, a blacklist and a special player, plus a legacy .ser and a cut-off JSON, then
 * takes the shared config object. Each test sets fields on that object, triggers a join or key
 * press, and reads what was sent. Only the fields set in connect() are reset, so others such as
 * prevent_repeats, last_player and special_people_to_greet carry over from one test to the next.
 */
package us.almenex.minecraft.autogreeter;

import com.mojang.blaze3d.platform.InputConstants;
import com.terraformersmc.modmenu.ModMenu;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AutoGreeterTest {
    private static final Path CONFIG = Path.of("config", "auto-greeter.toml");
    private static final Path SPECIAL = Path.of("config", "auto-greeter-special.json");
    private static final InputConstants.Key G = InputConstants.Type.KEYSYM.getOrCreate(71);
    private static Minecraft client;
    private static Values config;

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // JSON cut off mid-string, which the last test expects the legacy data to replace.
        Files.writeString(SPECIAL, "{\"Notch\": [\"Hello");
        HashMap<String, List<String>> old = new HashMap<>();
        old.put("Notch", new ArrayList<>(List.of("Hello legend PLAYER_NAME!")));
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(Path.of("config", "AutoGreeter_Data.ser")))) {
            out.writeObject(old);
        }
        // Zero delay puts greetings well inside the waits, so a 500 ms wait with nothing sent
        // counts as no greeting.
        Files.writeString(CONFIG, "min_seconds_to_wait = 0\nmax_seconds_to_wait = 0\nsending_mode = 2\n"
                + "special_people_to_greet = [\"Notch\"]\ngreet_blacklist = [\"Griefer\"]\n");
        client = new Minecraft();
        KeyMapping.get("key.autogreeter.greet_player").setKey(G);
        // The same object the mod reads, so field changes take effect without saving.
        config = AutoGreeterConfig.getInstance().getConfig();
    }

    @BeforeEach
    void connect() {
        // Key-press tests read sentChat from this connection; join() swaps in its own.
        client.connection = new ClientPacketListener();
        config.greetings = new String[] {"Hi PLAYER_NAME", "Hey PLAYER_NAME!"};
        config.chance_to_send = 100;
        config.min_seconds_to_wait = 0;
    }

    /**
     * Alex gets a common greeting with his name filled in and becomes last_player; Notch gets his
     * legacy special greeting; Griefer is blacklisted; chance 0 sends nothing.
     */
    @Test
    void joinIsGreetedByNameUnlessBlacklistedOrOfSpecialOrChanceZero() throws Exception {
        assertTrue(List.of("Hi Alex", "Hey Alex!").contains(join("Alex", 10000)));
        assertEquals("Alex", config.last_player);
        assertEquals("Hello legend Notch!", join("Notch", 10000));
        assertEquals(null, join("Griefer", 500));
        config.chance_to_send = 0;
        assertEquals(null, join("Zed", 500));
    }

    /**
     * Steve is special but has no special greetings, so common ones are used.
     */
    @Test
    void specialPersonWithoutGreetingsGetsTheCommonOnes() throws Exception {
        config.special_people_to_greet = new String[] {"Notch", "Steve"};
        assertTrue(List.of("Hi Steve", "Hey Steve!").contains(join("Steve", 10000)));
    }

    /**
     * Every greeting equals the last one sent, yet one is still sent.
     */
    @Test
    void repeatsPreventedWithEveryGreetingTheLastOneStillGreets() throws Exception {
        config.prevent_repeats = true;
        config.greetings = new String[] {"Hi PLAYER_NAME", "Hi PLAYER_NAME"};
        config.lastWelcomeMessage = "Hi PLAYER_NAME";
        assertEquals("Hi Alex", join("Alex", 10000));
    }

    /**
     * A minimum wait above the maximum must not stop the greeting.
     */
    @Test
    void minDelayAboveMaxStillGreets() throws Exception {
        config.min_seconds_to_wait = 1;
        config.max_seconds_to_wait = 0;
        assertTrue(List.of("Hi Alex", "Hey Alex!").contains(join("Alex", 10000)));
    }

    /**
     * Six press and release pairs send exactly six messages, no two in a row alike; the
     * 256-character greeting is dropped and the file saved with the two left.
     */
    @Test
    void keyGreetsTheLastPlayerWithoutRepeatsAndDropsLongGreetings() throws Exception {
        config.last_player = "Alex";
        config.prevent_repeats = true;
        config.greetings = new String[] {"Hi PLAYER_NAME", "Hey PLAYER_NAME!", "x".repeat(256)};
        List<String> sent = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            KeyMapping.set(G, true);
            client.tick();
            KeyMapping.set(G, false);
            client.tick();
            sent.add(client.connection.sentChat.getLast());
        }
        assertEquals(6, client.connection.sentChat.size());
        for (int i = 1; i < sent.size(); i++) {
            assertNotEquals(sent.get(i - 1), sent.get(i));
        }
        assertEquals(2, config.greetings.length);
        assertTrue(Files.readString(CONFIG).contains("greetings = [\"Hi PLAYER_NAME\", \"Hey PLAYER_NAME!\"]"));
    }

    @Test
    void greetingsEditedOnTheScreenAreSavedAndUsed() throws Exception {
        // Opens the list editor from the Greetings tab, edits the first entry, presses child 3,
        // then Done and Save & Close; the file then holds only the edited greeting, which Bob's
        // join uses.
        ModMenu.openConfigScreen(null);
        press("Greetings");
        press("Edit Greetings");
        ((EditBox) client.screen.children().get(0)).setValue("Good to see you PLAYER_NAME");
        ((Button) client.screen.children().get(3)).onPress();
        press("Done");
        press("Save & Close");
        assertEquals(null, client.screen);
        assertTrue(Files.readString(CONFIG).contains("greetings = [\"Good to see you PLAYER_NAME\"]"));
        assertEquals("Good to see you Bob", join("Bob", 10000));
    }

    /**
     * The cut-off JSON gives way to the legacy map, and the file is rewritten with it.
     */
    @Test
    void oldSpecialGreetingsReplaceAPartlyWrittenJson() throws Exception {
        assertEquals(List.of("Hello legend PLAYER_NAME!"), SpecialGreeting.getInstance().special_greetings.get("Notch"));
        assertTrue(Files.readString(SPECIAL).contains("Hello legend PLAYER_NAME!"));
    }

    /** The greeting sent within the given time after the player's join message, or null. */
    private static String join(String name, long waitMillis) throws InterruptedException {
        // A fresh connection means sentChat holds only this join's output; the first message is
        // returned, so later ones in the window go unseen.
        client.connection = new ClientPacketListener();
        client.connection.handleSystemChat(new ClientboundSystemChatPacket(Component.translatable("multiplayer.player.joined", Component.literal(name)), false));
        long end = System.currentTimeMillis() + waitMillis;
        while (client.connection.sentChat.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return client.connection.sentChat.isEmpty() ? null : client.connection.sentChat.getFirst();
    }

    /**
     * Throws if no child label starts with label, or if the match is not a Button.
     */
    private static void press(String label) {
        AbstractWidget widget = client.screen.children().stream().filter(w -> w.getMessage().getString().startsWith(label)).findFirst().orElseThrow();
        ((Button) widget).onPress();
    }
}
