package us.almenex.minecraft.animatedinventory;

import java.util.Random;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

/**
 * One bubble, in either a straight upward drift or a burst mode that eases toward drifting. Popped
 * bubbles run a two-frame pop before being marked dead.
 */
public class Bubble {

    final double velocity;
    private final double[] coords;
    private final float bubbleID;
    private final int bubbleSize;
    private final String bubbleText;
    private boolean pop = false;
    private int pop_state = 1;
    public boolean dead_bubble = false;
    private double velocityX;
    private double velocityY;
    private boolean isBurstMode;

    /**
     * start_coords is stored as given, not copied, and moved in place, so the caller must not
     * share the array. bubbleSize 3 is big, 2 is medium, and anything else is small.
     */
    public Bubble(double velocity, double[] start_coords, int bubbleSize, float ID, Random random, boolean isBurstMode) {
        this.velocity = velocity;
        this.coords = start_coords;
        this.bubbleID = ID;

        if (bubbleSize == 3) {
            this.bubbleSize = 7;
            bubbleText = "big_bubble/bubble";
        } else if (bubbleSize == 2) {
            this.bubbleSize = 6;
            bubbleText = "medium_bubble/bubble";
        } else {
            this.bubbleSize = 4;
            bubbleText = "small_bubble/bubble";
        }

        if (isBurstMode) {
            // Burst bubbles start at 88, 83 whatever their start coordinates were.
            initializeBurstBubble(88, 83, random);
        } else {
            initializeDefaultBubble(random);
        }
    }
    public void initializeBurstBubble(double centerX, double centerY, Random random) {
        this.isBurstMode = true;
        double angle = 2 * Math.PI * random.nextDouble(); // Random angle for direction
        double minSpeed = 0.5;  // Set the minimum speed
        double maxSpeed = 2.0;  // Set the maximum speed
        // Speed is uniform over 0.5 to 2.0 pixels per step, in a uniform random direction.
        double speed = minSpeed + (maxSpeed - minSpeed) * random.nextDouble(); // Random speed between minSpeed and maxSpeed

        this.velocityX = speed * Math.cos(angle);
        this.velocityY = speed * Math.sin(angle);

        // Initialize bubble position at the center of the burst
        this.coords[0] = centerX;
        this.coords[1] = centerY;
    }

    public void initializeDefaultBubble(Random random) {
        this.isBurstMode = false;
        this.velocityX = 0; // No horizontal motion initially in default mode
        // Default-mode bubbles never read velocityX or velocityY, so this value has no effect on
        // their motion.
        this.velocityY = -(0.5 + 0.05 * random.nextDouble()); // Initial slow upward motion

    }

    public void step_bubble(Random random) {
        if (isBurstMode) {
            // Burst behavior: random directions with smooth transition
            this.coords[0] += velocityX; // Update X position
            this.coords[1] += velocityY; // Update Y position

            // Add gentle random acceleration for lifelike unpredictability
            this.velocityX += -0.01 + 0.02 * random.nextDouble(); // Smooth jitter in X direction
            this.velocityY += -0.01 + 0.02 * random.nextDouble(); // Smooth jitter in Y direction

            // Apply repulsive force for bubbles close to the center
            double centerX = 88; // X-coordinate of the center (adjust as needed)
            double centerY = 83; // Y-coordinate of the center (adjust as needed)
            double dx = this.coords[0] - centerX;
            double dy = this.coords[1] - centerY;
            double distance = Math.sqrt(dx * dx + dy * dy); // Calculate distance from center

            // If the bubble is too close to the center, apply a repulsion force
            if (distance < 1) {
                double force = 0.05; // Strength of the repulsion force
                velocityX += force * (dx / distance);  // Apply force to push outwards in X direction
                velocityY += force * (dy / distance);  // Apply force to push outwards in Y direction
            }

            // Introduce a gentle drift in the default behavior after the burst
            double defaultDriftFactor = 0.1 * Math.sin(System.currentTimeMillis() / 300.0) + (-0.2 + 0.4 * random.nextDouble());
            double defaultRiseSpeed = -(0.5 + 0.005 * random.nextDouble()); // Slow upward speed in Y direction

            // Smoothly transition to default behavior by adjusting velocities gradually
            double interpolationFactor = 0.01; // Adjust this for slower or faster convergence
            // Blends 1% toward the default drift each step, so the burst direction fades over
            // about a hundred steps, alongside the 0.98 drag below.
            velocityX = velocityX * (1 - interpolationFactor) + (-defaultDriftFactor) * interpolationFactor;
            velocityY = velocityY * (1 - interpolationFactor) + defaultRiseSpeed * interpolationFactor;

        } else {
            // Default behavior: Normal flow
            double driftFactor = 0.1 * Math.sin(System.currentTimeMillis() / 300.0) + (-0.2 + 0.4 * random.nextDouble());
            // Subtracted, so the time-based sine sway plus the jitter of -0.2 to 0.2 moves the
            // bubble sideways in both directions.
            this.coords[0] -= driftFactor;

            double riseSpeed = -(0.5 + 0.005 * random.nextDouble());
            // Negative, so y decreases every step and the bubble rises about 0.5 pixels.
            this.coords[1] += riseSpeed;
        }

        // Gradually slow down the velocities over time (like dissipating turbulence)
        this.velocityX *= 0.98; // Slowly reduce X velocity to simulate drag
        this.velocityY *= 0.98; // Slowly reduce Y velocity to simulate drag

    }

    public void render_bubble(GuiGraphicsExtractor context, int x_offset, int y_offset, TimeChecker timeCheck) {
        String path;
        if (this.pop) {
            // The timer key joins the random float ID with the velocity; two bubbles with the same
            // pair would share a timer.
            String bubble_ID= "bubble" + this.bubbleID + this.velocity;
            if (!timeCheck.hasName(bubble_ID)) {
                timeCheck.addName(bubble_ID);
            }
            // Pop frames advance every 0.14 of whatever unit TimeChecker uses. Reaching state 3
            // marks the bubble dead, yet the _pop_3 texture is still drawn on that same render.
            if (timeCheck.hasXTimePassed(bubble_ID, 0.14)) {
                this.pop_state++;
                timeCheck.updateTime(bubble_ID);
            }
            if (this.pop_state == 3){
                this.dead_bubble = true;
            }
            path = "textures/gui/animated-inventory-textures/underwater/bubbles/"+ this.bubbleText + "_pop_" + this.pop_state + ".png";
        } else {
            path = "textures/gui/animated-inventory-textures/underwater/bubbles/"+ this.bubbleText + ".png";
        }
        context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("animated-inventory", path),
                (int) (x_offset + this.coords[0]),
                (int) (y_offset + this.coords[1]),
                0.0F, 0.0F, this.bubbleSize, this.bubbleSize, this.bubbleSize, this.bubbleSize);

    }

    /**
     * An off-panel bubble is reported as inside 3 times in 10 (nextInt of 0 to 2), so its pop is
     * delayed by a random number of steps.
     */
    public boolean is_out_of_bounds(Random random) {
        boolean actuallyOutOfBounds = (this.coords[0] > 176 || this.coords[1] > 166 || this.coords[0] < 0 || this.coords[1] < 0);
        if (actuallyOutOfBounds) {
            if (random.nextInt(10) <= 2) {
                return false;
            }
        }
        return actuallyOutOfBounds;
    }

    public boolean is_clicked(int x, int y, int x_offset, int y_offset) {
        // Bounds are strict, so a click exactly on the bubble's edge does not count.
        return (x > x_offset + this.coords[0]) && (x < x_offset + this.coords[0] + this.bubbleSize) && (y > y_offset + this.coords[1]) && (y < y_offset + this.coords[1] + this.bubbleSize);

    }

    public void pop() {
        this.pop = true;
    }

}
