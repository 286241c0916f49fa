// Stand-in for Minecraft's LootPool (intermediary class_55): a number of rolls over entries.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class class_55 {
    private class_55() {
    }

    public static class_56 method_347() {
        return new class_56();
    }

    /** Stand-in for LootPool.Builder (intermediary class_56). */
    public static final class class_56 {
        private float rolls = 1;
        private final JsonArray entries = new JsonArray();

        /**
         * Takes only a constant count, while Minecraft's pool builder accepts any number provider.
         */
        public class_56 method_352(class_44 rolls) {
            this.rolls = rolls.value();
            return this;
        }

        public class_56 method_351(class_77 entry) {
            entries.add(entry.toJson());
            return this;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("rolls", rolls);
            json.add("entries", entries);
            return json;
        }
    }
}
