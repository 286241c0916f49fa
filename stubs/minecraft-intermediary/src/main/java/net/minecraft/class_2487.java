// Stand-in for Minecraft's NbtCompound (intermediary class_2487): named strings, bytes and compounds, written as SNBT.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public void putByte(String key, byte value) {
        values.put(key, value);
    }

    public void method_10566(String key, class_2520 element) {
        values.put(key, element);
    }

    /** The list under the key if it holds that type of element (8: strings), else a new empty one. */
    public class_2499 method_10554(String key, int type) {
        // Any type but 8 gives an empty list here, while Minecraft returns a stored list whose
        // elements have that type.
        return type == 8 && values.get(key) instanceof class_2499 list ? list : new class_2499();
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    /** The string under the key, "" when there is none. */
    public String method_10558(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    /** The compound under the key, a new empty one when there is none. */
    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    public class_2487 copy() {
        class_2487 copy = new class_2487();
        values.forEach((k, v) -> copy.values.put(k, v instanceof class_2487 c ? c.copy() : v));
        return copy;
    }

    @Override
    public String method_10714() {
        return values.entrySet().stream().map(e -> e.getKey() + ":" + switch (e.getValue()) {
            case String s -> "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
            case Byte b -> b + "b";
            case class_2520 element -> element.method_10714();
            default -> e.getValue().toString();
        }).collect(Collectors.joining(",", "{", "}"));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 other && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return method_10714();
    }
}
