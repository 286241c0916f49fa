/*
 * Holds the feeder's settings as public fields set to their defaults. The @Config name ties them
 * to the auto-feeder file, where each field appears as a key under its own name.
 */
package us.almenex.minecraft.autofeeder;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

@Config(name = "auto-feeder")
public class Values implements ConfigData
{
    public boolean mod_enabled = true;
    public boolean feed_babies = false;
    public boolean feed_adults = true;
    public int feed_range = 6;
    public boolean enable_interval = false;
    public int click_interval = 1;
    public double click_cooldown = 0.0;
    public boolean is_whitelist_mode = false;
    public String[] blacklist = {};
    public String[] whitelist = {};
    public long last_action_time = 0;
}
