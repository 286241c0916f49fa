/*
 * Builds the Cloth Config screen for the mod: one category with sliders for animation state,
 * inventory theme and texture level, plus a vivid-textures toggle. Each entry starts from the
 * passed config's current value and writes back to it through its save consumer, after which the
 * holder's config is persisted.
 */
package us.almenex.minecraft.animatedinventory;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigHolder;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigScreen {

	/**
	 * parent is the screen shown again when this one closes.
	 */
	public static Screen createConfigScreen(Screen parent, Values config) {
		// Used only for saving. The entries write into the config argument, but save() persists
		// the holder's instance, so edits reach the file only when the two are the same object, as
		// the ModMenu factory arranges.
		ConfigHolder<Values> autoConfig = AutoConfig.getConfigHolder(Values.class);

		ConfigBuilder builder = ConfigBuilder.create()
			.setParentScreen(parent)
			.setTitle(Component.literal("Animated Inventory Configuration"));

		ConfigCategory general = builder.getOrCreateCategory(Component.literal("Animated Inventory - Main Config"));

		ConfigEntryBuilder entryBuilder = builder.entryBuilder();

		//Animation State
		general.addEntry(entryBuilder.startIntSlider(Component.literal("Animation State"), config.animation_state, 0, 2)
			.setDefaultValue(2)
			.setTextGetter((Integer value) -> {
				// Values 0 to 2 map to these labels; the Unknown fallback can only show for a
				// value outside the slider range.
				if (value == 0) return Component.literal("Disabled");
				if (value == 1) return Component.literal("Paused");
				if (value == 2) return Component.literal("Enabled");
				return Component.literal("Unknown");
			})
			.setTooltip(Component.literal("Change how the Animations are played!"))
			.setSaveConsumer(newValue -> config.animation_state = newValue)
			.build());

		//Inventory Theme
		general.addEntry(entryBuilder.startIntSlider(Component.literal("Inventory Theme"), config.inventory_theme, 0, 6)
			.setDefaultValue(0)
			.setTextGetter((Integer value) -> {
				// Theme indices 0 to 6 follow slider order, and the stored value is this int.
				if (value == 0) return Component.literal("Froggy");
				if (value == 1) return Component.literal("Christmas");
				if (value == 2) return Component.literal("WIP Forest");
				if (value == 3) return Component.literal("WIP Ocean");
				if (value == 4) return Component.literal("WIP Factory");
				if (value == 5) return Component.literal("WIP Cats");
				if (value == 6) return Component.literal("Slime");
				return Component.literal("Unknown");
			})
			.setTooltip(Component.literal("Change which animation theme to use!"))
			.setSaveConsumer(newValue -> config.inventory_theme = newValue)
			.build());

		//GUI Texture Level
		general.addEntry(entryBuilder.startIntSlider(Component.literal("GUI Texture Level"), config.texture_level, 0, 1)
			.setDefaultValue(1)
			.setTextGetter((Integer value) -> {
				if (value == 0) return Component.literal("Vanilla Inventory");
				if (value == 1) return Component.literal("Custom Inventory");
				return Component.literal("Unknown");
			})
			.setTooltip(Component.literal("Choose what textures to change!"))
			.setSaveConsumer(newValue -> config.texture_level = newValue)
			.build());

		//Vivid Textures
		general.addEntry(entryBuilder.startBooleanToggle(Component.literal("Vivid Textures"), config.vivid_textures)
			.setDefaultValue(false) // Recommended: Used when user click "Reset"
			.setTooltip(Component.literal("Textures will appear in their full color\nColors might not match the background and/or stand out\n(Not all styles support this)"))
			.setSaveConsumer(newValue -> config.vivid_textures = newValue)
			.build());

		// The config is written when the user saves the screen, after every save consumer has run.
		builder.setSavingRunnable(autoConfig::save);

		// A new screen is built on each call, so every opening reflects the config's values at
		// that moment.
		return builder.build();
	}
}
