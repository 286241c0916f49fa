// Stand-in for Minecraft's VertexConsumerProvider (intermediary class_4597): records each sprite asked for and draws nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_4597 {
    /** What was asked to be drawn, one line a call, in order. */
    public final List<String> drawn = new ArrayList<>();

    public class_4588 getBuffer(class_1921 layer) {
        return new class_4588() {
        };
    }
}
