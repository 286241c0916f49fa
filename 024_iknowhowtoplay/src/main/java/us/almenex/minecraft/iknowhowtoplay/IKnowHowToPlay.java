/*
 * Client mod that, at the end of the first client tick where game options exist, sets the tutorial
 * step to none, saves the options and logs it.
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
     * Stops the tick callback from changing and saving the options more than once; without it they
     * would be saved every tick.
     */
    private boolean applied = false;

    @Override
    public void onInitializeClient() {
        // Runs once the game has loaded, then disables tutorial hints
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (!applied && client.options != null) {
                client.options.tutorialStep = TutorialSteps.NONE;
                client.options.save();
                LOGGER.info("Tutorial hints disabled");
                applied = true;
            }
        });
    }
}
