/*
 * One branch sprite with a fixed base position and a sway offset that stays within -1 to 1. The
 * branch number, parsed from the same string that names the texture, sets the sway's amplitude and
 * phase, and render shifts the sprite vertically by the offset.
 */
package us.almenex.minecraft.animatedinventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public class BranchPart {
    private final int originalX;
    private final int originalY;
    private int offsetX;
    private final double phaseShift;
    private final String image_path;
    private final int branch_number;

    public BranchPart(int x, int y, double phaseShift, String branch_number) {
        this.originalX = x;
        this.originalY = y;
        this.offsetX = 0;
        this.phaseShift = phaseShift;
        this.image_path = "textures/gui/animated-inventory-textures/forests/branch_parts/branch_" + branch_number +".png";
        // Non-numeric text throws NumberFormatException.
        this.branch_number = (int) Double.parseDouble(branch_number);
    }

    public int getX() {
        return originalX + offsetX;
    }

    public int getY() {
        return originalY;
    }

    public void updateOffset(double waveAmplitude, double frequency, double time, double k, double m, double n) {
        // Amplitude is n / (branch_number + 1), and the phase is k times branch_number squared
        // plus m times time. Example: n 6, branch 2, phase π/2 gives 2 * 1 = 2, which is then
        // clamped to 1. Because the int cast truncates, with amplitude 1 only a sine of exactly ±1
        // gives a nonzero offset.
        double scaledAmplitude = n / (branch_number + 1);
        this.offsetX = (int) ((scaledAmplitude * Math.sin((k * (branch_number * branch_number)) + (m * time))));
        // Keep the sway within one pixel either way
        if (this.offsetX > 1) {
            this.offsetX = 1;
        } else if (this.offsetX < -1) {
            this.offsetX = -1;
        }

    }

    /**
     * Pulls this offset to within one of the next part's offset; with both already in -1 to 1,
     * only a 1 against -1 (or the reverse) is corrected, and it ends at 0.
     */
    public void balanceOffset(int nextBranchOffset) {
        int diff = this.offsetX - nextBranchOffset;
        if (Math.abs(diff) > 1) {
            if (diff > 1) {  // If next branch is too high up too.
                this.offsetX = nextBranchOffset + 1;
            } else if (diff < -1) {  // If next branch is too low down too.
                this.offsetX = nextBranchOffset - 1;
            }
        }
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public int getBranchNumber() {
        return this.branch_number;
    }




    /**
     * Draws the whole 26 by 11 texture at the panel origin plus the base position, with the sway
     * offset added to y.
     */
    public void render(GuiGraphicsExtractor context, int main_x, int main_y) {
        context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("animated-inventory", image_path),
                main_x + originalX,
                main_y + originalY + offsetX,
                0.0F, 0.0F, 26, 11, 26, 11);
    }
}
