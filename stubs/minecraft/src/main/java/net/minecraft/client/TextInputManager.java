// Stand-in for Minecraft's text input manager: whether typed text goes to a text field.
package net.minecraft.client;

public class TextInputManager {
    private boolean active;

    public void startTextInput() {
        active = true;
    }

    public void stopTextInput() {
        active = false;
    }
}
