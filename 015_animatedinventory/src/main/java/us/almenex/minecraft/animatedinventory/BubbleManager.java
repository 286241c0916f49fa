package us.almenex.minecraft.animatedinventory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Holds the live bubbles and the single Random that all bubble motion draws from.
 */
public class BubbleManager {
    List<Bubble> bubbleList = new ArrayList<>();
    private final Random random = new Random();


    public void createBottomBubbles(int bubbleAmount, boolean burst) {
        while (bubbleAmount > 0) {
            bubbleAmount--;
            int bubble_size = random.nextInt(3) + 1;
            // Larger bubbles get a smaller velocity range: size 1 gives 0.2 to 1.0, and size 3
            // gives 0.2 to 0.4. This value is used only in the pop timer key.
            double velocity = 0.2 + (1.1 - (bubble_size * 0.3)) * random.nextDouble();
            // x is 0 to 176 and y starts at the bottom edge, 166. Burst mode replaces both with
            // 88, 83.
            Bubble new_bubble = new Bubble(velocity, new double[]{random.nextInt(177), 166}, bubble_size, random.nextFloat(), random, burst);
            bubbleList.add(new_bubble);
        }
    }
    public void stepBubbles() {
        Iterator<Bubble> iterator = bubbleList.iterator();
        while (iterator.hasNext()) {
            Bubble bubble = iterator.next(); // Get the current bubble
            bubble.step_bubble(random); // Update its position
            // Check if it's out of bounds
            if (bubble.is_out_of_bounds(random)) {
                // Called every step while the bubble is out of bounds; pop only sets a flag, so
                // repeating it has no effect.
                bubble.pop(); // Mark it as "popped" instead of removing it immediately
            }
            // Only remove bubbles whose pop animation has finished
            if (bubble.dead_bubble) {
                // Removal goes through the iterator because removing from the list inside this
                // loop would throw ConcurrentModificationException.
                iterator.remove(); // Remove the bubble from the list
            }
        }
    }

    public void renderBubbles(GuiGraphicsExtractor context, int x_offset, int y_offset, TimeChecker timeCheck) {
        for (Bubble bubble : bubbleList) {
            bubble.render_bubble(context, x_offset, y_offset, timeCheck);
        }
    }

    public void checkForClick(int x, int y, int x_offset, int y_offset) {
        // Every bubble under the click pops, including overlapping ones and ones already popping.
        for (Bubble bubble : bubbleList) {
            if (bubble.is_clicked(x, y, x_offset, y_offset)) {
                bubble.pop();
            }
        }
    }
}
