// Stand-in for Minecraft's sign editing screen: the lines typed go onto one side of the sign being edited.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;

public class SignEditScreen extends Screen {
    protected final SignBlockEntity sign;
    private final boolean isFrontText;
    private SignText text;

    /**
     * Ignores shouldFilter, with which Minecraft shows filtered lines.
     */
    public SignEditScreen(SignBlockEntity sign, boolean isFrontText, boolean shouldFilter) {
        super(Component.translatable("sign.edit"));
        this.sign = sign;
        this.isFrontText = isFrontText;
        this.text = sign.getText(isFrontText);
    }

    @Override
    protected void init() {
        minecraft.textInputManager().startTextInput();
    }

    public boolean isFrontText() {
        return isFrontText;
    }

    /** Host: the player types a line. */
    public void setMessage(int line, String message) {
        text = text.setMessage(line, Component.literal(message));
        sign.setText(text, isFrontText);
    }
}
