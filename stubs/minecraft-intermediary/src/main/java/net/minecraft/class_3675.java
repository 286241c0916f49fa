// Stand-in for Minecraft's input utilities (intermediary class_3675): keys by type and code.
package net.minecraft;

public final class class_3675 {
    public static final Key field_16237 = class_307.field_1668.getOrCreate(-1);

    private class_3675() {
    }

    public enum class_307 {
        field_1668;

        /** Host: the key of this type with that code. */
        public Key getOrCreate(int code) {
            // A new key each call, where Minecraft caches one per code.
            return new Key(this, code);
        }
    }

    public record Key(class_307 type, int code) {
        public int method_1444() {
            return code;
        }
    }
}
