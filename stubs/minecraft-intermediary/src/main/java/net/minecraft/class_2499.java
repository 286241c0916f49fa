// Stand-in for Minecraft's NbtList (intermediary class_2499), holding strings (NBT type 8).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class class_2499 implements class_2520 {
    private final List<String> values = new ArrayList<>();

    public void add(String value) {
        values.add(value);
    }

    public int size() {
        return values.size();
    }

    public String method_10608(int index) {
        return values.get(index);
    }

    @Override
    public String method_10714() {
        // Strings are quoted without escaping, unlike Minecraft's NbtString output.
        return values.stream().map(s -> "\"" + s + "\"").collect(Collectors.joining(",", "[", "]"));
    }
}
