// Stand-in for Minecraft's Properties (intermediary class_2741): the shared block state properties.
package net.minecraft;

import java.util.List;

public final class class_2741 {
    public static final class_2753 field_12481 = new class_2753("facing",
            List.of(class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039));
    public static final class_2746 field_12548 = new class_2746("lit");

    private class_2741() {
    }
}
