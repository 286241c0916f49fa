/*
 * Runs the greeter through a scripted session and prints what it sends. It seeds a config file and
 * a legacy serialized greetings map, fires join messages while polling the connection's sent chat,
 * presses the greet key across ticks, then walks the config screen by label and saves. The helpers
 * find widgets by label prefix and read back the screen's labels, so each printed line reflects
 * the mod's state after that step.
 */
package us.almenex.minecraft.autogreeter;

import com.mojang.blaze3d.platform.InputConstants;
import com.terraformersmc.modmenu.ModMenu;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;

import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Starts the client with a config file (no delay beyond a second, combined mode, repeats prevented, a blacklisted and a
 * special player, one greeting too long) and an old special greetings file, lets players join, presses the greet key,
 * and edits the greetings on the config screen. The mod passes over the join message that follows a scheduled greeting
 * (it only resets its flag), so some joins below get nothing by design of the mod.
 */
public class Example {
    /**
     * The TOML config, the JSON file the legacy data is read into, and the legacy serialized map.
     */
    private static final Path CONFIG = Path.of("config", "auto-greeter.toml");
    private static final Path SPECIAL = Path.of("config", "auto-greeter-special.json");
    private static final Path LEGACY = Path.of("config", "AutoGreeter_Data.ser");
    /**
     * Bound to the greet key mapping in run().
     */
    private static final InputConstants.Key G = InputConstants.Type.KEYSYM.getOrCreate(71);
    private static Minecraft client;

    public static void main(String[] args) throws Exception {
        try {
            run();
        } finally {
            System.exit(0); // the greeting timer's thread would keep the JVM alive
        }
    }

    private static void run() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // Deleting the JSON leaves the legacy file as the only source of special greetings, so the
        // print after the first join shows them carried over.
        Files.deleteIfExists(SPECIAL);
        HashMap<String, List<String>> old = new HashMap<>();
        old.put("Notch", new ArrayList<>(List.of("Hello legend PLAYER_NAME!")));
        // Java serialization of a HashMap from player name to greeting list, the form the legacy
        // file holds.
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(LEGACY))) {
            out.writeObject(old);
        }
        // A delay of 0 to 1 second keeps each join within the 2-second poll in join().
        Files.writeString(CONFIG, "min_seconds_to_wait = 0\nmax_seconds_to_wait = 1\nsending_mode = 2\nprevent_repeats = true\n"
                + "greetings = [\"Hi PLAYER_NAME\", \"Hey PLAYER_NAME!\", \"" + "o".repeat(300) + "\"]\n"
                + "special_people_to_greet = [\"Notch\"]\ngreet_blacklist = [\"Griefer\"]\n");
        client = new Minecraft();
        client.connection = new ClientPacketListener();
        KeyMapping.get("key.autogreeter.greet_player").setKey(G);

        join("Alex");
        System.out.println("greetings left in the config: " + AutoGreeterConfig.getInstance().getConfig().greetings.length
                + " (the 300-character one is dropped)");
        System.out.println("special greetings read once from the old .ser into " + SPECIAL + ": " + Files.readString(SPECIAL).replaceAll("\\s+", " "));
        join("Steve");
        join("Griefer");
        join("Steve");
        join("Notch");
        join("Alex");
        join("Alex");
        // Each press prints last_player first, showing whom the key will greet.
        for (int i = 0; i < 4; i++) {
            press("greet key pressed (last player: " + AutoGreeterConfig.getInstance().getConfig().last_player + ")");
        }

        Screen screen = ModMenu.openConfigScreen(null);
        // Clicks each tab button in turn and prints the widgets it shows.
        for (String tab : List.of("General", "Greetings", "Special Greetings")) {
            ((Button) widget(tab)).onPress();
            System.out.println("config screen, tab " + tab + ": " + labels());
        }
        ((Button) widget("Greetings")).onPress();
        ((Button) widget("Edit Greetings")).onPress();
        System.out.println("list editor: " + labels());
        ((EditBox) client.screen.children().get(0)).setValue("Good to see you PLAYER_NAME");
        ((Button) client.screen.children().get(3)).onPress();
        ((Button) widget("Done")).onPress();
        ((Button) widget("General")).onPress();
        AbstractSliderButton chance = (AbstractSliderButton) widget("Chance to Greet");
        // Clicking at the slider's own left x moves it to its lowest end, which the next line
        // prints as 0.
        chance.onClick(chance.getX(), 0);
        System.out.println("first greeting edited, second removed, chance slid to 0: " + labels());
        ((Button) widget("Save & Close")).onPress();
        // The open-screen flag prints true only if a screen other than the config screen is still
        // shown.
        System.out.println("saved and closed (screen open: " + (client.screen != screen && client.screen != null) + "); config file greetings: "
                + Files.readAllLines(CONFIG).stream().filter(line -> line.startsWith("greetings")).findFirst().orElseThrow());
        // One more press and join after saving show the saved greetings and chance at work.
        press("greet key pressed");
        join("Zed");
    }

    /**
     * Notes the sentChat size, delivers a translated join message, then polls every 20 ms until a
     * new message appears or 2 s pass. Elapsed time is cut to tenths, e.g. 1234 ms gives 12, then
     * 1.2 s.
     */
    private static void join(String name) throws InterruptedException {
        int sent = client.connection.sentChat.size();
        long start = System.currentTimeMillis();
        client.connection.handleSystemChat(new ClientboundSystemChatPacket(Component.translatable("multiplayer.player.joined", Component.literal(name)), false));
        while (client.connection.sentChat.size() == sent && System.currentTimeMillis() - start < 2000) {
            Thread.sleep(20);
        }
        System.out.println(name + " joined: " + (client.connection.sentChat.size() == sent ? "nothing sent within 2 s"
                : "sent \"" + client.connection.sentChat.getLast() + "\" after " + (System.currentTimeMillis() - start) / 100 / 10.0 + " s"));
    }

    /**
     * Holds the key for one tick and releases it for the next, then prints only what was sent
     * during those two ticks.
     */
    private static void press(String step) {
        int sent = client.connection.sentChat.size();
        KeyMapping.set(G, true);
        client.tick();
        KeyMapping.set(G, false);
        client.tick();
        System.out.println(step + ": " + client.connection.sentChat.subList(sent, client.connection.sentChat.size()));
    }

    /**
     * Takes the first child whose label starts with the text, so labels with trailing text still
     * match; throws NoSuchElementException when none does.
     */
    private static AbstractWidget widget(String label) {
        return client.screen.children().stream().filter(w -> w.getMessage().getString().startsWith(label)).findFirst().orElseThrow();
    }

    /**
     * Edit boxes are shown as their bracketed content, other widgets by their label.
     */
    private static List<String> labels() {
        return client.screen.children().stream()
                .map(w -> w instanceof EditBox box ? "[" + box.getValue() + "]" : w.getMessage().getString()).toList();
    }
}
