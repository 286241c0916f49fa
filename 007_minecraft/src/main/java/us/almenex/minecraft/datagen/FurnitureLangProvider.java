/*
 * Writes the en_us names for the item group, every colored couch, chaise and lamp, the coffee
 * table and the wrench. Each colored name is the dye's method_7792() passed through formatColor,
 * followed by the furniture noun.
 */
package us.almenex.minecraft.datagen;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricLanguageProvider;
import net.minecraft.class_1767;

import us.almenex.minecraft.MikesFurniture;
import us.almenex.minecraft.blocks.FurnitureBlocks;

public class FurnitureLangProvider extends FabricLanguageProvider {
    public FurnitureLangProvider(FabricDataOutput output) { super(output, "en_us"); }

    @Override
    public void generateTranslations(FabricLanguageProvider.TranslationBuilder builder) {
        builder.add("itemGroup.mikes-furniture", "Mike's Furniture");

        FurnitureBlocks.COUCHES.forEach((dye, block) ->
                builder.add(block, formatColor(dye) + " Couch"));

        FurnitureBlocks.CHAISES.forEach((dye, block) ->
                builder.add(block, formatColor(dye) + " Chaise"));

        FurnitureBlocks.LAMPS.forEach((dye, block) ->
                builder.add(block, formatColor(dye) + " Lamp"));

        builder.add(FurnitureBlocks.COFFEE_TABLE, "Coffee Table");
        builder.add(MikesFurniture.WRENCH_ITEM, "Wrench");
    }

    /**
     * Capitalises each underscore-separated word and joins the words with spaces, so light_blue
     * becomes Light Blue and the lamp of that color is named Light Blue Lamp.
     */
    private static String formatColor(class_1767 color) {
        return Arrays.stream(color.method_7792().split("_"))
                .map(word -> word.substring(0, 1).toUpperCase() + word.substring(1))
                .collect(Collectors.joining(" "));
    }
}
