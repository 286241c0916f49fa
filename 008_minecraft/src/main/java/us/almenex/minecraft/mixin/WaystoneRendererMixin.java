/*
 * Draws the waystone overlay with a texture chosen by the block entity's color. A head injection
 * stores the entity being rendered in an instance field, and a redirect on the overlay material's
 * buffer call reads that field to build a replacement material for that color. All renders on this
 * renderer instance share the field, so the redirect depends on the head injection of the same
 * call having run first.
 */
package us.almenex.minecraft.mixin;

import java.util.Objects;
import java.util.function.Function;

import net.blay09.mods.waystones.block.entity.WaystoneBlockEntity;
import net.blay09.mods.waystones.client.render.WaystoneRenderer;
import net.minecraft.class_1059;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4730;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.almenex.minecraft.ColoredWaystone;

@Mixin(WaystoneRenderer.class)
public abstract class WaystoneRendererMixin {

    @Unique WaystoneBlockEntity waystoneBlockEntity;

    // Capture the BE at the start of render
    @Inject(method = "render(Lnet/blay09/mods/waystones/block/entity/WaystoneBlockEntity;FLnet/minecraft/class_4587;Lnet/minecraft/class_4597;II)V", at = @At("HEAD"))
    private void catchBlockEntity(WaystoneBlockEntity tileEntity, float partialTicks, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light, int overlay, CallbackInfo ci) {
        waystoneBlockEntity = tileEntity;
    }

    // Redirect the overlay buffer to the texture matching the waystone's color
    @Redirect(
        method = "render(Lnet/blay09/mods/waystones/block/entity/WaystoneBlockEntity;FLnet/minecraft/class_4587;Lnet/minecraft/class_4597;II)V",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_4730;method_24145(Lnet/minecraft/class_4597;Ljava/util/function/Function;)Lnet/minecraft/class_4588;"
        )
    )
    private class_4588 redirectMaterialBuffer(class_4730 instance, class_4597 vertexConsumerProvider, Function<class_2960, class_1921> renderLayerFactory) {
        // Entities that are not ColoredWaystone fall back to "white", which maps to the plain
        // active texture.
        String color = "white";
        if (waystoneBlockEntity instanceof ColoredWaystone) {
            color = ((ColoredWaystone) waystoneBlockEntity).lnm$getColor();
        }
        // Example: color "blue" selects minecraft:waystone_overlays/waystone_active_blue in atlas
        // class_1059.field_5275, while "white" selects waystone_active; a texture must exist for
        // each color used.
        return (new class_4730(
                class_1059.field_5275,
                new class_2960("minecraft", "waystone_overlays/" + (Objects.equals(color, "white") ? "waystone_active" : "waystone_active_" + color)))
            ).method_24145(vertexConsumerProvider, class_1921::method_23576);
    }
}
