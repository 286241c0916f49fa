/*
 * Groups BranchPart pieces that sway together. update recomputes every part's offset from one
 * shared time and the k, m, n factors, and balance then pulls neighbouring offsets within one unit
 * of each other. balance must follow update, because update overwrites every offset.
 */
package us.almenex.minecraft.animatedinventory;

import java.util.ArrayList;
import java.util.List;

public class Branch {
    private List<BranchPart> parts;
    private double waveAmplitude;
    private double frequency;
    public double k;
    public double m;
    public double n;

    public Branch(double waveAmplitude, double frequency, int k, int m, int n) {
        this.parts = new ArrayList<>();
        this.waveAmplitude = waveAmplitude;
        this.frequency = frequency;
        this.k = k;
        this.m = m;
        this.n = n;
    }

    public void addBranchPart(BranchPart part) {
        parts.add(part);
    }

    public void update(double time) {
        for (BranchPart part : parts) {
            part.updateOffset(waveAmplitude, frequency, time, k, m, n);
        }
    }

    /**
     * Each part is compared with the next part's offset before that next part is balanced itself.
     * With fewer than two parts the loop does nothing.
     */
    public void balance() {
        for (int i = 0; i < parts.size() - 1; i++) {
            BranchPart currentPart = parts.get(i);
            BranchPart nextPart = parts.get(i + 1);
            currentPart.balanceOffset(nextPart.getOffsetX());
        }
    }

    public List<BranchPart> getParts() {
        return parts;
    }
}
