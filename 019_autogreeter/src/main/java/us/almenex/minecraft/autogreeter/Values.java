/*
 * Settings for the auto-greeter, as public fields with defaults, marked for AutoConfig under the
 * config name "auto-greeter"; the last three fields hold runtime state rather than user choices.
 */
package us.almenex.minecraft.autogreeter;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

@Config(name = "auto-greeter")
public class Values implements ConfigData {

    public Boolean mod_enabled = true;

    public Integer min_seconds_to_wait = 4;
    public Integer max_seconds_to_wait = 10;
    public Integer last_seen_in_minutes_delay = 5;

    public Integer chance_to_send = 100;
    public Integer sending_mode = 0; // 0 = Automatic, 1 = Manual, 2 = Combined

    /**
     * Each template may contain the PLAYER_NAME placeholder, which is replaced by a player's name.
     */
    public String[] greetings = {"Welcome back PLAYER_NAME", "Welcome back PLAYER_NAME!", "Wb PLAYER_NAME", "Wb PLAYER_NAME!"};

    public String[] special_people_to_greet = {};

    public String[] greet_blacklist = {};

    public Boolean prevent_repeats = false;

    public Boolean debug_mode = false;

    /**
     * The template of the last greeting sent, before PLAYER_NAME is filled in.
     */
    public String lastWelcomeMessage = "";

    /**
     * Runtime state, starting false.
     */
    public Boolean is_keybind_down = false;

    /**
     * Runtime state, starting empty.
     */
    public String last_player = "";
}
