// Stand-in for Cloth Config's ConfigEntryBuilder: starts the builder of each kind of field.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

public class ConfigEntryBuilder {
    public FieldBuilder<Boolean> startBooleanToggle(Component fieldName, boolean value) {
        return new FieldBuilder<>(fieldName, value, v -> v);
    }

    public FieldBuilder<Integer> startIntSlider(Component fieldName, int value, int min, int max) {
        return new FieldBuilder<>(fieldName, value, v -> Math.clamp(v, min, max));
    }

    public FieldBuilder<Integer> startIntField(Component fieldName, int value) {
        return new FieldBuilder<>(fieldName, value, v -> v);
    }

    public FieldBuilder<Double> startDoubleField(Component fieldName, double value) {
        return new FieldBuilder<>(fieldName, value, v -> v);
    }

    public FieldBuilder<List<String>> startStrList(Component fieldName, List<String> value) {
        return new FieldBuilder<>(fieldName, new ArrayList<>(value), ArrayList::new);
    }
}
