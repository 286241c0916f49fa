/*
 * Checks that the coloured obsidian mod registers 32 blocks, each with its item placed in the
 * creative tab in registration order. Also checks that the portal check accepts frames of its
 * blocks and of class_2246.field_10540 and field_22423, but refuses field_10170.
 */
package us.almenex.minecraft;

import net.minecraft.class_1747;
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
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ColoredObsidianTest {
    /**
     * One server is shared, but frameAccepted builds a new world on each call, so no frame from an
     * earlier call remains.
     */
    static final MinecraftServer SERVER = new MinecraftServer();

    @Test
    void registersThirtyTwoBlocksWithItemsListedInTheTab() {
        List<class_2248> blocks = new ArrayList<>();
        class_7923.field_41175.forEach(b -> {
            if (class_7923.field_41175.method_10221(b).method_12836().equals("colored-obsidian")) blocks.add(b);
        });
        assertEquals(32, blocks.size());
        // Registry order must start at RED_OBSIDIAN and end at GREEN_CRYING_OBSIDIAN, the first
        // and 32nd blocks in the mod's namespace.
        assertSame(ColoredObsidian.RED_OBSIDIAN, blocks.get(0));
        assertSame(ColoredObsidian.GREEN_CRYING_OBSIDIAN, blocks.get(31));
        List<class_1799> tab = ColoredObsidian.OBSIDIAN_GROUP.getDisplayStacks();
        for (int i = 0; i < 32; i++) {
            class_2960 id = class_7923.field_41175.method_10221(blocks.get(i));
            class_1747 item = (class_1747) class_7923.field_41178.get(id);
            assertSame(blocks.get(i), item.getBlock());
            // Tab entry i must hold the item of block i, which ties the tab order to the
            // registration order.
            assertSame(item, tab.get(i).method_7909());
        }
        assertEquals(32, tab.size());
    }

    static boolean frameAccepted(class_2248 block) {
        class_3218 world = new class_3218(SERVER, new class_5321<class_1937>(new class_2960("minecraft", "dimension"), new class_2960("minecraft", "overworld")), 1L);
        for (int i = -1; i <= 2; i++) {
            for (int j = -1; j <= 3; j++) {
                // The border cells of the 4 by 5 area get the tested block, and the six inside get
                // field_10124. The interior is thus set explicitly before the check at (0, 64, 0)
                // for a 2 by 3 opening.
                world.method_8652(new class_2338(i, 64 + j, 0), (i == -1 || i == 2 || j == -1 || j == 3 ? block : class_2246.field_10124).method_9564(), 3);
            }
        }
        return class_2424.isFrame(world, new class_2338(0, 64, 0), true, 2, 3);
    }

    @Test
    void portalFrameAcceptsColoredAndPlainObsidianOnly() {
        assertTrue(frameAccepted(ColoredObsidian.MAGENTA_OBSIDIAN));
        assertTrue(frameAccepted(ColoredObsidian.GRAY_CRYING_OBSIDIAN));
        assertTrue(frameAccepted(class_2246.field_10540));
        assertTrue(frameAccepted(class_2246.field_22423));
        assertFalse(frameAccepted(class_2246.field_10170));
    }
}
