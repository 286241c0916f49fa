/*
 * Builds the Cloth Config settings screen for the mod, split into a main category and a listing
 * category. Each entry starts from the current value in the passed config, and on save its save
 * consumer writes the new value back into that same object. The builder's saving runnable then
 * persists the settings through the AutoConfig holder. Both entity lists are kept lowercased
 * because FeedEntites compares them against lowercased entity type names.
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

public class ConfigScreen
{
    public static Screen createConfigScreen(Screen parent, Values config) 
    {
        ConfigHolder<Values> autoConfig = AutoConfig.getConfigHolder(Values.class);

        ConfigBuilder builder = ConfigBuilder.create()
            .setParentScreen(parent)
            .setTitle(Component.literal("Auto Feeder Configuration"))
            .setSavingRunnable(autoConfig::save);

        ConfigCategory general = builder.getOrCreateCategory(Component.literal("Auto Feeder - Main Config"));
        ConfigCategory listing = builder.getOrCreateCategory(Component.literal("Auto Feeder - Listing Config"));

        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        general.addEntry(entryBuilder.startBooleanToggle(Component.literal("Mod Enabled"), config.mod_enabled)
            .setDefaultValue(true)
            .setTooltip(Component.literal("Enable or disable the mod"))
            .setSaveConsumer(newValue -> config.mod_enabled = newValue)
            .build());

        general.addEntry(entryBuilder.startBooleanToggle(Component.literal("Feed Babies"), config.feed_babies)
            .setDefaultValue(false)
            .setTooltip(Component.literal("Enable or disable feeding babies"))
            .setSaveConsumer(newValue -> config.feed_babies = newValue)
            .build());

        general.addEntry(entryBuilder.startBooleanToggle(Component.literal("Feed Adults"), config.feed_adults)
            .setDefaultValue(true)
            .setTooltip(Component.literal("Enable or disable feeding adults"))
            .setSaveConsumer(newValue -> config.feed_adults = newValue)
            .build());

        // The slider caps the range at 6 blocks each way; FeedEntites grows the player's position
        // by this much on every axis, so 6 gives a box 12 blocks across.
        general.addEntry(entryBuilder.startIntSlider(Component.literal("Feeding Range"), config.feed_range, 0, 6)
            .setDefaultValue(6)
            .setTooltip(Component.literal("The range in which to feed entities\nThe range is in blocks and the area it creates is a cube centered around the player"))
            .setSaveConsumer(newValue -> config.feed_range = newValue)
            .build());

        // Switches AutoFeeder between queueing repeatedly while the key is held and queueing once
        // per key press.
        general.addEntry(entryBuilder.startBooleanToggle(Component.literal("Enable Interval"), config.enable_interval)
            .setDefaultValue(false)
            .setTooltip(Component.literal("Enable or disable the interval\nIf enabled, the mod will only feed entities every x seconds\nIf disabled, the mod will feed entities every time the key is pressed/held"))
            .setSaveConsumer(newValue -> config.enable_interval = newValue)
            .build());

        // Read as whole seconds and multiplied by 1000 in AutoFeeder; this field sets no bounds on
        // the value.
        general.addEntry(entryBuilder.startIntField(Component.literal("Click Interval"), config.click_interval)
            .setDefaultValue(1)
            .setTooltip(Component.literal("Value in seconds for the interval"))
            .setSaveConsumer(newValue -> config.click_interval = newValue)
            .build());

        // FeedEntites converts this to ticks, so 0.5 waits 10 ticks between clicks and 0 lets it
        // click one queued entity on every tick.
        general.addEntry(entryBuilder.startDoubleField(Component.literal("Click Cooldown"), config.click_cooldown)
            .setDefaultValue(0.0)
            .setTooltip(Component.literal("Value in seconds for the cooldown between each click on the entities."))
            .setSaveConsumer(newValue -> config.click_cooldown = newValue)
            .build());



        // True means whitelist mode; FeedEntites checks only the whitelist in that mode and only
        // the blacklist otherwise, so the inactive list is kept but ignored.
        listing.addEntry(entryBuilder.startBooleanToggle(Component.literal("Listing Mode"), config.is_whitelist_mode)
            .setDefaultValue(false)
            .setYesNoTextSupplier(value -> value ? Component.literal("Whitelist") : Component.literal("Blacklist"))
            .setTooltip(Component.literal("Choose between blacklist or whitelist mode\nBlacklist mode will exclude entities from feeding\nWhitelist mode will only include entities from feeding"))
            .setSaveConsumer(newValue -> config.is_whitelist_mode = newValue)
            .build());

        // Edited entries are lowercased on save so they can match the lowercased type names
        // FeedEntites looks up; for example, an entry typed as "Sheep" is stored as "sheep".
        listing.addEntry(entryBuilder.startStrList(Component.literal("Blacklist"), List.of(config.blacklist))
            .setDefaultValue(List.of())
            .setTooltip(Component.literal("List of entities to exclude from feeding"))
            .setSaveConsumer(newValue -> config.blacklist = newValue.stream().map(String::toLowerCase).toArray(String[]::new))
            .build());

        listing.addEntry(entryBuilder.startStrList(Component.literal("Whitelist"), List.of(config.whitelist))
            .setDefaultValue(List.of())
            .setTooltip(Component.literal("List of entities to include in feeding"))
            .setSaveConsumer(newValue -> config.whitelist = newValue.stream().map(String::toLowerCase).toArray(String[]::new))
            .build());
        
        // Lowercases values loaded from the file in place, which covers entries written outside
        // this screen, before they are saved back.
        for(int i = 0; i < config.blacklist.length; i++) config.blacklist[i] = config.blacklist[i].toLowerCase();

        for(int i = 0; i < config.whitelist.length; i++) config.whitelist[i] = config.whitelist[i].toLowerCase();

        // This save runs every time the screen is built, so the normalized lists are written even
        // if the user then leaves without saving.
        autoConfig.save();
        return builder.build();
    }
}
