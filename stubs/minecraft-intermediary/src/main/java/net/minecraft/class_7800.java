// Stand-in for Minecraft's RecipeCategory (intermediary class_7800), named after what the mods put in it.
package net.minecraft;

public enum class_7800 {
    field_40635("decorations"), field_40638("tools");

    private final String name;

    class_7800(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
