/*
 * Extends the block list of the waystone block entity type so that it also accepts the custom
 * waystone blocks. Inside ModBlockEntities.initialize, it rewrites the block supplier argument of
 * the registerBlockEntity call whose id yields "waystone" from method_12832, and leaves every
 * other call unchanged.
 */
package us.almenex.minecraft.mixin;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import net.blay09.mods.waystones.block.entity.ModBlockEntities;
import net.minecraft.class_2248;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

import us.almenex.minecraft.CustomWaystoneBlocks;

@Mixin(ModBlockEntities.class)
public abstract class ModBlockEntitiesMixin {

    /**
     * Filled on the first supplier call and returned on every later call, so blocks added to the
     * map afterwards are not picked up.
     */
    @Unique
    private static class_2248[] cachedMergedBlocks;

    @ModifyArgs(
            method = "initialize(Lnet/blay09/mods/balm/api/block/BalmBlockEntities;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/blay09/mods/balm/api/block/BalmBlockEntities;registerBlockEntity(Lnet/minecraft/class_2960;Lnet/blay09/mods/balm/api/block/entity/BalmBlockEntityFactory;Ljava/util/function/Supplier;)Lnet/blay09/mods/balm/api/DeferredObject;"
            )
    )
    private static void modifyWaystoneBlocks(Args args) {
        class_2960 id = args.get(0);
        Supplier<class_2248[]> original = args.get(2);
        if (!id.method_12832().equals("waystone")) return;
        Supplier<class_2248[]> newSupplier = () -> {
            if (cachedMergedBlocks != null) return cachedMergedBlocks;
            class_2248[] base = original.get();
            List<class_2248> extraBlocks = new ArrayList<>(CustomWaystoneBlocks.WAYSTONE_BLOCKS.values());
            extraBlocks.removeIf(Objects::isNull);
            class_2248[] extra = extraBlocks.toArray(new class_2248[0]);
            // Original blocks come first and custom ones after; with n original blocks and all
            // sixteen custom ones in the map, the array holds n + 16 entries.
            class_2248[] merged = new class_2248[base.length + extra.length];
            System.arraycopy(base, 0, merged, 0, base.length);
            System.arraycopy(extra, 0, merged, base.length, extra.length);
            cachedMergedBlocks = merged;
            return merged;
        };
        args.set(2, newSupplier);
    }
}
