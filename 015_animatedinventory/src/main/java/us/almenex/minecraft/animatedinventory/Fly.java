/*
 * Moves a fly sprite along paths from a RandomPathGenerator and draws it each frame. It steps only
 * after flyTime milliseconds have passed since its last step, and otherwise redraws in place. When
 * a path ends, a new random start and three waypoints are made inside a 176 by 166 area from the
 * screen origin. drawFrogFlyPath aims its path at the frog hole and, on arrival, starts the hole
 * frog animation.
 */
package us.almenex.minecraft.animatedinventory;

import java.util.Random;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public class Fly {
    final RandomPathGenerator randomPathGenerator;

    /**
     * Time of the last step in milliseconds, cast to int; 0 means no step yet, so the first call
     * records the time and moves at once.
     */
    int last_time = 0;

    public Fly(RandomPathGenerator randomPathGenerator) {
        this.randomPathGenerator = randomPathGenerator;
    }

    public void drawFlyPath(GuiGraphicsExtractor context, int flyTime, int x, int y, Random random) {
        if (checkFlyTime(context, randomPathGenerator, flyTime)) return;
        if (randomPathGenerator.hasReachedDestination()) {
            // Two random points inside the area, then a fixed end at the left edge 55 pixels down;
            // nextInt's upper bound is exclusive, so x runs from x to x+175.
            int[][] waypoints = {
                    {random.nextInt(x, x + 176), random.nextInt(y, y + 166)},
                    {random.nextInt(x, x + 176), random.nextInt(y, y + 166)},
                    {x, y + 55}
            };
            resetFlyPosition(waypoints, random, x, y);
        }

        int[] position = randomPathGenerator.move();
        String path = "textures/gui/animated-inventory-textures/flys/fly_" + randomPathGenerator.getFlyDirection() + ".png";
        context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("animated-inventory", path), position[0], position[1], 0.0f, 0.0f, 2, 2, 2, 2);
        // The fly has arrived at the frog hole area
        if (position[0] >= x + 102 && position[0] <= x + 106 && position[1] >= y + 52 && position[1] <= y + 58) {
            // The arrival box is 5 by 7 pixels with inclusive bounds: with x = 100 and y = 50 it
            // spans 202 to 206 across and 102 to 108 down.
            randomPathGenerator.setDestinationReached(true);
        }
    }

    /**
     * Returns true when it is not time to move yet; the fly has then been drawn where it is.
     */
    private boolean checkFlyTime(GuiGraphicsExtractor context, RandomPathGenerator pathGenerator, int flyTime) {
        if (last_time == 0) {
            last_time = (int) System.currentTimeMillis();
        } else {
            int current_time = (int) System.currentTimeMillis();
            // With flyTime 150, a fly steps at most once per 150 ms however often it is drawn.
            if (current_time - last_time < flyTime) {
                // Not time to move yet: draw the fly at its current position
                String path = "textures/gui/animated-inventory-textures/flys/fly_" + pathGenerator.getFlyDirection() + ".png";
                context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("animated-inventory", path), pathGenerator.getCurrentX(), pathGenerator.getCurrentY(), 0.0f, 0.0f, 2, 2, 2, 2);
                return true;
            } else {
                last_time = current_time;
            }
        }
        return false;
    }

    private void resetFlyPosition(int[][] waypoints, Random random, int x, int y) {
        randomPathGenerator.setDestinationReached(false);
        randomPathGenerator.resetCurrentPosition(
                random.nextInt(x, x + 176), random.nextInt(y, y + 166),
                waypoints
        );
    }

    public void drawFrogFlyPath(GuiGraphicsExtractor context, int flyTime, Random random, int x, int y, TimeChecker timeCheck) {
        if (checkFlyTime(context, randomPathGenerator, flyTime)) return;

        if (randomPathGenerator.hasReachedDestination()) {
            // The first two waypoints sit on fixed rows 27 and 45 below the top; the last, (x+104,
            // y+55), falls inside the arrival box checked below.
            int[][] waypoints = {
                    {random.nextInt(x, x + 176), y + 27},
                    {random.nextInt(x, x + 176), y + 45},
                    {x + 104, y + 55}
            };
            resetFlyPosition(waypoints, random, x, y);
        }

        int[] position = randomPathGenerator.move();
        String path = "textures/gui/animated-inventory-textures/flys/fly_" + randomPathGenerator.getFlyDirection() + ".png";
        context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("animated-inventory", path),
                position[0], position[1], 0.0f, 0.0f, 2, 2, 2, 2);
        // Reaching the hole triggers the hole frog animation
        if (position[0] >= x + 102 && position[0] <= x + 106 && position[1] >= y + 52 && position[1] <= y + 58) {
            randomPathGenerator.setDestinationReached(true);
            // Restarting the hole_frog timer here sets the zero time that runFrogHoleAnimation
            // measures its frames from.
            timeCheck.updateTime("hole_frog");
            AnimatedInventory.run_frog = true;
        }
    }
}
