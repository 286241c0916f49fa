// Stand-in for Minecraft's DyeColor (intermediary class_1767): the sixteen dye colours, in the order the mods list them.
package net.minecraft;

public enum class_1767 {
    field_7952("white"), field_7946("orange"), field_7958("magenta"), field_7951("light_blue"),
    field_7947("yellow"), field_7961("lime"), field_7954("pink"), field_7944("gray"),
    field_7967("light_gray"), field_7955("cyan"), field_7945("purple"), field_7966("blue"),
    field_7957("brown"), field_7942("green"), field_7964("red"), field_7963("black");

    private final String name;
    /**
     * Each dye gets a blank map colour here, not the game's.
     */
    private final class_3620 mapColor = new class_3620();

    class_1767(String name) {
        this.name = name;
    }

    public String method_7792() {
        return name;
    }

    public class_3620 method_7794() {
        return mapColor;
    }
}
