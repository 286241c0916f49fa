/*
 * Common mod entry point whose initializer registers nothing at all.
 */
package us.almenex.minecraft.mainarmtoggle;

import net.fabricmc.api.ModInitializer;

public class Mainarmtoggle implements ModInitializer {
	@Override
	public void onInitialize() {
	}
}
