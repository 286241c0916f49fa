/*
 * Steps a snowman sprite through 17 numbered frames in a fixed direction and draws the current
 * frame at an offset from a base position. rotate changes the frame, and render_current_frame only
 * reads it.
 */
package us.almenex.minecraft.animatedinventory;

import java.util.Objects;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public class RotatingSnowman {
    private final int x_offset, y_offset;
    private final String type;
    private final String preferred_rotation;
    private int current_frame = 1;

    public RotatingSnowman(int x_offset, int y_offset, String type, String preferred_rotation) {
        this.x_offset = x_offset;
        this.y_offset = y_offset;
        this.type = type;
        this.preferred_rotation = preferred_rotation;
    }

    public RotatingSnowman(int x_offset, int y_offset, String type, String preferred_rotation, int alternate_start_frame) {
        this.x_offset = x_offset;
        this.y_offset = y_offset;
        this.type = type;
        this.preferred_rotation = preferred_rotation;
        // Start frames outside 1 to 17 are ignored, so the snowman keeps frame 1.
        if (1 <= alternate_start_frame && alternate_start_frame <= 17) {
            this.current_frame = alternate_start_frame;
        }
    }

    public void rotate() {
        if (Objects.equals(preferred_rotation, "left")) {
            rotate_left();

        } else if (Objects.equals(preferred_rotation, "right")) {
            rotate_right();

        } else {
            // Any other value, including null, which Objects.equals handles without throwing, only
            // prints a message and leaves the frame unchanged.
            System.out.println("Non-valid rotation: " + preferred_rotation);
        }
    }

    /**
     * Counts up from 1 to 17 and then wraps to 1; rotate_right counts down and wraps from 1 to 17.
     */
    private void rotate_left() {
        if (1 <= current_frame && current_frame < 17) {
            current_frame++;

        } else if (current_frame == 17) {
            current_frame = 1;
        }
    }

    private void rotate_right() {
        if (1 < current_frame && current_frame <= 17) {
            current_frame--;

        } else if (current_frame == 1) {
            current_frame = 17;
        }
    }

    public void render_current_frame(GuiGraphicsExtractor context, int main_x, int main_y) {
        // The path is built from type and frame, so frame 5 loads 5.png from the type's folder,
        // drawn whole at 10x14.
        context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/christmas/rotating_snowmen/" + type + "/" + current_frame + ".png"), main_x + x_offset, main_y + y_offset, 0.0F, 0.0F, 10, 14, 10, 14);
    }
}
