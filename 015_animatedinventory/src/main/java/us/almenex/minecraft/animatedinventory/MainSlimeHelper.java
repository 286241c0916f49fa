/*
 * Animates the slime-themed GUI decorations: cursor-following and thrown slime balls and sponges,
 * a falling sponge, looping and one-shot flip-book animations for idle slime, slots and pipes, a
 * falling pixel, and fixed overlay images drawn around the inventory background. Each moving or
 * animated object is advanced by its own tick and read back through getTexture and
 * getDrawX/getDrawY, or drawn by its own render method. The frame animations and the falling
 * sponge register a name with a shared TimeChecker in their constructor. They step only when
 * hasXTimePassed reports their interval for that name, and they call updateTime after each step.
 * The cursor-following classes share one static last-mouse position through isMouseStatic, and
 * every mover turns its velocity into a texture suffix through the static getDirection.
 */
package us.almenex.minecraft.animatedinventory;

import java.util.Random;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public class MainSlimeHelper {
    /**
     * Last coordinates passed to isMouseStatic, shared by every MovingSlimeball and
     * MovingSlimeSponge; because they start at -1, a first call with (-1, -1) already counts as
     * static.
     */
    private static double lastMouseX = -1;
    private static double lastMouseY = -1;

    /**
     * Slime ball that follows the cursor: the caller writes mouseX/mouseY and deltaX/deltaY, and
     * the texture is chosen from the delta, or is the idle image when the position matches the one
     * stored by the previous isMouseStatic call.
     */
    public static class MovingSlimeball {
        public double mouseX, mouseY, deltaX, deltaY;

        public MovingSlimeball(double mouseX, double mouseY, double deltaX, double deltaY) {
            this.mouseX = mouseX;
            this.mouseY = mouseY;
            this.deltaX = deltaX;
            this.deltaY = deltaY;
        }

        /**
         * Shifts by 4.5 and casts, which truncates toward zero: mouseX 10.0 gives 5, but mouseX
         * 3.0 gives -1 rather than -2; every getDrawX/getDrawY in this class works the same way.
         */
        public int getDrawX() {
            return (int) (mouseX - 4.5);
        }

        public int getDrawY() {
            return (int) (mouseY - 4.5);
        }

        /**
         * Each call overwrites the shared last position, so calling it twice with unchanged
         * coordinates yields idle the second time; getTexture calls this too and counts as one
         * such call.
         */
        public String getDirection() {
            if (isMouseStatic(mouseX, mouseY)) {
                return "idle";
            }

            return MainSlimeHelper.getDirection(deltaX, deltaY);
        }

        public Identifier getTexture() {
            String direction = getDirection();

            // Idle maps to the plain ball image and any other result becomes a file suffix, e.g.
            // deltaX 3, deltaY -2 gives up_right and slime_ball_up_right.png.
            String textureFile = direction.equals("idle") ? "slime_ball.png" : "slime_ball_" + direction + ".png";

            return Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/" + textureFile);
        }
    }

    /**
     * Sponge version of MovingSlimeball with the same shared idle detection and direction rules,
     * but with the sponge's reduced texture set.
     */
    public static class MovingSlimeSponge {
        public double mouseX, mouseY, deltaX, deltaY;

        public MovingSlimeSponge(double mouseX, double mouseY, double deltaX, double deltaY) {
            this.mouseX = mouseX;
            this.mouseY = mouseY;
            this.deltaX = deltaX;
            this.deltaY = deltaY;
        }

        public int getDrawX() {
            return (int) (mouseX - 4.5);
        }

        public int getDrawY() {
            return (int) (mouseY - 4.5);
        }

        public String getDirection() {
            if (isMouseStatic(mouseX, mouseY)) {
                return "idle";
            }
            return MainSlimeHelper.getDirection(deltaX, deltaY);
        }

        public Identifier getTexture() {
            String textureFile = "slime_sponge.png"; // Default

            // Only two diagonal images exist: down_right and up_left share one, up_right and
            // down_left share the other, and idle or any cardinal direction keeps the default
            // sponge image.
            switch (getDirection()) {
                case "down_right":
                case "up_left":
                    textureFile = "slime_sponge_up_left.png";
                    break;
                case "up_right":
                case "down_left":
                    textureFile = "slime_sponge_down_left.png";
                    break;
            }

            return Identifier.fromNamespaceAndPath(
                    "animated-inventory",
                    "textures/gui/animated-inventory-textures/slime_theme/" + textureFile
            );
        }
    }

    /**
     * Slime ball in free flight; tick applies gravity, moves the ball and picks its texture, so
     * getTexture returns null until the first tick.
     */
    public static class ThrownSlimeball {
        public double x, y, velocityX, velocityY;
        private Identifier texture;

        public ThrownSlimeball(double x, double y, double velocityX, double velocityY) {
            this.x = x;
            this.y = y;
            this.velocityX = velocityX;
            this.velocityY = velocityY;
        }

        public void tick() {
            // Gravity is added before the move, so a velocityY of -3 moves the ball by -2.84 on
            // this tick.
            velocityY += 0.16; // Gravity
            x += velocityX;
            y += velocityY;
            
            // The texture follows the velocity rather than the change in position: velocityX 2
            // with velocityY -2.84 gives up_right, and both components within ±1.5 give the plain
            // ball.
            String direction = MainSlimeHelper.getDirection(velocityX, velocityY);
            String textureFile = direction.equals("idle") ? "slime_ball.png" : "slime_ball_" + direction + ".png";
            texture = Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/" + textureFile);
        }

        public boolean isOffScreen(int width, int height) {
            // Ten pixels of margin on the left, right and bottom; there is no top test, so a ball
            // still rising above the screen is not reported off screen, and gravity brings it back
            // down.
            return x < -10 || x > width + 10 || y > height + 10;
        }

        public int getDrawX() {
            return (int) (x - 4.5);
        }

        public int getDrawY() {
            return (int) (y - 4.5);
        }

        public Identifier getTexture() {
            return texture;
        }
    }

    /**
     * Sponge counterpart of ThrownSlimeball, with the sponge's two-diagonal texture mapping; its
     * texture is also null until the first tick.
     */
    public static class ThrownSlimeSponge {
        public double x, y, velocityX, velocityY;
        private Identifier texture;

        public ThrownSlimeSponge(double x, double y, double velocityX, double velocityY) {
            this.x = x;
            this.y = y;
            this.velocityX = velocityX;
            this.velocityY = velocityY;
        }

        public void tick() {
            // 0.26 per tick is stronger than the ball's 0.16, so from the same launch speed a
            // sponge reaches its peak sooner and falls faster.
            velocityY += 0.26; // Gravity
            x += velocityX;
            y += velocityY;
            
            String textureFile = "slime_sponge.png"; // Default

            switch (MainSlimeHelper.getDirection(velocityX, velocityY)) {
                case "down_right":
                case "up_left":
                    textureFile = "slime_sponge_up_left.png";
                    break;
                case "up_right":
                case "down_left":
                    textureFile = "slime_sponge_down_left.png";
                    break;
            }

            texture = Identifier.fromNamespaceAndPath(
                    "animated-inventory",
                    "textures/gui/animated-inventory-textures/slime_theme/" + textureFile
            );
        }

        public boolean isOffScreen(int width, int height) {
            return x < -10 || x > width + 10 || y > height + 10;
        }

        public int getDrawX() {
            return (int) (x - 4.5);
        }

        public int getDrawY() {
            return (int) (y - 4.5);
        }

        public Identifier getTexture() {
            return texture;
        }
    }

    /**
     * Sponge dropping straight down at targetX from y 0, where the int default of currentY puts
     * it, until it lands on targetY.
     */
    public static class SlimeSpongeFall {
        private final String timeCheckName;
        private final int targetX;
        private final int targetY;
        /**
         * Public, so a caller can change the starting speed before ticks begin; each step adds
         * 0.26 to it.
         */
        public double velocityY = 1.5;
        private int currentY;
        private boolean done;
        private final Identifier texture;

        public SlimeSpongeFall(TimeChecker timeChecker, int targetX, int targetY) {
            // Appending System.nanoTime gives instances created at different moments different
            // keys in the shared TimeChecker.
            this.timeCheckName = "slimeSpongeFall_" + System.nanoTime();
            this.targetX = targetX;
            this.targetY = targetY;
            this.done = false;

            texture = Identifier.fromNamespaceAndPath(
                    "animated-inventory",
                    "textures/gui/animated-inventory-textures/slime_theme/slime_sponge.png"
            );

            // Registers the key before any tick uses it with hasXTimePassed.
            timeChecker.addName(timeCheckName);
        }

        public void tick(TimeChecker timeChecker) {
            // Once it has landed, ticks do nothing and the sponge stays at targetY.
            if (done) return;

            // Steps at most once per call, and only when the 0.016 interval has passed for this
            // key; updateTime is called only after a step.
            if (timeChecker.hasXTimePassed(timeCheckName, 0.016)) {
                velocityY += 0.26;
                // The cast drops the fraction on each step: velocity 1.76 moves 1 pixel, then 2.02
                // and 2.28 each move 2, so the sponge speeds up in whole-pixel jumps.
                currentY += (int) velocityY;

                // Clamping stops any overshoot; a targetY of 0 or less ends the fall on the first
                // step.
                if (currentY >= targetY) {
                    currentY = targetY;
                    done = true;
                }

                timeChecker.updateTime(timeCheckName);
            }
        }

        public void render(GuiGraphicsExtractor context) {
            // Draws the whole 8x4 sponge image at the current height, whether or not the fall is
            // done.
            context.blit(RenderPipelines.GUI_TEXTURED, texture, targetX, currentY, 0.0F, 0.0F, 8, 4, 8, 4);
        }

        public boolean isDone() {
            return done;
        }
    }

    /**
     * Compares exact doubles with the stored position and then overwrites it, so the result
     * depends on the order of calls rather than on time, and all callers share the one stored
     * position.
     */
    public static boolean isMouseStatic(double currentMouseX, double currentMouseY) {
        boolean isStatic = (currentMouseX == lastMouseX && currentMouseY == lastMouseY);
        lastMouseX = currentMouseX;
        lastMouseY = currentMouseY;
        return isStatic;
    }

    /**
     * A component within ±1.5, including exactly ±1.5, counts as no movement on that axis: (2, -3)
     * is up_right, (2, 1) is right, (0, -1.6) is up, and (1.5, 0) fails every test and reaches the
     * final idle.
     */
    public static String getDirection(double x, double y) {
        if (Math.abs(x) < 1.5 && Math.abs(y) < 1.5) return "idle";

        // Diagonals
        if (x < -1.5 && y < -1.5) return "up_left";
        if (x > 1.5 && y < -1.5) return "up_right";
        if (x < -1.5 && y > 1.5) return "down_left";
        if (x > 1.5 && y > 1.5) return "down_right";
        // Cardinals
        if (x < -1.5) return "left";
        if (x > 1.5) return "right";

        if (y < -1.5) return "up";
        if (y > 1.5) return "down";

        return "idle";
    }

    /**
     * Draws the fixed theme images, each copied whole at 1:1 because the region size equals the
     * texture size; offsets are relative to backgroundX/backgroundY, and negative ones place
     * images left of or above that corner.
     */
    public static void drawStaticTextures(GuiGraphicsExtractor context, int backgroundX, int backgroundY) {
        context.blit(
                RenderPipelines.GUI_TEXTURED,
                Identifier.fromNamespaceAndPath("animated-inventory", 
                    "textures/gui/animated-inventory-textures/slime_theme/slime_bucket.png"),
                backgroundX - 1, backgroundY - 12,
                0.0F, 0.0F,
                47, 16,
                47, 16
        );
        context.blit(
                RenderPipelines.GUI_TEXTURED,
                Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/smalldetailslime.png"),
                backgroundX - 5, backgroundY + 34,
                0.0F, 0.0F,
                5, 4,
                5, 4
        );
        context.blit(
                RenderPipelines.GUI_TEXTURED,
                Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/smallpipe.png"),
                backgroundX + 176, backgroundY + 9,
                0.0F, 0.0F,
                13, 42,
                13, 42
        );
        // Same pipe image as the previous blit, placed 110 pixels lower.
        context.blit(
                RenderPipelines.GUI_TEXTURED,
                Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/smallpipe.png"),
                backgroundX + 176, backgroundY + 119,
                0.0F, 0.0F,
                13, 42,
                13, 42
        );
        context.blit(
                RenderPipelines.GUI_TEXTURED,
                Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/smallpipem.png"),
                backgroundX - 13, backgroundY + 92,
                0.0F, 0.0F,
                13, 42,
                13, 42
        );
        context.blit(
                RenderPipelines.GUI_TEXTURED,
                Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/smallpipe_cut.png"),
                backgroundX - 13, backgroundY + 35,
                0.0F, 0.0F,
                13, 11,
                13, 11
        );
        context.blit(
                RenderPipelines.GUI_TEXTURED,
                Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/slime_sponge_plate.png"),
                backgroundX + 155, backgroundY + 81,
                0.0F, 0.0F,
                13, 4,
                13, 4
        );
    }

    /**
     * Builds the file name from AnimatedInventory.slimeBucketLevel as it is at this call, so a
     * changed level shows on the next draw.
     */
    public static void drawSlimeContainerLevel(GuiGraphicsExtractor context, int backgroundX, int backgroundY) {
        context.blit(
                RenderPipelines.GUI_TEXTURED,
                Identifier.fromNamespaceAndPath(
                        "animated-inventory",
                        "textures/gui/animated-inventory-textures/slime_theme/slime_container_" + AnimatedInventory.slimeBucketLevel + ".png"
                ),
                backgroundX - 16, backgroundY + 17,
                0.0F, 0.0F,
                13, 18,
                13, 18
        );
    }

    public record SlotPosition(int slotX, int slotY) {}

    /**
     * Looping six-frame idle slime drawn at X, Y, stepping once per 0.167 interval of its
     * TimeChecker key.
     */
    public static class IdleSlimeAnimation {
        private final String timeCheckName;
        private int frame;
        private Identifier texture;
        public final int X, Y;

        public IdleSlimeAnimation(Random random, int X, int Y, TimeChecker timeChecker) {
            // Instances are kept apart in the shared TimeChecker only as far as their
            // random.nextFloat suffixes differ.
            this.timeCheckName = "idleSlimeAnimation_" + random.nextFloat();
            this.frame = 1;
            this.texture = Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/slime_idle_" + frame + ".png");
            this.X = X;
            this.Y = Y;

            timeChecker.addName(timeCheckName);
        }

        public void tick(TimeChecker tc) {
            if (tc.hasXTimePassed(timeCheckName, 0.167)) {
                // The texture is loaded from frame before frame advances, so image 1 shows for two
                // steps at the start (constructor, then first step), and after that the images run
                // 1 to 6 and wrap back to 1.
                texture = Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/slime_idle_" + frame + ".png");
                if (frame >= 6) {
                    frame = 1;
                } else {
                    frame++;
                }
                tc.updateTime(timeCheckName);
            }
        }

        public Identifier getTexture() {
            return texture;
        }
    }

    /**
     * One-shot slot animation: the texture steps through slotslime_1 to slotslime_13, one image
     * per 0.0325 interval.
     */
    public static class SlimeSlotAnimation {
        private final String timeCheckName;
        private int frame;
        private Identifier texture;
        public final int slotX, slotY;

        public SlimeSlotAnimation(Random random, int slotX, int slotY, TimeChecker timeChecker) {
            this.timeCheckName = "slimeSlot_" + random.nextFloat();
            this.frame = 1;
            this.texture = Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/slotslime_" + frame + ".png");
            this.slotX = slotX;
            this.slotY = slotY;

            timeChecker.addName(timeCheckName);
        }

        public void tick(TimeChecker tc) {
            if (tc.hasXTimePassed(timeCheckName, 0.0325)) {
                texture = Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/slotslime_" + frame + ".png");
                frame++;
                tc.updateTime(timeCheckName);
            }
        }

        public Identifier getTexture() {
            return texture;
        }

        public boolean isDone() {
            // frame becomes 14 on the tick that loads image 13, so isDone turns true while that
            // last image is showing; tick has no stop of its own.
            return frame >= 14;
        }
    }

    /**
     * One-shot sponge-clear overlay for a slot: images 1 to 28 at one per 0.025 interval, with
     * isDone turning true on the tick that loads image 28, when frame becomes 29.
     */
    public static class SlimeSlotSpongeClearAnimation {
        private final String timeCheckName;
        private int frame;
        private Identifier texture;
        public final int slotX, slotY;

        public SlimeSlotSpongeClearAnimation(Random random, int slotX, int slotY, TimeChecker timeChecker) {
            this.timeCheckName = "slimeSlotSpongeClear_" + random.nextFloat();
            this.frame = 1;
            this.texture = Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/slimeslot_spongeclear_" + frame + ".png");
            this.slotX = slotX;
            this.slotY = slotY;

            timeChecker.addName(timeCheckName);
        }

        public void tick(TimeChecker tc) {
            if (tc.hasXTimePassed(timeCheckName, 0.025)) {
                texture = Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/slimeslot_spongeclear_" + frame + ".png");
                frame++;
                tc.updateTime(timeCheckName);
            }
        }

        public Identifier getTexture() { return texture; }
        public boolean isDone() { return frame >= 29; }
    }

    /**
     * Single pixel falling from startY to endY with 0.1 added to its speed on every tick; there is
     * no time gating, so its speed on screen depends on how often tick is called.
     */
    public static class FallingSlimePixel {
        private double y;
        private final double endY;
        private double velocityY;
        private final int x;

        private boolean done;

        public FallingSlimePixel(int x, double startY, double endY) {
            this.x = x;
            this.y = startY;
            this.endY = endY;
            this.velocityY = 0;
            this.done = false;
        }

        public void tick() {
            if (done) return;

            velocityY += 0.1;
            // After n ticks the drop is 0.1·n(n+1)/2, so a 10-pixel fall takes 14 ticks (10.5,
            // clamped to 10).
            y += velocityY;

            // A startY that is already at or past endY snaps to endY on the first tick.
            if (y >= endY) {
                y = endY;
                done = true;
            }
        }

        public int getX() { return x; }
        /**
         * Truncates toward zero, like the draw positions elsewhere in this class.
         */
        public int getY() { return (int) y; }

        public boolean isDone() {
            return done;
        }
    }


    /**
     * Looping 21-image pipe flow at X, Y, stepping once per 0.0625 interval; as with the idle
     * slime, image 1 shows for two steps at the start and the cycle wraps from 21 to 1.
     */
    public static class SlimePipeAnimation {
        private final String timeCheckName;
        private int frame;
        private Identifier texture;
        public final int X, Y;

        public SlimePipeAnimation(Random random, int X, int Y, TimeChecker timeChecker) {
            this.timeCheckName = "slimePipe_" + random.nextFloat();
            this.frame = 1;
            this.texture = Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/slimepipe_" + frame + ".png");
            this.X = X;
            this.Y = Y;

            timeChecker.addName(timeCheckName);
        }

        public void tick(TimeChecker tc) {
            if (tc.hasXTimePassed(timeCheckName, 0.0625)) {
                texture = Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/slimepipe_" + frame + ".png");
                if (frame >= 21) {
                    frame = 1;
                } else {
                    frame++;
                }
                tc.updateTime(timeCheckName);
            }
        }

        public Identifier getTexture() {
            return texture;
        }
    }

    /**
     * Same loop and timing as SlimePipeAnimation, using the slimepipem_ image set.
     */
    public static class MirroredSlimePipeAnimation {
        private final String timeCheckName;
        private int frame;
        private Identifier texture;
        public final int X, Y;

        public MirroredSlimePipeAnimation(Random random, int X, int Y, TimeChecker timeChecker) {
            this.timeCheckName = "slimePipeM_" + random.nextFloat();
            this.frame = 1;
            this.texture = Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/slimepipem_" + frame + ".png");
            this.X = X;
            this.Y = Y;

            timeChecker.addName(timeCheckName);
        }

        public void tick(TimeChecker tc) {
            if (tc.hasXTimePassed(timeCheckName, 0.0625)) {
                texture = Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/slimepipem_" + frame + ".png");
                if (frame >= 21) {
                    frame = 1;
                } else {
                    frame++;
                }
                tc.updateTime(timeCheckName);
            }
        }

        public Identifier getTexture() {
            return texture;
        }
    }

    /**
     * Same loop and timing as SlimePipeAnimation, using the smallslimepipecut_ images; its key has
     * no separator before the random number.
     */
    public static class CutSlimePipeAnimation {
        private final String timeCheckName;
        private int frame;
        private Identifier texture;
        public final int X, Y;

        public CutSlimePipeAnimation(Random random, int X, int Y, TimeChecker timeChecker) {
            this.timeCheckName = "smallSlimePipeCut" + random.nextFloat();
            this.frame = 1;
            this.texture = Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/smallslimepipecut_" + frame + ".png");
            this.X = X;
            this.Y = Y;

            timeChecker.addName(timeCheckName);
        }

        public void tick(TimeChecker tc) {
            if (tc.hasXTimePassed(timeCheckName, 0.0625)) {
                texture = Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/smallslimepipecut_" + frame + ".png");
                if (frame >= 21) {
                    frame = 1;
                } else {
                    frame++;
                }
                tc.updateTime(timeCheckName);
            }
        }

        public Identifier getTexture() {
            return texture;
        }
    }

    /**
     * Looping 53-image slime fall, stepping once per 0.04167 interval.
     */
    public static class BigSlimePipeAnimation {
        private final String timeCheckName;
        private int frame;
        private Identifier texture;
        public final int X, Y;

        public BigSlimePipeAnimation(Random random, int X, int Y, TimeChecker timeChecker) {
            this.timeCheckName = "slime_fall_" + random.nextFloat();
            this.frame = 1;
            this.texture = Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/slime_fall_" + frame + ".png");
            this.X = X;
            this.Y = Y;

            timeChecker.addName(timeCheckName);
        }

        public void tick(TimeChecker tc) {
            if (tc.hasXTimePassed(timeCheckName, 0.04167)) {
                texture = Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/slime_fall_" + frame + ".png");
                if (frame >= 53) {
                    frame = 1;
                } else {
                    frame++;
                }
                tc.updateTime(timeCheckName);
            }
        }

        /**
         * Not a plain query: once frame has reached 53 it resets frame to 1 and returns true, so a
         * second call returns false, and if it runs between ticks the next tick loads image 1
         * instead of image 53.
         */
        public boolean isDone() {
            if (frame >= 53) {
                frame = 1;
                return true;
            }
            return false;
        }

        public Identifier getTexture() {
            return texture;
        }
    }
}
