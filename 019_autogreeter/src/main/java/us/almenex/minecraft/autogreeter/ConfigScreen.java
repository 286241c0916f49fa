/*
 * Builds a Cloth Config settings screen for the greeter, with one category for the general options
 * on the passed Values object and one for per-player special greetings held by the SpecialGreeting
 * singleton. Each entry starts from the current field value and writes back through a save
 * consumer lambda, so the edited values reach the config objects only when the user saves. After
 * that, the saving runnable persists both stores. The per-player entries are built from the names
 * list as it stood when the screen opened, so a name added during this session gets its own entry
 * only the next time the screen is created.
 */
package us.almenex.minecraft.autogreeter;

import java.util.Arrays;
import java.util.List;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigHolder;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ConfigScreen {
    /**
     * The parent is the screen the built screen returns to when closed; config is the object every
     * general save consumer mutates in place.
     */
    public static class_437 createConfigScreen(class_437 parent, Values config) {
        // The singleton's map is shared state, so greetings written here are seen by anything else
        // that reads special_greetings.
        SpecialGreeting special_greetings = SpecialGreeting.getInstance();
        // The holder is fetched only so the saving runnable can call save() on it; no entry reads
        // from or writes to the holder directly.
        ConfigHolder<Values> autoConfig = AutoConfig.getConfigHolder(Values.class);
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_30163("Auto Greeter Configuration"));
        // Both categories come from the same builder, so they are shown as two tabs of one screen.
        ConfigCategory general = builder.getOrCreateCategory(class_2561.method_30163("Auto Greeter - Main Config"));
        ConfigCategory general_special = builder.getOrCreateCategory(class_2561.method_30163("Auto Greeter - Special Greetings"));
        // One entry builder creates every entry. Array fields such as greetings are shown through
        // Arrays.asList views and written back as new arrays sized to the edited list by
        // toArray(new String[0]).
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();
        // Mod Enabled
        general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_30163("Mod Enabled"), config.mod_enabled)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_30163("Enable or disable the mod"))
                .setSaveConsumer(newValue -> config.mod_enabled = newValue)
                .build());
        // Min Seconds to wait
        general.addEntry(entryBuilder.startIntField(class_2561.method_30163("Min Seconds to Wait"), config.min_seconds_to_wait)
                .setDefaultValue(4)
                .setTooltip(class_2561.method_30163("The minimum number of seconds to wait before greeting the player."))
                .setSaveConsumer(newValue -> config.min_seconds_to_wait = newValue)
                .build());
        // Max Seconds to wait
        general.addEntry(entryBuilder.startIntField(class_2561.method_30163("Max Seconds to Wait"), config.max_seconds_to_wait)
                .setDefaultValue(10)
                .setTooltip(class_2561.method_30163("The maximum number of seconds to wait before greeting the player."))
                .setSaveConsumer(newValue -> config.max_seconds_to_wait = newValue)
                .build());
        // Last seen in minutes delay
        general.addEntry(entryBuilder.startIntField(class_2561.method_30163("Minutes Last Seen Delay"), config.last_seen_in_minutes_delay)
                .setDefaultValue(5)
                .setTooltip(class_2561.method_30163("The number of minutes to wait before greeting the player again."))
                .setSaveConsumer(newValue -> config.last_seen_in_minutes_delay = newValue)
                .build());
        // Chance to send
        general.addEntry(entryBuilder.startIntSlider(class_2561.method_30163("Chance To Send"), config.chance_to_send, 0, 100)
                .setDefaultValue(100)
                .setTextGetter(value -> {
                    // The slider runs from 0 to 100, so only the two ends get a word label; for
                    // example 37 is shown as "37%".
                    if (value == 0) {
                        return class_2561.method_30163("0% (Never)");
                    } else if (value == 100) {
                        return class_2561.method_30163("100% (Always)");
                    } else {
                        return class_2561.method_30163(value + "%");
                    }
                })
                .setTooltip(class_2561.method_30163("The chance to send the greeting."))
                .setSaveConsumer(newValue -> config.chance_to_send = newValue)
                .build());
        // Sending Mode
        // IntSlider with 3 values
        general.addEntry(entryBuilder.startIntSlider(class_2561.method_30163("Sending Mode"), config.sending_mode, 0, 2)
                .setDefaultValue(0)
                .setTextGetter(value -> {
                    // The stored value is the plain integer from the 0 to 2 slider; this lambda
                    // only picks the label, so 1 is saved as 1 and displayed as "Manual".
                    if (value == 0) {
                        return class_2561.method_30163("Auto");
                    } else if (value == 1) {
                        return class_2561.method_30163("Manual");
                    } else if (value == 2) {
                        return class_2561.method_30163("Combined");
                    } else {
                        return class_2561.method_30163("Unknown");
                    }
                })
                .setTooltip(class_2561.method_30163("The mode used to send the greeting."))
                .setSaveConsumer(newValue -> config.sending_mode = newValue)
                .build());
        // Prevent Repeats
        general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_30163("Prevent Repeats"), config.prevent_repeats)
                .setDefaultValue(false)
                .setTooltip(class_2561.method_30163("Prevent the next greeting from being the same as the last"))
                .setSaveConsumer(newValue -> config.prevent_repeats = newValue)
                .build());
        // Greetings
        general.addEntry(entryBuilder.startStrList(class_2561.method_30163("Greetings"), Arrays.asList(config.greetings))
                .setDefaultValue(Arrays.asList("Welcome back PLAYER_NAME", "Welcome back PLAYER_NAME!", "Wb PLAYER_NAME", "Wb PLAYER_NAME!"))
                .setTooltip(class_2561.method_30163("The greeting to send to the player, a random one will be chosen from the list.\nPLAYER_NAME will be replaced with the player's name."))
                .setSaveConsumer(newValue -> config.greetings = newValue.toArray(new String[0]))
                .build());
        // Greet Blacklist
        general.addEntry(entryBuilder.startStrList(class_2561.method_30163("Greet Blacklist"), Arrays.asList(config.greet_blacklist))
                .setDefaultValue(List.of())
                .setTooltip(class_2561.method_30163("Put a player's name here to prevent them from being greeted."))
                .setSaveConsumer(newValue -> config.greet_blacklist = newValue.toArray(new String[0]))
                .build());
        // Manages all the special people to greet and special greetings
        general_special.addEntry(entryBuilder.startStrList(class_2561.method_30163("Special Greetings"), Arrays.asList(config.special_people_to_greet))
                .setDefaultValue(List.of())
                .setTooltip(class_2561.method_30163("Put the player's name here to greet them with a special greeting.\nA new category will be created for each player."))
                .setSaveConsumer(newValue -> config.special_people_to_greet = newValue.toArray(new String[0]))
                .build());
        // Each name listed in special_people_to_greet gets its own string-list entry in the
        // special category.
        for (String special_person_to_greet: config.special_people_to_greet) {
            // A name with no list yet is seeded with one default greeting so that the following
            // get returns a list to edit. This inserts into the shared map as soon as the screen
            // is built, even if the user then leaves without saving; it is written to disk only
            // when the saving runnable runs.
            special_greetings.special_greetings.computeIfAbsent(special_person_to_greet, k -> List.of("Wb PLAYER_NAME!"));
            // The save consumer replaces the whole list stored for this name with the edited one
            // rather than merging it. The lambda captures the loop variable, so each entry writes
            // back under its own name.
            general_special.addEntry(entryBuilder.startStrList(class_2561.method_30163(special_person_to_greet), special_greetings.special_greetings.get(special_person_to_greet))
                    .setTooltip(class_2561.method_30163("The greeting to send to the player, a random one will be chosen from the list.\nPLAYER_NAME will be replaced with the player's name."))
                    .setSaveConsumer(newValue -> special_greetings.special_greetings.put(special_person_to_greet, newValue))
                    .build());
        }

        // Both stores are written when the user saves the screen, after the save consumers have
        // run. This persists the edited values and the default special greetings that
        // `computeIfAbsent` inserted.
        builder.setSavingRunnable(() -> {
            special_greetings.save();
            autoConfig.save();
        });
        // Nothing is persisted by building the screen; saving happens only through the consumers
        // and the runnable registered above.
        return builder.build();
    }
}
