// Stand-in for Minecraft's loot table: only named, since the stand-in rolls no loot.
package net.minecraft.world.level.storage.loot;

public final class LootTable {
    private LootTable() {
    }
}
