/*
 * Turns off the tutorial hints on the client by registering an end-of-tick listener that sets the
 * tutorial step to none and saves the options once per launch.
 */
package us.almenex.minecraft.iknowhowtoplay;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.tutorial.TutorialSteps;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IKnowHowToPlay implements ClientModInitializer {
    public static final String MOD_ID = "i-know-how-to-play";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Set after the first tick so later ticks skip the write; it is not persisted, so each launch
     * applies it again.
     */
    private boolean applied = false;

    @Override
    public void onInitializeClient() {
        // Options are only available once the client ticks, so apply once on the first tick
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (!applied) {
                client.options.tutorialStep = TutorialSteps.NONE;
                client.options.save();
                LOGGER.info("Tutorial hints disabled");
                applied = true;
            }
        });
    }
}
