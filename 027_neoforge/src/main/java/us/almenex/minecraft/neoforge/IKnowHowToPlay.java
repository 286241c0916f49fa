/*
 * Turns off the tutorial hints each time the client logs in to a world or server, by setting the
 * tutorial step to none and saving the options so the setting persists.
 */
package us.almenex.minecraft.neoforge;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.tutorial.TutorialSteps;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;

import org.slf4j.Logger;

@Mod(IKnowHowToPlay.MODID)
public class IKnowHowToPlay {
    public static final String MODID = "iknowhowtoplay";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Dist.CLIENT limits this subscriber to the physical client, where the Minecraft client class
     * exists.
     */
    @EventBusSubscriber(modid = MODID, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void onLogin(ClientPlayerNetworkEvent.LoggingIn event) {
            Minecraft mc = Minecraft.getInstance();
            // If options are not yet loaded, nothing changes and nothing is logged.
            if (mc.options != null) {
                mc.options.tutorialStep = TutorialSteps.NONE;
                // Writing the options to disk keeps the setting across restarts.
                mc.options.save();
                LOGGER.info("Tutorial hints disabled");
            }
        }
    }
}
