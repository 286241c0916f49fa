/*
 * Lists the blocks the coloured obsidian mod put in the block registry, in registry order, and
 * marks those that have an item. Then prints its creative tab and builds three frames in one
 * server world, printing whether the portal check accepts each. The frames sit at x 0, 10 and 20,
 * and each spans x - 1 to x + 2, so no two overlap.
 */
package us.almenex.minecraft;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2424;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

/** Starts a server, lists what the mod registered and its creative tab, then checks three portal frames. */
public class Example {
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        List<String> blocks = new ArrayList<>();
        for (class_2248 block : class_7923.field_41175) {
            class_2960 id = class_7923.field_41175.method_10221(block);
            if (id.method_12836().equals(ColoredObsidian.MOD_ID)) {
                // "+item" is added when the item registry has an id for the block's method_8389()
                // item; a null id means it has none.
                blocks.add(id.method_12832() + (class_7923.field_41178.method_10221(block.method_8389()) != null ? "+item" : ""));
            }
        }
        System.out.println(blocks.size() + " blocks registered, in order: " + blocks);
        List<class_1799> tab = ColoredObsidian.OBSIDIAN_GROUP.getDisplayStacks();
        System.out.println("creative tab \"" + ColoredObsidian.OBSIDIAN_GROUP.getDisplayName().getString() + "\" lists " + tab.size() + " items, icon " + ColoredObsidian.OBSIDIAN_GROUP.getIcon());

        class_3218 world = new class_3218(server, new class_5321<class_1937>(new class_2960("minecraft", "dimension"), new class_2960("minecraft", "overworld")), 1L);
        class_2248[] colored = {ColoredObsidian.RED_OBSIDIAN, ColoredObsidian.LIME_CRYING_OBSIDIAN, ColoredObsidian.BLUE_OBSIDIAN, ColoredObsidian.BLACK_CRYING_OBSIDIAN};
        // i % 4 cycles the four blocks around the frame's 14 placements, so one frame mixes plain
        // and crying kinds: red, lime crying, blue, black crying, red again, and so on.
        frame("colored obsidian (mixed colours)", world, 0, i -> colored[i % colored.length]);
        frame("obsidian", world, 10, i -> class_2246.field_10540);
        frame("block_10170 (neither)", world, 20, i -> class_2246.field_10170);
    }

    /** Builds a frame around a 2 by 3 opening at x and asks the portal check whether it is a frame. */
    private static void frame(String name, class_3218 world, int x, IntFunction<class_2248> blocks) {
        int n = 0;
        for (int i = -1; i <= 2; i++) {
            for (int j = -1; j <= 3; j++) {
                // Only the border of the 4 by 5 area is set. n counts just those 14 placements,
                // and the 2 by 3 opening inside is left as the world had it.
                if (i == -1 || i == 2 || j == -1 || j == 3) {
                    world.method_8652(new class_2338(x + i, 64 + j, 0), blocks.apply(n++).method_9564(), 3);
                }
            }
        }
        System.out.println("portal frame of " + name + ": " + (class_2424.isFrame(world, new class_2338(x, 64, 0), true, 2, 3) ? "accepted" : "refused"));
    }
}
