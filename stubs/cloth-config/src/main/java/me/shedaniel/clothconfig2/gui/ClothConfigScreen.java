// Stand-in for Cloth Config's screen: one tab per category; saving hands every entry's value to its save consumer, then runs the saving runnable.
package me.shedaniel.clothconfig2.gui;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigListEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import java.util.Collection;
import java.util.List;

public class ClothConfigScreen extends Screen {
    private final Screen parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(Screen parent, Component title, Collection<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = List.copyOf(categories);
        this.savingRunnable = savingRunnable;
    }

    public List<ConfigCategory> getCategories() {
        return categories;
    }

    /** The "Save" button: every entry of every tab hands its value on, then the saving runnable runs. */
    public void saveAll() {
        for (ConfigCategory category : categories) {
            category.getEntries().forEach(ConfigListEntry::save);
        }
        if (savingRunnable != null) {
            savingRunnable.run();
        }
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }
}
