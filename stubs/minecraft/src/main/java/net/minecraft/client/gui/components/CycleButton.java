// Stand-in for Minecraft's cycle button: each press moves to the next of its values and reports it.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

import java.util.List;
import java.util.function.Function;

public class CycleButton<T> extends Button {
    private final Component name;
    private final List<T> values;
    private final Function<T, Component> valueStringifier;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component name, List<T> values, T value,
                        Function<T, Component> valueStringifier, OnValueChange<T> onValueChange) {
        super(x, y, width, height, name, button -> {
        });
        this.name = name;
        this.values = values;
        this.valueStringifier = valueStringifier;
        this.onValueChange = onValueChange;
        setValue(value);
    }

    public static Builder<Boolean> onOffBuilder(boolean initialValue) {
        // The labels are fixed English words here; Minecraft uses its translated on and off texts.
        return new Builder<>(value -> Component.literal(value ? "ON" : "OFF"), initialValue).withValues(List.of(true, false));
    }

    public static <T> Builder<T> builder(Function<T, Component> valueStringifier, T initialValue) {
        return new Builder<>(valueStringifier, initialValue);
    }

    public T getValue() {
        return value;
    }

    private void setValue(T value) {
        this.value = value;
        setMessage(Component.literal(name.getString() + ": " + valueStringifier.apply(value).getString()));
    }

    @Override
    public void onPress() {
        // This always steps forward, while Minecraft's cycle button steps back when shift is held.
        setValue(values.get((values.indexOf(value) + 1) % values.size()));
        onValueChange.onValueChange(this, value);
    }

    @FunctionalInterface
    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> valueStringifier;
        private final T initialValue;
        private List<T> values = List.of();

        Builder(Function<T, Component> valueStringifier, T initialValue) {
            this.valueStringifier = valueStringifier;
            this.initialValue = initialValue;
        }

        public Builder<T> withValues(List<T> values) {
            this.values = values;
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, name, values, initialValue, valueStringifier, onValueChange);
        }
    }
}
