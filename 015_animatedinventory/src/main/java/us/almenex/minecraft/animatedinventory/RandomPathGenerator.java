package us.almenex.minecraft.animatedinventory;

import java.util.Random;

/**
 * Walks an integer position through waypoints in order. Each move takes a jittered step toward the
 * current target and is clamped so it never passes that target.
 */
public class RandomPathGenerator {
    private int currentX, currentY, destX, destY;
    private final int stepSize;
    private boolean destinationReached = false;

    private final Random random = new Random();

    private String flyDirection = "down_right";

    private int waypointIndex = 0;
    private int[][] waypoints;

    /**
     * The waypoints array must hold at least one pair. An empty array throws at waypoints[0].
     */
    public RandomPathGenerator(int startX, int startY, int[][] waypoints, int stepSize) {
        this.currentX = startX;
        this.currentY = startY;
        this.waypoints = waypoints;
        this.destX = waypoints[0][0];
        this.destY = waypoints[0][1];
        this.stepSize = stepSize;
    }

    public int getCurrentX() {
        return currentX;
    }

    public int getCurrentY() {
        return currentY;
    }

    public boolean hasReachedDestination() {
        return destinationReached;
    }

    public void setDestinationReached(boolean destinationReached) {
        this.destinationReached = destinationReached;
    }

    public void resetCurrentPosition(int startX, int startY, int[][] waypoints) {
        this.currentX = startX;
        this.currentY = startY;

        setWaypoints(waypoints);
    }

    public void setWaypoints(int[][] waypoints) {
        this.waypoints = waypoints;
        this.waypointIndex = 0;
        this.destX = waypoints[waypointIndex][0];
        this.destY = waypoints[waypointIndex][1];
        this.destinationReached = false;
    }

    public String getFlyDirection() {
        return flyDirection;
    }

    /**
     * Call this repeatedly. On the call after a waypoint is reached, the index advances, and after
     * the last one destinationReached becomes true and the position stays the same.
     */
    public int[] move() {
        if (currentX == destX && currentY == destY) {
            // Move to the next waypoint or finish
            waypointIndex++;
            if (waypointIndex >= waypoints.length) {
                destinationReached = true;
                return new int[] { currentX, currentY };
            } else {
                destX = waypoints[waypointIndex][0];
                destY = waypoints[waypointIndex][1];
            }
        }

        int deltaX = destX - currentX;
        int deltaY = destY - currentY;

        // Determine movement direction
        int stepX = (deltaX == 0) ? 0 : deltaX / Math.abs(deltaX);
        int stepY = (deltaY == 0) ? 0 : deltaY / Math.abs(deltaY);

        // Add random variation
        stepX += random.nextInt(3) - 1; // -1, 0, or 1
        stepY += random.nextInt(3) - 1; // -1, 0, or 1

        // Apply step size
        stepX *= stepSize;
        stepY *= stepSize;

        // Update the position
        int prevX = currentX;
        int prevY = currentY;

        currentX += stepX;
        currentY += stepY;

        // Clamp between the previous position and the target, so a step never passes the target.
        currentX = Math.min(Math.max(currentX, Math.min(prevX, destX)), Math.max(prevX, destX));
        currentY = Math.min(Math.max(currentY, Math.min(prevY, destY)), Math.max(prevY, destY));

        // Determine the direction based on movement
        if (currentX > prevX && currentY > prevY) {
            flyDirection = "down_right";
        } else if (currentX > prevX && currentY < prevY) {
            flyDirection = "up_right";
        } else if (currentX < prevX && currentY > prevY) {
            flyDirection = "down_left";
        } else if (currentX < prevX && currentY < prevY) {
            flyDirection = "up_left";
        }

        return new int[] { currentX, currentY };
    }
}
