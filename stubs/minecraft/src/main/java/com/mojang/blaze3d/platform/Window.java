// Stand-in for Minecraft's window: a 1280x720 window at GUI scale 3.
package com.mojang.blaze3d.platform;

public final class Window {
    private static final int WIDTH = 1280;
    private static final int HEIGHT = 720;
    private static final int GUI_SCALE = 3;

    public int getGuiScaledWidth() {
        return (WIDTH + GUI_SCALE - 1) / GUI_SCALE;
    }

    public int getGuiScaledHeight() {
        return (HEIGHT + GUI_SCALE - 1) / GUI_SCALE;
    }
}
