/*
 * Wires a client-side feeding mod into the game. At startup it registers an unbound key in its own
 * category and loads the settings through AutoConfig with a TOML serializer. It then hooks a
 * handler that runs at the end of every client tick, which decides when to ask FeedEntites to
 * queue nearby mobs and then advances FeedEntites by one tick. Because of that, queued clicks keep
 * draining after the key is released.
 */
package us.almenex.minecraft.autofeeder;

import com.mojang.blaze3d.platform.InputConstants;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigHolder;
import me.shedaniel.autoconfig.serializer.Toml4jConfigSerializer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

public class AutoFeeder implements ModInitializer
{
    private static final KeyMapping.Category AUTO_FEEDER_CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath("auto_feeder", "main"));
    private static final KeyMapping FEEDER_KEYBIND = new KeyMapping("key.auto_feeder.feed_entities", InputConstants.Type.KEYSYM, InputConstants.UNKNOWN.getValue(), AUTO_FEEDER_CATEGORY);

    @Override
    public void onInitialize()
    {
        KeyMappingHelper.registerKeyMapping(FEEDER_KEYBIND);
        AutoConfig.register(Values.class, Toml4jConfigSerializer::new);
        ConfigHolder<Values> autoConfig = AutoConfig.getConfigHolder(Values.class);
        Values config = autoConfig.getConfig();
            
        ClientTickEvents.END_CLIENT_TICK.register(client->
        {
            // Disabling the mod stops both queueing and the per-tick drain, so anything already
            // queued waits until it is enabled again.
            if(!config.mod_enabled) return;
            
            if(config.enable_interval)
            {
                if(FEEDER_KEYBIND.isDown())
                {
                    long currentTime = System.currentTimeMillis();

                    // The interval is in seconds, so a click_interval of 2 gives 2000 ms; with
                    // last_action_time at 10,000 the next queue happens at 12,000 or later.
                    if(currentTime - config.last_action_time >= (config.click_interval * 1000L)) 
                    {
                        FeedEntites.queueNearbyEntities();
                        config.last_action_time = currentTime;
                        // The timestamp is written to the config file, so the wait also carries
                        // over when the game is restarted.
                        autoConfig.save();
                    }
                }
            }
            else if(FEEDER_KEYBIND.consumeClick()) FeedEntites.queueNearbyEntities();   

            FeedEntites.tick();
        });
    }
}
