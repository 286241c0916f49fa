/*
 * Checks the painting items against one server started for the whole class, with a new world, wall
 * block and player before each test. Paintings are hung through the player's use of a stack on the
 * block's south face. Tooltips are collected straight from the item, and drops reads and removes
 * the item entities each break leaves. Sounds are not cleared between cases, so the breaking test
 * counts them cumulatively.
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
import net.minecraft.class_2350;
import net.minecraft.class_2378;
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
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

class CustomPaintingsTest {
    static MinecraftServer server;
    class_3218 world;
    class_3222 player;

    @BeforeAll
    static void start() {
        // Static and started once, so the test:plain variant is registered a single time for all
        // tests.
        server = new MinecraftServer();
        class_2378.method_10230(class_7923.field_41182, new class_2960("test", "plain"), new class_1535(16, 16));
    }

    @BeforeEach
    void wall() {
        // A new world per test keeps entities, sounds and game rules from one test out of the
        // next.
        world = new class_3218(server, new class_5321<class_1937>(new class_2960("minecraft", "dimension"), new class_2960("minecraft", "overworld")), 0L);
        world.method_8652(new class_2338(0, 64, 0), class_2246.field_10170.method_9564(), 3);
        player = new class_3222(world, new GameProfile(UUID.randomUUID(), "p"));
    }

    @Test
    void registersTheSevenVariantsTheirItemsAndTab() {
        // Every definition must be registered under custom-paintings with class_1535 built from
        // its width and height, and its item must stack to 16. The tab then shows seven stacks.
        for (PaintingList.PaintingDef def : PaintingList.PAINTINGS) {
            class_2960 id = new class_2960("custom-paintings", def.id());
            assertEquals(new class_1535(def.width(), def.height()), class_7923.field_41182.get(id));
            assertEquals(16, class_7923.field_41178.get(id).getMaxCount());
        }
        assertEquals(7, PaintingItemGroup.PAINTING_GROUP.getDisplayStacks().size());
    }

    @Test
    void placingWritesTheVariantOntoTheStackAndHangsThatPainting() {
        class_1799 stack = new class_1799(Paintings.getItem("twiztid_dragon"), 3);
        class_1534 painting = hang(stack);
        // Placing uses one of the three.
        assertEquals(2, stack.method_7947());
        // The EntityTag written onto the stack names both the variant and the item by the same
        // namespaced id.
        class_2487 tag = stack.method_7969().method_10562("EntityTag");
        assertEquals("custom-paintings:twiztid_dragon", tag.method_10558("variant"));
        assertEquals("custom-paintings:twiztid_dragon", tag.method_10558("ItemId"));
        // The hung painting must hold the very instance kept in Paintings.VARIANTS.
        assertSame(Paintings.VARIANTS.get("twiztid_dragon"), painting.getVariant());
        // twiztid_dragon is 32 by 16 pixels, two blocks wide and one high.
        assertEquals(32, painting.getVariant().width());
        assertEquals(16, painting.getVariant().height());
    }

    @Test
    void tooltipShowsTheStacksVariantElseTheItemsElseUnknown() {
        class_1792 dxb = Paintings.getItem("dxb_cat");
        class_1799 tagged = new class_1799(dxb);
        class_2487 entityTag = new class_2487();
        // The tag names kitty_cat on a dxb_cat stack, and the tooltip must follow the tag rather
        // than the item.
        entityTag.method_10582("variant", "custom-paintings:kitty_cat");
        tagged.method_7948().method_10566("EntityTag", entityTag);
        List<class_2561> lines = tooltip(dxb, tagged);
        assertEquals("painting.custom-paintings.kitty_cat.title", lines.get(0).getString());
        assertEquals(0xFFFFFF00, lines.get(0).getStyle().getColor());
        assertEquals("painting.custom-paintings.kitty_cat.author", lines.get(1).getString());
        assertEquals(0xFFC0C0C0, lines.get(1).getStyle().getColor());
        // Without a tag the item's own variant, dxb_cat, is used.
        assertEquals("painting.custom-paintings.dxb_cat.title", tooltip(dxb, new class_1799(dxb)).get(0).getString());
        FixedPaintingItem none = new FixedPaintingItem(null, new class_1792.class_1793());
        assertEquals(List.of("variant.unknown"), tooltip(none, new class_1799(none)).stream().map(class_2561::getString).toList());
    }

    @Test
    void breakingDropsTheVariantsItemOrThePlainPaintingOrNothing() {
        // A survival break drops the variant's own item and plays one sound.
        hang(new class_1799(Paintings.getItem("lnm_logo"))).hitBy(player);
        assertEquals(List.of(Paintings.getItem("lnm_logo")), drops());
        assertEquals(1, world.sounds.size());
        class_1799 plain = new class_1799(class_1802.field_8892);
        class_2487 entityTag = new class_2487();
        entityTag.method_10582("variant", "test:plain");
        plain.method_7948().method_10566("EntityTag", entityTag);
        hang(plain).hitBy(player);
        // test:plain has no item of its own, so its painting drops a class_1802.field_8892 stack.
        assertEquals(List.of(class_1802.field_8892), drops());
        player.method_31549().field_7477 = true;
        hang(new class_1799(Paintings.getItem("lnm_logo"))).hitBy(player);
        // With field_7477 set nothing drops, yet the sound count reaches 3, one for each of the
        // three breaks so far.
        assertEquals(List.of(), drops());
        assertEquals(3, world.sounds.size());
        player.method_31549().field_7477 = false;
        world.method_8450().set(class_1928.field_19393, false);
        hang(new class_1799(Paintings.getItem("lnm_logo"))).hitBy(null);
        assertEquals(List.of(), drops());
        // With field_19393 off and the painting hit by null, nothing drops and the count stays at
        // 3, so no sound was played.
        assertEquals(3, world.sounds.size());
    }

    private class_1534 hang(class_1799 stack) {
        player.setStackInHand(class_1268.field_5808, stack);
        player.interactBlock(class_1268.field_5808, new class_3965(new class_243(0.5, 64.5, 1), class_2350.field_11035, new class_2338(0, 64, 0), false));
        return (class_1534) world.entities().getLast();
    }

    private List<class_2561> tooltip(class_1792 item, class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        item.method_7851(stack, world, lines, class_1836.BASIC);
        return lines;
    }

    /**
     * Keeps only the item types and removes the entities, so the next check sees only new drops.
     */
    private List<class_1792> drops() {
        List<class_1792> drops = world.entities().stream().filter(e -> e instanceof class_1542).map(e -> ((class_1542) e).getStack().method_7909()).toList();
        world.entities().removeIf(e -> e instanceof class_1542);
        return drops;
    }
}
