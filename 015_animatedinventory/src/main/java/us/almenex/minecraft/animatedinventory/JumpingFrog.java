/*
 * Holds one clickable frog and draws it either as a still sprite or as a timed jump animation. The
 * frog toggles between a down and an up pose: is_down picks the sprite folder and, in
 * MainFrogHelper, which pair of click box rows applies. A click sets is_clicked and restarts the
 * frog's TimeChecker entry. runAnimation then sets is_jumping and picks frames by the time since
 * that restart; on the last frame it flips is_down and ends the jump.
 */
package us.almenex.minecraft.animatedinventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public class JumpingFrog {
    private final int width;
    private final int height;
    private final int x_offset;
    private final int y_offset;
    /**
     * Four inclusive [min, max] ranges added to the screen origin: rows 0 and 1 are x and y while
     * the frog is up, rows 2 and 3 while it is down.
     */
    private final int[][] click_detection_box_offsets;
    /**
     * Key of this frog's timer in the shared TimeChecker.
     */
    private final String check_id;
    private final int version;
    private final TimeChecker timeCheck;
    public boolean is_jumping = false;
    public boolean is_down;
    public boolean is_clicked = false;

    public JumpingFrog(int x_offset, int y_offset, int[][] click_detection_box_offsets, TimeChecker timeCheck, String check_id, int version, boolean is_down) {
        this.x_offset = x_offset;
        this.y_offset = y_offset;
        this.click_detection_box_offsets = click_detection_box_offsets;
        this.timeCheck = timeCheck;
        this.check_id = check_id;
        this.version = version;
        this.is_down = is_down;
        // Version 1 sprites are 34 by 25; every other version uses 37 by 18.
        if (version == 1) {
            this.width = 34;
            this.height = 25;
        } else {
            this.width = 37;
            this.height = 18;
        }
    }

    public void updateTime() {
        this.timeCheck.updateTime(this.check_id);
    }

    public int[][] getClickDetectionBoxOffsets() {
        return this.click_detection_box_offsets;
    }

    public void drawFrog(int x, int y, GuiGraphicsExtractor context, Boolean vivid) {
        String path = "textures/gui/animated-inventory-textures/frogs/" + version;
        if (vivid) {
            path += "_jumping_frog_vivid/";
        } else {
            path += "_jumping_frog/";
        }
        if (is_down) {
            path += "up/frog_up_1.png";
        } else {
            path += "down/frog_down_1.png";
        }
        context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("animated-inventory", path), x + this.x_offset, y + this.y_offset, 0.0f, 0.0f, width, height, width, height);
    }

    public void runAnimation(int x, int y, GuiGraphicsExtractor context, Boolean vivid) {
        is_jumping = true;
        // Clearing is_clicked while is_jumping stays true keeps drawFrogs calling this method each
        // frame until the jump ends.
        is_clicked = false;
        int time = 0;

        String path = "textures/gui/animated-inventory-textures/frogs/" + version;
        if (vivid) {
            path += "_jumping_frog_vivid/";
        } else {
            path += "_jumping_frog/";
        }
        if (is_down) {
            path += "up/frog_up";
        } else {
            path += "down/frog_down";
        }
        // Pick the animation frame by elapsed time; the last frame ends the jump
        if (timeCheck.hasXTimePassed(check_id, time + 0.4)) {
            // Thresholds are tested largest first, so the latest frame reached wins: frames 1 to 7
            // come every 0.05 up to 0.3, and frames 8 to 12 every 0.01 from 0.35; an elapsed 0.27
            // selects frame 6.
            path += "_13.png";
            // At 0.4 the timer restarts, the pose flips and is_jumping clears, so the next draw
            // shows the still sprite in the new pose.
            timeCheck.updateTime(check_id);
            is_down = !is_down;
            is_jumping = false;
        } else if (timeCheck.hasXTimePassed(check_id, time + 0.39)) {
            path += "_12.png";
        } else if (timeCheck.hasXTimePassed(check_id, time + 0.38)) {
            path += "_11.png";
        } else if (timeCheck.hasXTimePassed(check_id, time + 0.37)) {
            path += "_10.png";
        } else if (timeCheck.hasXTimePassed(check_id, time + 0.36)) {
            path += "_9.png";
        } else if (timeCheck.hasXTimePassed(check_id, time + 0.35)) {
            path += "_8.png";
        } else if (timeCheck.hasXTimePassed(check_id, time + 0.3)) {
            path += "_7.png";
        } else if (timeCheck.hasXTimePassed(check_id, time + 0.25)) {
            path += "_6.png";
        } else if (timeCheck.hasXTimePassed(check_id, time + 0.2)) {
            path += "_5.png";
        } else if (timeCheck.hasXTimePassed(check_id, time + 0.15)) {
            path += "_4.png";
        } else if (timeCheck.hasXTimePassed(check_id, time + 0.1)) {
            path += "_3.png";
        } else if (timeCheck.hasXTimePassed(check_id, time + 0.05)) {
            path += "_2.png";
        } else if (timeCheck.hasXTimePassed(check_id, time)) {
            path += "_1.png";
        }
        context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("animated-inventory", path), x + x_offset, y + y_offset, 0.0f, 0.0f, width, height, width, height);
    }
}
