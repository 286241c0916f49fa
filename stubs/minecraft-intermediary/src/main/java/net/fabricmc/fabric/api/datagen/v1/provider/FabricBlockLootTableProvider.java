// Stand-in for Fabric API's FabricBlockLootTableProvider: writes the block loot tables a subclass adds.
package net.fabricmc.fabric.api.datagen.v1.provider;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_2248;
import net.minecraft.class_2405;
import net.minecraft.class_2960;
import net.minecraft.class_44;
import net.minecraft.class_52;
import net.minecraft.class_55;
import net.minecraft.class_77;
import net.minecraft.class_7923;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FabricBlockLootTableProvider implements class_2405 {
    private final FabricDataOutput output;
    private final Map<class_2960, class_52.class_53> tables = new LinkedHashMap<>();

    protected FabricBlockLootTableProvider(FabricDataOutput output) {
        this.output = output;
    }

    public abstract void method_10379();

    /** The block drops itself. */
    public void method_46025(class_2248 block) {
        // The pool here has no survives-explosion condition, unlike Minecraft's own self-drop
        // table, which adds one.
        tables.put(class_7923.field_41175.method_10221(block), class_52.method_324()
                .method_336(class_55.method_347().method_352(class_44.method_32448(1)).method_351(class_77.method_411(block))));
    }

    @Override
    public void run() throws IOException {
        method_10379();
        for (Map.Entry<class_2960, class_52.class_53> table : tables.entrySet()) {
            class_2960 id = table.getKey();
            output.write("data/" + id.method_12836() + "/loot_tables/blocks/" + id.method_12832() + ".json", table.getValue().toJson("minecraft:block"));
        }
    }

    @Override
    public String method_10321() {
        return "Block Loot Tables";
    }
}
