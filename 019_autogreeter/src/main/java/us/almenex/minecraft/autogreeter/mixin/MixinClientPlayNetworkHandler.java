/*
 * Listens to system chat on the client and greets players who join. When the mod is enabled and a
 * join message arrives, it takes the name from the message's first argument and checks a per-name
 * map of join times. It also rolls against a percentage. If both allow it, a Greeter runs on the
 * shared timer after a random number of seconds. After a greet is scheduled, the next join message
 * is consumed only to re-arm the flag.
 */
package us.almenex.minecraft.autogreeter.mixin;

import io.netty.util.HashedWheelTimer;
import io.netty.util.Timer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import me.shedaniel.autoconfig.AutoConfig;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.util.RandomSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.almenex.minecraft.autogreeter.Greeter;
import us.almenex.minecraft.autogreeter.Values;

@Mixin(ClientPacketListener.class)
public class MixinClientPlayNetworkHandler {

    /**
     * Every timeout scheduled below runs on this timer's own worker thread, not on the client
     * thread; one timer serves every listener.
     */
    private static final Timer timer = new HashedWheelTimer();
    final RandomSource randomGen = RandomSource.create();
    /**
     * Maps each name to the epoch milliseconds of its last join that counted as fresh; entries are
     * added or refreshed but never removed.
     */
    HashMap<String, Long> playerList = new HashMap<>();
    /**
     * While false, the next join message only sets it back to true, so that player is neither
     * checked, greeted nor stored as last_player.
     */
    Boolean shouldPass = true;
    Values config = AutoConfig.getConfigHolder(Values.class).getConfig();

    @Inject(method = "handleSystemChat", at = @At("HEAD"))
    protected void autoGreeter$OnPacket(ClientboundSystemChatPacket packet, CallbackInfo ci) {
        if (config.mod_enabled) {
            ComponentContents content = packet.content().getContents();
            if (content instanceof TranslatableContents translatableTextContent) {
                // Covers both the plain join message and the variant sent for a renamed player.
                if (translatableTextContent.getKey().matches("multiplayer.player.joined") || translatableTextContent.getKey().matches("multiplayer.player.joined.renamed")) {
                    if (shouldPass) {
                        String playerName = autoGreeter$getPlayerName(translatableTextContent);
                        // With chance_to_send 50 a greet happens when the roll of 0 to 99
                        // inclusive is below 50, so 50 rolls out of 100.
                        if (config.sending_mode != 1 && (!autoGreeter$hasPlayerJoinedRecently(playerName) && config.chance_to_send > randomGen.nextIntBetweenInclusive(0, 99))) {
                            Greeter greeter = new Greeter(playerName);
                            // Ordering the bounds with min and max tolerates swapped settings,
                            // e.g. min 10 and max 3 still draws 3 to 10 seconds inclusive.
                            timer.newTimeout(greeter::autoGreeter$greetPlayer, randomGen.nextIntBetweenInclusive(Math.min(config.min_seconds_to_wait, config.max_seconds_to_wait), Math.max(config.min_seconds_to_wait, config.max_seconds_to_wait)), TimeUnit.SECONDS);
                            shouldPass = false;
                        }
                        config.last_player = playerName;
                    } else {
                        shouldPass = true;
                    }
                }
            }
        }

    }

    private String autoGreeter$getPlayerName(TranslatableContents translatableTextContent) {
        // Expects argument 0 to be a MutableComponent; getString flattens it to plain text.
        MutableComponent mutableArg = (MutableComponent) translatableTextContent.getArgs()[0];
        return mutableArg.getString();
    }

    private void autoGreeter$savePlayer(String playerName) {
        playerList.put(playerName, System.currentTimeMillis());
    }

    private void autoGreeter$updatePlayerSave(String playerName) {
        // Only changes an existing key; its one caller has already confirmed the name is present.
        playerList.replace(playerName, System.currentTimeMillis());
    }

    /**
     * For a new name, records it and returns false. With a 5-minute delay, a rejoin after 2
     * minutes returns true and keeps the old time. A rejoin after 6 minutes refreshes the time and
     * returns false.
     */
    private boolean autoGreeter$hasPlayerJoinedRecently(String playerName) {
        if (!playerList.containsKey(playerName)) {
            autoGreeter$savePlayer(playerName);
            return false;
        }

        int milisecondsPerMinute = 1000 * 60;

        if (autoGreeter$wasLastSeenInTime(playerName, (milisecondsPerMinute * config.last_seen_in_minutes_delay))) {
            autoGreeter$updatePlayerSave(playerName);
            return false;
        } else {
            return true;
        }
    }

    // True once at least the given number of milliseconds have passed since the player's saved join time
    private boolean autoGreeter$wasLastSeenInTime(String playerName, int time) {
        Long lastPlayerJoin = playerList.get(playerName);
        long timeNeeded = (lastPlayerJoin + time);
        return System.currentTimeMillis() >= timeNeeded;
    }
}
