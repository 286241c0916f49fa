// Stand-in for Minecraft's Direction (intermediary class_2350): the six block faces, with quarter turns about the vertical axis.
package net.minecraft;

import java.util.Locale;

public enum class_2350 implements class_3542 {
    field_11033(0, -1, 0, -1),
    field_11036(0, 1, 0, -1),
    field_11043(0, 0, -1, 2),
    field_11035(0, 0, 1, 0),
    field_11039(-1, 0, 0, 1),
    field_11034(1, 0, 0, 3);

    private static final String[] NAMES = {"down", "up", "north", "south", "west", "east"};
    private static final class_2350[] HORIZONTAL = {field_11035, field_11039, field_11043, field_11034};
    private final int x;
    private final int y;
    private final int z;
    private final int horizontal;

    class_2350(int x, int y, int z, int horizontal) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.horizontal = horizontal;
    }

    /** The horizontal direction an entity with this yaw faces (0 south, 90 west, 180 north, 270 east). */
    public static class_2350 fromRotation(double yaw) {
        return HORIZONTAL[(int) Math.floor(yaw / 90.0 + 0.5) & 3];
    }

    public int getOffsetX() {
        return x;
    }

    public int getOffsetY() {
        return y;
    }

    public int getOffsetZ() {
        return z;
    }

    /** South 0, west 1, north 2, east 3; -1 for up and down. */
    public int method_10161() {
        return horizontal;
    }

    public class_2350 method_10153() {
        return values()[ordinal() ^ 1];
    }

    /** A quarter turn clockwise seen from above: north to east. */
    public class_2350 method_10170() {
        if (horizontal < 0) throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        return HORIZONTAL[(horizontal + 1) & 3];
    }

    /** A quarter turn counter-clockwise seen from above: north to west. */
    public class_2350 method_10160() {
        if (horizontal < 0) throw new IllegalStateException("Unable to get CCW facing of " + this);
        return HORIZONTAL[(horizontal + 3) & 3];
    }

    public class_2351 method_10166() {
        return x != 0 ? class_2351.field_11048 : y != 0 ? class_2351.field_11052 : class_2351.field_11051;
    }

    @Override
    public String method_15434() {
        return NAMES[ordinal()];
    }

    @Override
    public String toString() {
        return method_15434();
    }

    /** Stand-in for Direction.Axis (intermediary class_2351). */
    public enum class_2351 {
        field_11048, field_11052, field_11051;

        public boolean method_10178() {
            return this == field_11052;
        }

        public boolean method_10179() {
            return this != field_11052;
        }
    }

    /** Stand-in for Direction.Type (intermediary class_2353): the horizontal directions. */
    public enum class_2353 implements Iterable<class_2350> {
        field_11062;

        @Override
        public java.util.Iterator<class_2350> iterator() {
            // This iterates south, west, north, east, while Minecraft's horizontal type iterates
            // north, east, south, west.
            return java.util.List.of(HORIZONTAL).iterator();
        }
    }
}
