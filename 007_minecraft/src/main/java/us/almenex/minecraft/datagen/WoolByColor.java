/*
 * Maps each class_1767 value to the wool item that the recipe providers use for their W ingredient
 * and their unlock criterion.
 */
package us.almenex.minecraft.datagen;

import net.minecraft.class_1767;
import net.minecraft.class_1802;
import net.minecraft.class_1935;

public final class WoolByColor {
    private WoolByColor() {}

    public static class_1935 of(class_1767 color) {

        // All sixteen constants are listed with no default. Java accepts an enum switch expression
        // like this only when every constant is covered, so a missing case stops the build.
        return switch (color) {
            case field_7952 -> class_1802.field_19044;
            case field_7946 -> class_1802.field_19045;
            case field_7958 -> class_1802.field_19046;
            case field_7951 -> class_1802.field_19047;
            case field_7947 -> class_1802.field_19048;
            case field_7961 -> class_1802.field_19049;
            case field_7954 -> class_1802.field_19050;
            case field_7944 -> class_1802.field_19051;
            case field_7967 -> class_1802.field_19052;
            case field_7955 -> class_1802.field_19053;
            case field_7945 -> class_1802.field_19054;
            case field_7966 -> class_1802.field_19055;
            case field_7957 -> class_1802.field_19056;
            case field_7942 -> class_1802.field_19057;
            case field_7964 -> class_1802.field_19058;
            case field_7963 -> class_1802.field_19059;
        };
    }
}
