// Stand-in for Minecraft's fluids.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.block.Blocks;

public final class Fluids {
    public static final Fluid EMPTY = Registry.register(BuiltInRegistries.FLUID, Identifier.withDefaultNamespace("empty"),
            new Fluid(0, () -> Blocks.AIR.defaultBlockState()));
    public static final Fluid WATER = Registry.register(BuiltInRegistries.FLUID, Identifier.withDefaultNamespace("water"),
            new Fluid(5, () -> Blocks.WATER.defaultBlockState()));

    public static final Fluid LAVA = Registry.register(BuiltInRegistries.FLUID, Identifier.withDefaultNamespace("lava"),
            new Fluid(30, () -> Blocks.LAVA.defaultBlockState()));

    static {
        // Minecraft's water tag also holds flowing water, which this stub has no fluid for.
        BuiltInRegistries.FLUID.bindTag(FluidTags.WATER, WATER);
    }

    private Fluids() {
    }
}
