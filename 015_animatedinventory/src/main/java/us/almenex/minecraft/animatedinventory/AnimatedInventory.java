/*
 * Registers the mod's Values config with AutoConfig at startup, stored through the TOML
 * serializer. It also holds public static fields that screen code can share between frames: mouse
 * click and drag data, frog animation state, a slime bucket level and the slimed slot positions.
 */
package us.almenex.minecraft.animatedinventory;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.Toml4jConfigSerializer;

import net.fabricmc.api.ModInitializer;

public class AnimatedInventory implements ModInitializer {
	
	public static boolean left_mouse_clicked = false;

	public static List<Double> mouse_drag_data = new ArrayList<Double>();

	@Override
	public void onInitialize() {
		
		// This must run before any AutoConfig.getConfigHolder(Values.class) lookup, such as the
		// one in the ModMenu factory.
		AutoConfig.register(Values.class, Toml4jConfigSerializer::new);
		
	}

	//###############################################################################
	// Global variables used for inventory GUI
	//###############################################################################

	public static boolean run_frog = false;

	public static int slimeBucketLevel = 7;

	public static List<JumpingFrog> jumpingFrogs = new ArrayList<>();  // List to store JumpingFrog instances

	public static List<MainSlimeHelper.SlotPosition> slimedSlots = new ArrayList<>(); // List to store slimed slots persistently

}
