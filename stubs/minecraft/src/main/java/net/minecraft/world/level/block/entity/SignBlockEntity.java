// Stand-in for Minecraft's sign block entity: the front and back text of a sign.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class SignBlockEntity extends BlockEntity {
    private SignText frontText = new SignText();
    private SignText backText = new SignText();

    public SignBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.SIGN, pos, state);
    }

    public SignText getFrontText() {
        return frontText;
    }

    public SignText getBackText() {
        return backText;
    }

    public SignText getText(boolean isFrontText) {
        return isFrontText ? frontText : backText;
    }

    public boolean setText(SignText text, boolean isFrontText) {
        if (isFrontText) {
            frontText = text;
        } else {
            backText = text;
        }
        setChanged();
        // Minecraft returns false and sends no update when the text set is the one already held,
        // but this stub always reports a change.
        return true;
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        frontText = input.read("front_text", SignText.DIRECT_CODEC).orElseGet(SignText::new);
        backText = input.read("back_text", SignText.DIRECT_CODEC).orElseGet(SignText::new);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        output.store("front_text", SignText.DIRECT_CODEC, frontText);
        output.store("back_text", SignText.DIRECT_CODEC, backText);
    }
}
