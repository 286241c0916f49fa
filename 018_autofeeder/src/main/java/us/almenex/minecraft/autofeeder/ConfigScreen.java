/*
 * Builds the Cloth Config settings screen over the shared config object. Each entry's save
 * consumer writes its edited value straight into that object, and the screen's saving runnable
 * then writes the object to disk through the AutoConfig holder. Both entity lists are kept in
 * lowercase to match how the feeding pass compares entity names.
 */
package us.almenex.minecraft.autofeeder;

import java.util.List;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigHolder;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigScreen {

    /**
     * config is the live object held by the holder, so edits made here are seen by the tick
     * handler and the feeding pass without a reload.
     */
    public static Screen createConfigScreen(Screen parent, Values config) {
        ConfigHolder<Values> autoConfig = AutoConfig.getConfigHolder(Values.class);

        // The saving runnable runs after the entries' save consumers have applied their values, so
        // save() persists the edited object.
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.nullToEmpty("Auto Feeder Configuration"))
                .setSavingRunnable(autoConfig::save);

        // Initialize categories
        ConfigCategory general = builder.getOrCreateCategory(Component.nullToEmpty("Auto Feeder - Main Config"));
        ConfigCategory listing = builder.getOrCreateCategory(Component.nullToEmpty("Auto Feeder - Listing Config"));

        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // General settings
        general.addEntry(entryBuilder.startBooleanToggle(Component.nullToEmpty("Mod Enabled"), config.mod_enabled)
                .setDefaultValue(true)
                .setTooltip(Component.nullToEmpty("Enable or disable the mod"))
                .setSaveConsumer(newValue -> config.mod_enabled = newValue)
                .build());
        general.addEntry(entryBuilder.startBooleanToggle(Component.nullToEmpty("Feed Babies"), config.feed_babies)
                .setDefaultValue(false)
                .setTooltip(Component.nullToEmpty("Enable or disable feeding babies"))
                .setSaveConsumer(newValue -> config.feed_babies = newValue)
                .build());
        general.addEntry(entryBuilder.startBooleanToggle(Component.nullToEmpty("Feed Adults"), config.feed_adults)
                .setDefaultValue(true)
                .setTooltip(Component.nullToEmpty("Enable or disable feeding adults"))
                .setSaveConsumer(newValue -> config.feed_adults = newValue)
                .build());
        // The value is the half-width of the cube searched around the player, so the top setting
        // of 6 covers 12 blocks along each axis.
        general.addEntry(entryBuilder.startIntSlider(Component.nullToEmpty("Feeding Range"), config.feed_range, 0, 6)
                .setDefaultValue(6)
                .setTooltip(Component.nullToEmpty("The range in which to feed entities\nThe range is in blocks and the area it creates is a cube centered around the player"))
                .setSaveConsumer(newValue -> config.feed_range = newValue)
                .build());
        general.addEntry(entryBuilder.startBooleanToggle(Component.nullToEmpty("Enable Interval"), config.enable_interval)
                .setDefaultValue(false)
                .setTooltip(Component.nullToEmpty("Enable or disable the interval\nIf enabled, the mod will only feed entities every x seconds\nIf disabled, the mod will feed entities every time the key is pressed/held"))
                .setSaveConsumer(newValue -> config.enable_interval = newValue)
                .build());
        // No bounds are set here, and a value of 0 makes interval mode feed on every tick while
        // the key is held.
        general.addEntry(entryBuilder.startIntField(Component.nullToEmpty("Click Interval"), config.click_interval)
                .setDefaultValue(1)
                .setTooltip(Component.nullToEmpty("Value in seconds for the interval"))
                .setSaveConsumer(newValue -> config.click_interval = newValue)
                .build());

        // Listing settings
        listing.addEntry(entryBuilder.startBooleanToggle(Component.nullToEmpty("Listing Mode"), config.is_whitelist_mode)
                .setDefaultValue(false)
                .setYesNoTextSupplier(bool -> bool ? Component.nullToEmpty("Whitelist") : Component.nullToEmpty("Blacklist"))
                .setTooltip(Component.nullToEmpty("Choose between blacklist or whitelist mode\nBlacklist mode will exclude entities from feeding\nWhitelist mode will only include entities from feeding"))
                .setSaveConsumer(newValue -> config.is_whitelist_mode = newValue)
                .build());
        // Entries are compared with the lowercased path of an entity type id, such as cow, and the
        // save consumer lowercases them so that Cow also matches.
        listing.addEntry(entryBuilder.startStrList(Component.nullToEmpty("Blacklist"), List.of(config.blacklist))
                .setDefaultValue(List.of())
                .setTooltip(Component.nullToEmpty("List of entities to exclude from feeding"))
                .setSaveConsumer(newValue -> config.blacklist = newValue.stream().map(String::toLowerCase).toArray(String[]::new))
                .build());
        listing.addEntry(entryBuilder.startStrList(Component.nullToEmpty("Whitelist"), List.of(config.whitelist))
                .setDefaultValue(List.of())
                .setTooltip(Component.nullToEmpty("List of entities to include in feeding"))
                .setSaveConsumer(newValue -> config.whitelist = newValue.stream().map(String::toLowerCase).toArray(String[]::new))
                .build());

        // Convert all strings to lowercase
        for (int i = 0; i < config.blacklist.length; i++) {
            config.blacklist[i] = config.blacklist[i].toLowerCase();
        }
        for (int i = 0; i < config.whitelist.length; i++) {
            config.whitelist[i] = config.whitelist[i].toLowerCase();
        }

        // This runs each time the screen is opened, so the lowercased lists reach disk even if the
        // user then cancels.
        autoConfig.save();

        // Closing the screen returns to the parent set above.
        return builder.build();
    }
}
