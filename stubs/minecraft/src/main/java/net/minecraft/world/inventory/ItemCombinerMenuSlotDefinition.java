// Stand-in for Minecraft's slot layout of an item combiner menu, named by its constructor.
package net.minecraft.world.inventory;

public class ItemCombinerMenuSlotDefinition {
}
