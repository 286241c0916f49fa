// Stand-in for Cloth Config's ConfigCategory: one tab of a config screen, holding its entries in order.
package me.shedaniel.clothconfig2.api;

import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

public class ConfigCategory {
    private final Component categoryKey;
    private final List<ConfigListEntry<?>> entries = new ArrayList<>();

    ConfigCategory(Component categoryKey) {
        this.categoryKey = categoryKey;
    }

    public ConfigCategory addEntry(ConfigListEntry<?> entry) {
        entries.add(entry);
        return this;
    }

    public Component getCategoryKey() {
        return categoryKey;
    }

    public List<ConfigListEntry<?>> getEntries() {
        return entries;
    }
}
