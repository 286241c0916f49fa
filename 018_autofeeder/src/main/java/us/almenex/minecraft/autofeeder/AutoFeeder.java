/*
 * Checks a key binding at the end of each client tick and runs the feeding pass when it fires.
 * With the interval on, holding the key feeds at most once per interval, timed against a timestamp
 * that is stored in the config and saved there. Otherwise each press feeds once.
 */
package us.almenex.minecraft.autofeeder;

import com.mojang.blaze3d.platform.InputConstants;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigHolder;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.client.KeyMapping;

public class AutoFeeder implements ModInitializer {
	
	/**
	 * The key starts unbound and appears under the Auto Feeder category in the controls screen.
	 */
	final KeyMapping feedEntities = KeyBindingHelper.registerKeyBinding(new KeyMapping("Feed Entities", InputConstants.UNKNOWN.getValue() , "Auto Feeder"));

	@Override
	public void onInitialize() {
		ClientTickEvents.END_CLIENT_TICK.register((client) -> {
			ConfigHolder<Values> autoConfig = AutoConfig.getConfigHolder(Values.class);
			Values config = autoConfig.getConfig();
			if(config.mod_enabled){
				if(config.enable_interval){
            		if( feedEntities.isDown()){
						var currentTime = System.currentTimeMillis();
						// click_interval is in seconds, so with 2 a feed fires once 2000 ms have
						// passed since the last one.
						if(currentTime - config.last_action_time >= config.click_interval*1000){
							FeedEntites.feedEntites();
							config.last_action_time = currentTime;
							autoConfig.save();
							}
            		}else{
            			// Zero makes the next press feed at once.
            			config.last_action_time = 0;
            			autoConfig.save();
            		}
            	}else{
            		if (feedEntities.consumeClick()) {
						FeedEntites.feedEntites();
					}
            	}
			}
		});
	}

}
