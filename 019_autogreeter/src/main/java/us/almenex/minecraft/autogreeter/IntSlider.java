/*
 * Slider widget that maps the base class's position in the range 0 to 1 onto whole numbers from
 * min to max. Its label reads "prefix: formatted value". Every change reports the new integer to a
 * callback.
 */
package us.almenex.minecraft.autogreeter;

import java.util.function.IntConsumer;
import java.util.function.IntFunction;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

public class IntSlider extends AbstractSliderButton {

    private final int min;
    private final int max;
    private final String prefix;
    private final IntFunction<String> formatter;
    private final IntConsumer onChange;

    public IntSlider(int x, int y, int width, int height,
                     String prefix, int value, int min, int max, IntConsumer onChange) {
        this(x, y, width, height, prefix, value, min, max, onChange, Integer::toString);
    }

    public IntSlider(int x, int y, int width, int height,
                     String prefix, int value, int min, int max,
                     IntConsumer onChange, IntFunction<String> formatter) {
        super(x, y, width, height, Component.empty(),
                max == min ? 0.0 : (double) (value - min) / (max - min));
        this.min = min;
        this.max = max;
        this.prefix = prefix;
        this.formatter = formatter;
        this.onChange = onChange;
        // The label must be set here, after the fields are assigned, because the super constructor
        // runs before prefix and formatter exist.
        updateMessage();
    }

    public int getValue() {
        // Rounds to the nearest integer. A position of 0.508 over the range 0 to 60 gives 30.48,
        // which becomes 30.
        return min + (int) Math.round(value * (max - min));
    }

    @Override
    protected void updateMessage() {
        setMessage(Component.literal(prefix + ": " + formatter.apply(getValue())));
    }

    @Override
    protected void applyValue() {
        onChange.accept(getValue());
    }
}
