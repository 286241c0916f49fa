// Stand-in for Minecraft's nether portal frame check (intermediary class_2424): which blocks may frame a portal.
package net.minecraft;

public class class_2424 {
    private static final class_4970.class_4973 field_25883 = (state, world, pos) -> state.method_27852(class_2246.field_10540) || state.method_27852(class_2246.field_22423);

    /**
     * Whether the blocks around an opening of width by height, with its lower corner at {@code corner} and running along x
     * (or z), are all frame blocks; the four corners are not needed.
     */
    public static boolean isFrame(class_1922 world, class_2338 corner, boolean alongX, int width, int height) {
        for (int i = -1; i <= width; i++) {
            for (int j = -1; j <= height; j++) {
                boolean edge = i == -1 || i == width || j == -1 || j == height;
                boolean cornerBlock = (i == -1 || i == width) && (j == -1 || j == height);
                class_2338 pos = alongX ? corner.method_10069(i, j, 0) : corner.method_10069(0, j, i);
                if (edge && !cornerBlock && !field_25883.test(world.method_8320(pos), world, pos)) {
                    return false;
                }
            }
        }
        return true;
    }
}
