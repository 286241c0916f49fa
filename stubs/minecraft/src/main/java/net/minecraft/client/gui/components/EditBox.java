// Stand-in for Minecraft's text box: holds text up to its maximum length and reports each change to its responder.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

import java.util.function.Consumer;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /** The hint is only drawn, and nothing is drawn here. */
    public void setHint(Component hint) {
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setValue(value);
    }

    /** Also what the host calls for the user typing into the box. */
    public void setValue(String text) {
        String newValue = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (!newValue.equals(value)) {
            value = newValue;
            if (responder != null) {
                responder.accept(value);
            }
        }
    }

    public String getValue() {
        return value;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }
}
