/*
 * In method_10379, gives every couch, chaise and lamp in FurnitureBlocks, plus the coffee table, a
 * loot table through method_46025. The private helpers build tables by hand: addColored exports
 * one table per map entry, pairing the table from dropSelf with the path from id.
 */
package us.almenex.minecraft.datagen;

import java.util.Map;
import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricBlockLootTableProvider;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_44;
import net.minecraft.class_52;
import net.minecraft.class_55;
import net.minecraft.class_77;

import us.almenex.minecraft.blocks.FurnitureBlocks;

public class FurnitureLootTableProvider extends FabricBlockLootTableProvider {

    public FurnitureLootTableProvider(FabricDataOutput output) {
        super(output);
    }

    @Override
    public void method_10379() {
        FurnitureBlocks.COUCHES.forEach((color, block) ->
                method_46025(block));

        FurnitureBlocks.CHAISES.forEach((color, block) ->
                method_46025(block));

        FurnitureBlocks.LAMPS.forEach((color, block) ->
                method_46025(block));

        method_46025(FurnitureBlocks.COFFEE_TABLE);
    }

    /**
     * The path is the key's toString() in lower case, an underscore, then suffix. A key whose
     * toString() is RED with suffix lamp gives mikes-furniture:blocks/red_lamp.
     */
    private void addColored(
            BiConsumer<class_2960, class_52.class_53> exporter,
            Map<?, class_2248> map,
            String suffix
    ) {
        map.forEach((color, block) -> {
            String colorName = color.toString().toLowerCase();
            exporter.accept(id(colorName + "_" + suffix), dropSelf(block));
        });
    }

    /**
     * One pool whose roll count comes from class_44.method_32448(1), holding a single entry for
     * the block's item via class_77.method_411.
     */
    private static class_52.class_53 dropSelf(class_2248 block) {
        return class_52.method_324()
                .method_336(
                        class_55.method_347()
                                .method_352(class_44.method_32448(1))
                                .method_351(class_77.method_411(block))
                );
    }

    private static class_2960 id(String path) {
        return new class_2960("mikes-furniture", "blocks/" + path);
    }
}
