// Stand-in for Minecraft's LootTable (intermediary class_52): built from pools and written as JSON.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class class_52 {
    private class_52() {
    }

    public static class_53 method_324() {
        return new class_53();
    }

    /** Stand-in for LootTable.Builder (intermediary class_53). */
    public static final class class_53 {
        private final JsonArray pools = new JsonArray();

        public class_53 method_336(class_55.class_56 pool) {
            pools.add(pool.toJson());
            return this;
        }

        public JsonObject toJson(String type) {
            JsonObject json = new JsonObject();
            json.addProperty("type", type);
            json.add("pools", pools);
            return json;
        }
    }
}
