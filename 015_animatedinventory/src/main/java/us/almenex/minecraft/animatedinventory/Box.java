/*
 * Plays one scripted box animation as a frame-by-frame state machine: each step() call advances
 * currentStep and sets the texture name, draw position and frame size for that frame. The script
 * runs a 21-frame fall, then a flipped box sliding left one unit per step, then a second 9-frame
 * fall, then a 20-frame falling loop that repeats while shifting down and left. The script never
 * ends by itself; isDone reports when the box has left the screen so the owner can drop it.
 */
package us.almenex.minecraft.animatedinventory;

public class Box {
    private int currentStep;  // Start at 1 instead of 0
    private int x;
    private int y;
    private String texture;
    /**
     * Size of the current frame; it changes whenever the script switches sprite, and isDone uses
     * the width for its left-edge test.
     */
    private int textureWidth;
    private int textureHeight;

    /**
     * Starts in the same state that step 1 sets, so the first step() call keeps this frame and
     * only advances the counter to 2.
     */
    public Box() {
        this.currentStep = 1;
        this.x = 353;
        this.y = 304;
        this.texture = "box_fall_1";
        this.textureWidth = 52;
        this.textureHeight = 46;
    }

    /**
     * Each call applies exactly one branch, so the animation's speed depends entirely on how often
     * the caller invokes it.
     */
    public void step() {

        if (currentStep == 1) {
            this.x = 353;
            this.y = 304;
            this.texture = "box_fall_1";
            this.textureWidth = 52;
            this.textureHeight = 46;
            currentStep++;
        } else if (currentStep == 2) {
            this.texture = "box_fall_2";
            currentStep++;
        } else if (currentStep == 3) {
            this.texture = "box_fall_3";
            currentStep++;
        } else if (currentStep == 4) {
            this.texture = "box_fall_4";
            currentStep++;
        } else if (currentStep == 5) {
            this.texture = "box_fall_5";
            currentStep++;
        } else if (currentStep == 6) {
            this.texture = "box_fall_6";
            currentStep++;
        } else if (currentStep == 7) {
            this.texture = "box_fall_7";
            currentStep++;
        } else if (currentStep == 8) {
            this.texture = "box_fall_8";
            currentStep++;
        } else if (currentStep == 9) {
            this.texture = "box_fall_9";
            currentStep++;
        } else if (currentStep == 10) {
            this.texture = "box_fall_10";
            currentStep++;
        } else if (currentStep == 11) {
            this.texture = "box_fall_11";
            currentStep++;
        } else if (currentStep == 12) {
            this.texture = "box_fall_12";
            currentStep++;
        } else if (currentStep == 13) {
            this.texture = "box_fall_13";
            currentStep++;
        } else if (currentStep == 14) {
            this.texture = "box_fall_14";
            currentStep++;
        } else if (currentStep == 15) {
            this.texture = "box_fall_15";
            currentStep++;
        } else if (currentStep == 16) {
            this.texture = "box_fall_16";
            currentStep++;
        } else if (currentStep == 17) {
            this.texture = "box_fall_17";
            currentStep++;
        } else if (currentStep == 18) {
            this.texture = "box_fall_18";
            currentStep++;
        } else if (currentStep == 19) {
            this.texture = "box_fall_19";
            currentStep++;
        } else if (currentStep == 20) {
            this.texture = "box_fall_20";
            currentStep++;
        } else if (currentStep == 21) {
            this.texture = "box_fall_21";
            currentStep++;
        } else if (currentStep == 22) {
            // Step 22 swaps to the smaller flipped sprite at (381, 336), which is where the next
            // branch starts sliding from.
            this.x = 381;
            this.y = 336;
            this.texture = "box_flipped";
            this.textureWidth = 24;
            this.textureHeight = 14;
            currentStep++;
        } else if (currentStep <= 346) {
            this.x = x - 1;
            currentStep++;
        } else if (currentStep == 347) {
            // Second fall: steps 347 to 355 show nine frames at (49, 336), each 31 by 39.
            this.x = 49;
            this.y = 336;
            this.texture = "box_fall2_1";
            this.textureWidth = 31;
            this.textureHeight = 39;
            currentStep++;
        } else if (currentStep == 348) {
            this.texture = "box_fall2_2";
            currentStep++;
        } else if (currentStep == 349) {
            this.texture = "box_fall2_3";
            currentStep++;
        } else if (currentStep == 350) {
            this.texture = "box_fall2_4";
            currentStep++;
        } else if (currentStep == 351) {
            this.texture = "box_fall2_5";
            currentStep++;
        } else if (currentStep == 352) {
            this.texture = "box_fall2_6";
            currentStep++;
        } else if (currentStep == 353) {
            this.texture = "box_fall2_7";
            currentStep++;
        } else if (currentStep == 354) {
            this.texture = "box_fall2_8";
            currentStep++;
        } else if (currentStep == 355) {
            this.texture = "box_fall2_9";
            currentStep++;
        } else if (currentStep == 356) {
            // Step 356 shows a single transition frame before the loop sprites begin.
            this.x = 49;
            this.y = 354;
            this.texture = "box_falling";
            this.textureWidth = 14;
            this.textureHeight = 24;
            currentStep++;
        } else if (currentStep == 357) {
            // Step 357 starts the 20-frame loop at (15, 354) with a tall 49 by 188 frame; steps
            // 358 to 376 only swap textures.
            this.x = 15;
            this.y = 354;
            this.texture = "box_fall_loop_1";
            this.textureWidth = 49;
            this.textureHeight = 188;
            System.out.println("Loop 1");
            currentStep++;
        } else if (currentStep == 358) {
            this.texture = "box_fall_loop_2";
            currentStep++;
        } else if (currentStep == 359) {
            this.texture = "box_fall_loop_3";
            currentStep++;
        } else if (currentStep == 360) {
            this.texture = "box_fall_loop_4";
            currentStep++;
        } else if (currentStep == 361) {
            this.texture = "box_fall_loop_5";
            currentStep++;
        } else if (currentStep == 362) {
            this.texture = "box_fall_loop_6";
            currentStep++;
        } else if (currentStep == 363) {
            this.texture = "box_fall_loop_7";
            currentStep++;
        } else if (currentStep == 364) {
            this.texture = "box_fall_loop_8";
            currentStep++;
        } else if (currentStep == 365) {
            this.texture = "box_fall_loop_9";
            currentStep++;
        } else if (currentStep == 366) {
            this.texture = "box_fall_loop_10";
            currentStep++;
        } else if (currentStep == 367) {
            this.texture = "box_fall_loop_11";
            currentStep++;
        } else if (currentStep == 368) {
            this.texture = "box_fall_loop_12";
            currentStep++;
        } else if (currentStep == 369) {
            this.texture = "box_fall_loop_13";
            currentStep++;
        } else if (currentStep == 370) {
            this.texture = "box_fall_loop_14";
            currentStep++;
        } else if (currentStep == 371) {
            this.texture = "box_fall_loop_15";
            currentStep++;
        } else if (currentStep == 372) {
            this.texture = "box_fall_loop_16";
            currentStep++;
        } else if (currentStep == 373) {
            this.texture = "box_fall_loop_17";
            currentStep++;
        } else if (currentStep == 374) {
            this.texture = "box_fall_loop_18";
            currentStep++;
        } else if (currentStep == 375) {
            this.texture = "box_fall_loop_19";
            currentStep++;
        } else if (currentStep == 376) {
            this.texture = "box_fall_loop_20";
            currentStep++;
        } else if (currentStep == 377) {
            // Shift down and left, then replay the falling loop
            this.texture = "box_fall_loop_2";
            // Setting the counter back to 359 makes the next call show loop frame 3. Each cycle
            // therefore takes 19 calls and replays frames 2 to 20, while x drops by 34 and y grows
            // by 164. From (15, 354), the first cycle lands at (-19, 518).
            this.x = this.x - 34;
            this.y = this.y + 164;
            this.currentStep = this.currentStep - 18;
        }
    }

    /**
     * The box is done once y divided by scaleFactor reaches screen_height, or once x plus the
     * width divided by scaleFactor is at or left of zero. Example with scaleFactor 2 and
     * screen_height 240: after the first loop cycle y is 518, and 518 / 2 = 259 is at least 240,
     * so the box is done.
     */
    public boolean isDone(int screen_height, float scaleFactor) {
        return (y / scaleFactor >= screen_height) || (x + (textureWidth / scaleFactor) <= 0);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public String getTexture() {
        return texture;
    }

    public int getTextureWidth() {
        return textureWidth;
    }

    public int getTextureHeight() {
        return textureHeight;
    }
}
