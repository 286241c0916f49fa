/*
 * Chooses and sends one chat greeting for a given player name. A player listed as special who has
 * a non-empty greeting list gets one of those messages; everyone else gets one of the common
 * greetings. The message that was picked is stored as lastWelcomeMessage so the next call can
 * avoid repeating it. Each construction also prunes overlong greetings from both stores and saves
 * both files.
 */
package us.almenex.minecraft.autogreeter;

import io.netty.util.Timeout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.util.RandomSource;

public class Greeter {
    Values config = null;
    SpecialGreeting specialGreeting = null;

    private final String playerName;

    public Greeter(String playerName) {
        this.config = AutoGreeterConfig.getInstance().getConfig();
        this.specialGreeting = SpecialGreeting.getInstance();

        this.playerName = playerName;

        // Drop greetings that are 256 characters or longer
        config.greetings = Arrays.stream(config.greetings)
                .filter(g -> g.length() < 256)
                .toList().toArray(String[]::new);
        specialGreeting.special_greetings.forEach((key, value) ->
                specialGreeting.special_greetings.put(key, new ArrayList<>(value.stream().filter(g -> g.length() < 256).toList())));
        specialGreeting.save();
        AutoGreeterConfig.getInstance().save();
    }

    public void autoGreeter$greetPlayer(Timeout timeout) {
        // If our player is blacklisted then don't welcome them :)
        if (Arrays.asList(config.greet_blacklist).contains(playerName)) {
            return;
        }

        RandomSource randomGen = RandomSource.create();
        final String lastMessage = config.lastWelcomeMessage;
        String newMessage;
        // A listed player with no special greetings, or none left, gets the common ones.
        if (Arrays.asList(config.special_people_to_greet).contains(playerName) && !specialGreeting.special_greetings.getOrDefault(playerName, List.of()).isEmpty()) {
            final List<String> specialGreetings = specialGreeting.special_greetings.get(playerName);
            // With repeats prevented, a list holding another message keeps redrawing until the
            // message differs from the last one sent.
            if (config.prevent_repeats && specialGreetings.stream().anyMatch(g -> !g.equals(lastMessage))) {
                do {
                    newMessage = specialGreetings.get(randomGen.nextIntBetweenInclusive(0, specialGreetings.size() - 1));
                } while (newMessage.equals(lastMessage));
            } else {
                newMessage = specialGreetings.get(randomGen.nextIntBetweenInclusive(0, specialGreetings.size() - 1));
            }
        } else {
            final String[] greetings = config.greetings;
            if (greetings.length == 0) {
                // With no common greetings, nothing is sent and lastWelcomeMessage stays as it
                // was.
                return;
            }
            if (config.prevent_repeats && Arrays.stream(greetings).anyMatch(g -> !g.equals(lastMessage))) {
                do {
                    newMessage = greetings[randomGen.nextIntBetweenInclusive(0, greetings.length - 1)];
                } while (newMessage.equals(lastMessage));
            } else {
                newMessage = greetings[randomGen.nextIntBetweenInclusive(0, greetings.length - 1)];
            }
        }
        // The template is stored before PLAYER_NAME is replaced, so repeat checks compare
        // templates rather than personalised text.
        config.lastWelcomeMessage = newMessage;
        AutoGreeterConfig.getInstance().save();
        final String welcomeMessage = newMessage.replace("PLAYER_NAME", playerName);

        autoGreeter$sendChatMessage(welcomeMessage);
    }

    private void autoGreeter$sendChatMessage(String message) {
        // getConnection returns null when the client is not connected to a server.
        ClientPacketListener networkHandler = Minecraft.getInstance().getConnection();
        assert networkHandler != null;
        networkHandler.sendChat(message);
    }
}
