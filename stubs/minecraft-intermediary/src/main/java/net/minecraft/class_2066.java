// Stand-in for Minecraft's InventoryChangedCriterion conditions (intermediary class_2066): the player has an item.
package net.minecraft;

public record class_2066(class_2960 item) {
}
