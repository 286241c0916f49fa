// Stand-in for Minecraft's ItemEntry (intermediary class_77): a loot entry giving one item.
package net.minecraft;

import com.google.gson.JsonObject;

public record class_77(class_2960 item) {
    public static class_77 method_411(class_1935 item) {
        return new class_77(class_1935.idOf(item));
    }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:item");
        json.addProperty("name", item.toString());
        return json;
    }
}
