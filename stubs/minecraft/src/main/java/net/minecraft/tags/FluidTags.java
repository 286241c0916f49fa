// Stand-in for Minecraft's fluid tags.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    /**
     * The registry key is null, unlike Minecraft, where fluid tags name the fluid registry.
     */
    public static final TagKey<Fluid> WATER = TagKey.create(null, Identifier.withDefaultNamespace("water"));

    private FluidTags() {
    }
}
