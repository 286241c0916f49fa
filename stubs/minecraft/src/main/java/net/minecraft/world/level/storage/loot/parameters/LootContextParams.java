// Stand-in for Minecraft's loot context parameters: the keys a loot roll is given.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public final class LootContextParams {
    public static final Key<Vec3> ORIGIN = new Key<>("origin");
    public static final Key<ItemStack> TOOL = new Key<>("tool");
    public static final Key<Entity> THIS_ENTITY = new Key<>("this_entity");
    public static final Key<Float> EXPLOSION_RADIUS = new Key<>("explosion_radius");

    private LootContextParams() {
    }

    public record Key<T>(String name) {
    }
}
