/*
 * Owns a list of Box animations: addBox appends one at its first frame, stepAll advances every box
 * by one step, and removeFinishedBoxes drops the boxes that isDone reports as off screen.
 */
package us.almenex.minecraft.animatedinventory;

import java.util.ArrayList;
import java.util.List;

public class BoxManager {
    private List<Box> boxes;

    public BoxManager() {
        this.boxes = new ArrayList<>();
    }

    public void addBox() {
        boxes.add(new Box());

    }

    public void stepAll() {
        for (Box box : boxes) {
            box.step();
        }
    }

    public void removeFinishedBoxes(int screen_height, float scaleFactor) {
        boxes.removeIf(box -> box.isDone(screen_height, scaleFactor));
    }

    public List<Box> getBoxes() {
        return boxes;
    }
}
