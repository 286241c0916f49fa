// Stand-in for Minecraft's submit node collector: records each drawing asked for, with where the pose puts it; nothing is drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.block.MovingBlockRenderState;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Vector3f;

import java.util.ArrayList;
import java.util.List;

public class SubmitNodeCollector {
    /** Every submission, in order. */
    public final List<String> submitted = new ArrayList<>();

    public void submitMovingBlock(PoseStack poseStack, MovingBlockRenderState state, int outlineColor) {
        submitted.add("block " + state.blockState + " at " + at(poseStack));
    }

    public void submitText(PoseStack poseStack, float x, float y, FormattedCharSequence text, boolean dropShadow, Font.DisplayMode mode,
                           int lightCoords, int color, int backgroundColor, int outlineColor) {
        // Only the text, pose origin, position and colour are recorded; shadow, mode, light,
        // background and outline are ignored.
        submitted.add("text \"" + text.text() + "\" at " + at(poseStack) + " (" + x + ", " + y + ") colour " + Integer.toHexString(color));
    }

    /** Records any other drawing: what it is and where. */
    public void submit(PoseStack poseStack, String what) {
        submitted.add(what + " at " + at(poseStack));
    }

    private static String at(PoseStack poseStack) {
        Vector3f origin = poseStack.origin();
        return String.format("(%.4f, %.4f, %.4f)", origin.x, origin.y, origin.z);
    }
}
