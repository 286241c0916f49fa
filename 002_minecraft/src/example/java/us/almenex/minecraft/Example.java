/*
 * Exercises the painting items on a fresh server. It prints each registered variant with its item,
 * hangs paintings on one stone block through the player's use of a stack, prints tooltips, and
 * breaks paintings so the resulting drops and sounds show. The static world and player are shared
 * by hang, tooltip and drops, so main sets them up before any of those run. The breaking cases
 * cover a survival player, a variant with no item of its own, field_7477 set (labelled creative in
 * the printout) and a game rule turned off.
 */
package us.almenex.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.class_1268;
import net.minecraft.class_1534;
import net.minecraft.class_1535;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Starts the server, lists the paintings, hangs one on a wall, reads tooltips and breaks paintings in four ways. */
public class Example {
    static class_3218 world;
    static class_3222 player;

    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        System.out.println("1. registration");
        for (PaintingList.PaintingDef def : PaintingList.PAINTINGS) {
            // Each definition's id is placed under the mod's namespace, and that same id is looked
            // up in both class_7923 registries. The test expects class_1535(width, height) from
            // the first and an item stacking to 16 from the second.
            class_2960 id = new class_2960(CustomPaintings.MOD_ID, def.id());
            System.out.println("  " + id + ": variant " + class_7923.field_41182.get(id) + ", item stacks to " + class_7923.field_41178.get(id).getMaxCount());
        }
        System.out.println("  tab: " + PaintingItemGroup.PAINTING_GROUP.getDisplayStacks());

        world = new class_3218(server, new class_5321<class_1937>(new class_2960("minecraft", "dimension"), new class_2960("minecraft", "overworld")), 0L);
        // The stone at (0, 64, 0) is the only block placed, and every hang call aims at it.
        world.method_8652(new class_2338(0, 64, 0), class_2246.field_10170.method_9564(), 3);
        player = new class_3222(world, new GameProfile(UUID.randomUUID(), "Alex"));
        System.out.println("2. placing");
        class_1799 stack = new class_1799(Paintings.getItem("kitty_cat"), 2);
        // Using the stack takes one of the two. The test shows that an EntityTag holding variant
        // and ItemId is written onto the stack.
        class_1534 painting = hang(stack);
        System.out.println("  stack after use: " + stack + " " + stack.method_7969());
        // Width and height are in pixels at 16 per block, so a 32 by 16 variant prints as 2x1
        // blocks.
        System.out.println("  painting facing " + painting.getFacing() + ", variant " + class_7923.field_41182.method_10221(painting.getVariant())
                + " (" + painting.getVariant().width() / 16 + "x" + painting.getVariant().height() / 16 + " blocks)");

        System.out.println("3. tooltips");
        System.out.println("  kitty_cat stack: " + tooltip(Paintings.getItem("kitty_cat"), stack));
        // This stack carries no tag, so the tooltip falls back to the item's own variant.
        System.out.println("  untagged dxb_cat stack: " + tooltip(Paintings.getItem("dxb_cat"), new class_1799(Paintings.getItem("dxb_cat"))));
        // An item built with a null variant shows the single line variant.unknown, as the test
        // asserts.
        FixedPaintingItem noVariant = new FixedPaintingItem(null, new class_1792.class_1793());
        System.out.println("  item of no variant: " + tooltip(noVariant, new class_1799(noVariant)));

        System.out.println("4. breaking");
        painting.hitBy(player);
        System.out.println("  by a survival player: " + drops());
        class_2960 other = new class_2960("example", "plain");
        // Registers a 16 by 16 variant that no painting item stands for, then tags a
        // class_1802.field_8892 stack with it. Breaking that painting drops a field_8892 stack
        // instead.
        class_2378.method_10230(class_7923.field_41182, other, new class_1535(16, 16));
        class_1799 plain = new class_1799(class_1802.field_8892);
        plain.method_7948().method_10566("EntityTag", nbt(other.toString()));
        hang(plain).hitBy(player);
        System.out.println("  a variant with no item (" + other + "): " + drops());
        // Set back to false after this case so that the last case runs without it.
        player.method_31549().field_7477 = true;
        hang(new class_1799(Paintings.getItem("lnm_logo"))).hitBy(player);
        System.out.println("  by a creative player: " + drops());
        player.method_31549().field_7477 = false;
        // With field_19393 false no item drops; the test also shows no sound when the painting is
        // hit by null.
        world.method_8450().set(class_1928.field_19393, false);
        hang(new class_1799(Paintings.getItem("lnm_logo"))).hitBy(player);
        System.out.println("  with entity drops off: " + drops());
    }

    /** The player uses the stack on the south face of the wall block. */
    private static class_1534 hang(class_1799 stack) {
        // Puts the stack in the main hand and returns the newest entity, so it expects the use to
        // add the painting last.
        player.setStackInHand(class_1268.field_5808, stack);
        player.interactBlock(class_1268.field_5808, new class_3965(new class_243(0.5, 64.5, 1), class_2350.field_11035, new class_2338(0, 64, 0), false));
        return (class_1534) world.entities().getLast();
    }

    private static class_2487 nbt(String variant) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("variant", variant);
        return nbt;
    }

    private static List<String> tooltip(class_1792 item, class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        // Lines are gathered with the BASIC context and turned to strings for printing.
        item.method_7851(stack, world, lines, class_1836.BASIC);
        return lines.stream().map(Object::toString).toList();
    }

    private static String drops() {
        // Reports, then clears, the item entities and recorded sounds, so each case shows only
        // what its own break produced; the world then ticks once before the next case.
        List<String> drops = world.entities().stream().filter(e -> e instanceof class_1542).map(e -> ((class_1542) e).getStack().toString()).toList();
        String result = "drops " + drops + ", sounds " + world.sounds;
        world.entities().removeIf(e -> e instanceof class_1542);
        world.sounds.clear();
        world.tick();
        return result;
    }
}
