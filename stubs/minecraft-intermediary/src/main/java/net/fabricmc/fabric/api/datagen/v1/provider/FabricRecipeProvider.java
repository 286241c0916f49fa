// Stand-in for Fabric API's FabricRecipeProvider: writes the recipes a subclass exports.
package net.fabricmc.fabric.api.datagen.v1.provider;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_1935;
import net.minecraft.class_2066;
import net.minecraft.class_2405;
import net.minecraft.class_2444;
import net.minecraft.class_2960;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public abstract class FabricRecipeProvider implements class_2405 {
    protected final FabricDataOutput output;

    protected FabricRecipeProvider(FabricDataOutput output) {
        this.output = output;
    }

    public abstract void method_10419(Consumer<class_2444> exporter);

    /** The player has the item. */
    public static class_2066 method_10426(class_1935 item) {
        return new class_2066(class_1935.idOf(item));
    }

    @Override
    public void run() throws IOException {
        Map<class_2960, class_2444> recipes = new LinkedHashMap<>();
        method_10419(recipe -> {
            if (recipes.putIfAbsent(recipe.id(), recipe) != null) throw new IllegalStateException("Duplicate recipe " + recipe.id());
        });
        // Only recipe files are written here; Minecraft's recipe provider also writes each
        // recipe's unlock advancement.
        for (class_2444 recipe : recipes.values()) {
            output.write("data/" + recipe.id().method_12836() + "/recipes/" + recipe.id().method_12832() + ".json", recipe.json());
        }
    }
}
