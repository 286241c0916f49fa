// Stand-in for Cloth Config's entry builders (toggle, slider, number field, string list): collects a field's settings and builds its entry.
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.api.ConfigListEntry;
import net.minecraft.network.chat.Component;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;

public class FieldBuilder<T> {
    private final Component fieldName;
    private final T value;
    private final UnaryOperator<T> bounds;
    private T defaultValue;
    private List<Component> tooltip = List.of();
    private Consumer<T> saveConsumer;
    private Function<T, Component> textGetter;

    public FieldBuilder(Component fieldName, T value, UnaryOperator<T> bounds) {
        this.fieldName = fieldName;
        this.value = value;
        this.bounds = bounds;
    }

    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public FieldBuilder<T> setTooltip(Component... tooltip) {
        this.tooltip = List.of(tooltip);
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    /** For a toggle: the text shown for yes and no. */
    public FieldBuilder<T> setYesNoTextSupplier(Function<T, Component> yesNoTextSupplier) {
        this.textGetter = yesNoTextSupplier;
        return this;
    }

    /** For a slider: the text shown for a value. */
    public FieldBuilder<T> setTextGetter(Function<T, Component> textGetter) {
        this.textGetter = textGetter;
        return this;
    }

    public ConfigListEntry<T> build() {
        return new ConfigListEntry<>(fieldName, value, defaultValue, tooltip, saveConsumer, textGetter, bounds);
    }
}
