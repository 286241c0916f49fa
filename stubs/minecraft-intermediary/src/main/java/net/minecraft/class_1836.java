// Stand-in for Minecraft's TooltipContext (intermediary class_1836): whether advanced tooltips are on.
package net.minecraft;

public record class_1836(boolean advanced) {
    public static final class_1836 BASIC = new class_1836(false);
}
