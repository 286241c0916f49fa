// Stand-in for Minecraft's ShapedRecipeJsonBuilder (intermediary class_2447): a shaped crafting recipe, checked and written as JSON.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class class_2447 {
    private final class_7800 category;
    private final class_1792 output;
    private final int count;
    private final List<String> pattern = new ArrayList<>();
    private final Map<Character, class_1935> inputs = new LinkedHashMap<>();
    private final Map<String, class_2066> criteria = new LinkedHashMap<>();
    private String group;

    private class_2447(class_7800 category, class_1935 output, int count) {
        this.category = category;
        this.output = output.method_8389();
        this.count = count;
    }

    public static class_2447 method_10436(class_7800 category, class_1935 output, int count) {
        return new class_2447(category, output, count);
    }

    public class_2447 method_10435(String group) {
        this.group = group;
        return this;
    }

    public class_2447 method_10439(String row) {
        if (!pattern.isEmpty() && row.length() != pattern.get(0).length()) throw new IllegalArgumentException("Pattern must be the same width on every line!");
        pattern.add(row);
        return this;
    }

    public class_2447 method_10434(char symbol, class_1935 input) {
        if (symbol == ' ') throw new IllegalArgumentException("Symbol ' ' (whitespace) is reserved and cannot be defined");
        if (inputs.putIfAbsent(symbol, input) != null) throw new IllegalArgumentException("Symbol '" + symbol + "' is already defined!");
        return this;
    }

    /**
     * Criteria are only checked for being present; unlike Minecraft's builder, this stub builds no
     * unlocking advancement from them.
     */
    public class_2447 method_10429(String name, class_2066 conditions) {
        criteria.put(name, conditions);
        return this;
    }

    /** Under the output item's id. */
    public void method_10431(Consumer<class_2444> exporter) {
        method_17972(exporter, class_7923.field_41178.method_10221(output));
    }

    public void method_17972(Consumer<class_2444> exporter, class_2960 id) {
        // Unlike Minecraft's builder, which also refuses an empty pattern and a one-symbol
        // pattern, this stub checks only criteria and symbol use, so an empty pattern passes.
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        String symbols = String.join("", pattern).replace(" ", "");
        for (char c : symbols.toCharArray()) {
            if (!inputs.containsKey(c)) throw new IllegalStateException("Pattern in recipe " + id + " uses undefined symbol '" + c + "'");
        }
        if (inputs.keySet().stream().anyMatch(c -> symbols.indexOf(c) < 0)) throw new IllegalStateException("Ingredients are defined but not used in pattern for recipe " + id);
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:crafting_shaped");
        json.addProperty("category", category.getName());
        if (group != null) json.addProperty("group", group);
        JsonArray rows = new JsonArray();
        pattern.forEach(rows::add);
        json.add("pattern", rows);
        JsonObject key = new JsonObject();
        inputs.forEach((c, input) -> {
            JsonObject item = new JsonObject();
            item.addProperty("item", class_1935.idOf(input).toString());
            key.add(String.valueOf(c), item);
        });
        json.add("key", key);
        JsonObject result = new JsonObject();
        result.addProperty("item", class_7923.field_41178.method_10221(output).toString());
        result.addProperty("count", count);
        json.add("result", result);
        exporter.accept(new class_2444(id, json));
    }
}
