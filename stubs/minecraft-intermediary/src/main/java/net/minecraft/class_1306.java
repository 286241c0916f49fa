// Stand-in for Minecraft's arm (intermediary class_1306): left or right, saved under that name.
package net.minecraft;

public enum class_1306 {
    field_6182("left"),
    field_6183("right");

    private final String name;

    class_1306(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
