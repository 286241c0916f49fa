package us.almenex.minecraft.animatedinventory;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

/**
 * Saved as config/animated-inventory.toml with one line per field, in declared order.
 */
@Config(name = "animated-inventory")
public class Values implements ConfigData {

	// 0 = Disabled, 1 = Paused, 2 = Enabled
	public int animation_state = 2;

	// 0 = Froggy, 1 = Christmas, 2 = Forest, 3 = Ocean, 4 = Factory, 5 = Cats, 6 = Slime
	public int inventory_theme = 0;

	// 0 = Vanilla Inventory, 1 = Custom Inventory
	public int texture_level = 1;

	public boolean vivid_textures = false;

}
