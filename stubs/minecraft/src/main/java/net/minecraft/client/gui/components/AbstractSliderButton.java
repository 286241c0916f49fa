// Stand-in for Minecraft's slider: a value from 0 to 1 set by clicking along it.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    /** Host: the user clicks the slider at that point (its knob is 8 wide). */
    public void onClick(double mouseX, double mouseY) {
        double newValue = Math.clamp((mouseX - (x + 4)) / (width - 8), 0.0, 1.0);
        if (newValue != value) {
            value = newValue;
            applyValue();
        }
        updateMessage();
    }
}
