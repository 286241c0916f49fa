/*
 * Static drawing and input helpers for the inventory screen that read and write shared state in
 * AnimatedInventory. runFrogHoleAnimation plays the hole frog sequence, timed from the hole_frog
 * entry that Fly.drawFrogFlyPath restarts. drawAllFlyPaths and drawFrogs draw every fly and frog.
 * checkForFrogClick turns a left click inside a frog's box into the start of its jump.
 */
package us.almenex.minecraft.animatedinventory;

import java.util.List;
import java.util.Random;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Unique;

public class MainFrogHelper {
    @Unique
    public static void runFrogHoleAnimation(GuiGraphicsExtractor context, Boolean vivid, TimeChecker timeCheck, int x, int y) {
        // Frame 0 is kept only when no threshold has passed.
        String path = "hole-frog-0.png";
        // Thresholds run largest first in 0.05 steps, so the latest frame reached is chosen; at
        // 0.5 the timer restarts and run_frog clears, ending the sequence.
        if (timeCheck.hasXTimePassed("hole_frog", 0.5)) {
            path = "hole-frog-11.png";
            timeCheck.updateTime("hole_frog");
            AnimatedInventory.run_frog = false;
        } else if (timeCheck.hasXTimePassed("hole_frog", 0.45)) {
            path = "hole-frog-10.png";
        } else if (timeCheck.hasXTimePassed("hole_frog", 0.40)) {
            path = "hole-frog-9.png";
        } else if (timeCheck.hasXTimePassed("hole_frog", 0.35)) {
            path = "hole-frog-8.png";
        } else if (timeCheck.hasXTimePassed("hole_frog", 0.30)) {
            path = "hole-frog-7.png";
        } else if (timeCheck.hasXTimePassed("hole_frog", 0.25)) {
            path = "hole-frog-6.png";
        } else if (timeCheck.hasXTimePassed("hole_frog", 0.20)) {
            path = "hole-frog-5.png";
        } else if (timeCheck.hasXTimePassed("hole_frog", 0.15)) {
            path = "hole-frog-4.png";
        } else if (timeCheck.hasXTimePassed("hole_frog", 0.10)) {
            path = "hole-frog-3.png";
        } else if (timeCheck.hasXTimePassed("hole_frog", 0.05)) {
            path = "hole-frog-2.png";
        } else if (timeCheck.hasXTimePassed("hole_frog", 0.0)) {
            path = "hole-frog-1.png";
        }
        if (vivid) {
            path = "textures/gui/animated-inventory-textures/frogs/hole-frog-vivid/" + path;
        } else {
            path = "textures/gui/animated-inventory-textures/frogs/hole-frog/" + path;
        }
        // The 58 by 39 sprite is anchored at (x+104, y+45), just above the fly arrival box that
        // triggers it.
        context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("animated-inventory", path), x + 104, y + 45, 0.0f, 0.0f, 58, 39, 58, 39);
    }

    @Unique
    public static void drawAllFlyPaths(GuiGraphicsExtractor context, List<Fly> flyList, int x, int y, Random random) {
        // Every fly steps at most once per 150 ms, and all of them share one Random.
        flyList.forEach(fly -> fly.drawFlyPath(context, 150, x, y, random));
    }

    @Unique
    public static void drawFrogs(GuiGraphicsExtractor context, Boolean vivid, int x, int y) {
        for (JumpingFrog jumpingFrog : AnimatedInventory.jumpingFrogs) {
            // A frog that is clicked or mid-jump is animated; otherwise its still sprite is drawn.
            if (!jumpingFrog.is_clicked && !jumpingFrog.is_jumping) {
                jumpingFrog.drawFrog(x, y, context, vivid);
            } else {
                jumpingFrog.runAnimation(x, y, context, vivid);
            }
        }
    }

    @Unique
    public static void checkForFrogClick(float mouseX, float mouseY, int x, int y) {
        for (JumpingFrog jumpingFrog : AnimatedInventory.jumpingFrogs) {
            // Rows 2 and 3 hold the click box while the frog is down, rows 0 and 1 the other one
            int[][] offsets = jumpingFrog.getClickDetectionBoxOffsets();
            // A click counts only while left_mouse_clicked is set and the frog is not jumping. Box
            // bounds are inclusive, so with x = 100 and offsets[2] = {10, 40}, mouseX 110 through
            // 140 hits. Each frog is tested on its own, so overlapping boxes can start several
            // jumps at once.
            if (jumpingFrog.is_down && !jumpingFrog.is_jumping && AnimatedInventory.left_mouse_clicked && mouseX >= x + offsets[2][0] && mouseX <= x + offsets[2][1]
                    && mouseY >= y + offsets[3][0] && mouseY <= y + offsets[3][1]) {
                jumpingFrog.is_clicked = true;
                jumpingFrog.updateTime();
            } else if (!jumpingFrog.is_down && AnimatedInventory.left_mouse_clicked && !jumpingFrog.is_jumping && mouseX >= x + offsets[0][0] && mouseX <= x + offsets[0][1]
                    && mouseY >= y + offsets[1][0] && mouseY <= y + offsets[1][1]) {
                jumpingFrog.is_clicked = true;
                jumpingFrog.updateTime();
            }
        }
    }
}
