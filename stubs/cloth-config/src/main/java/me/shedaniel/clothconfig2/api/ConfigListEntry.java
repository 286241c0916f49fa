// Stand-in for Cloth Config's config entries: a field that keeps its value while the screen is open and hands it to its save consumer when the screen is saved.
package me.shedaniel.clothconfig2.api;

import net.minecraft.network.chat.Component;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;

public final class ConfigListEntry<T> {
    private final Component fieldName;
    private final Consumer<T> saveConsumer;
    private final Function<T, Component> textGetter;
    private final UnaryOperator<T> bounds;
    private T value;

    /**
     * defaultValue and tooltip are dropped here, where Cloth Config uses them for reset and
     * tooltips.
     */
    public ConfigListEntry(Component fieldName, T value, T defaultValue, List<Component> tooltip, Consumer<T> saveConsumer,
                           Function<T, Component> textGetter, UnaryOperator<T> bounds) {
        this.fieldName = fieldName;
        this.value = value;
        this.saveConsumer = saveConsumer;
        this.textGetter = textGetter;
        this.bounds = bounds;
    }

    public Component getFieldName() {
        return fieldName;
    }

    public T getValue() {
        return value;
    }

    /** Host: the user edits the field (a slider stays within its bounds). */
    public void setValue(T value) {
        this.value = bounds.apply(value);
    }

    /** The value as the field shows it. */
    public Component getValueText() {
        return textGetter != null ? textGetter.apply(value) : Component.literal(String.valueOf(value));
    }

    public void save() {
        if (saveConsumer != null) {
            saveConsumer.accept(value);
        }
    }
}
