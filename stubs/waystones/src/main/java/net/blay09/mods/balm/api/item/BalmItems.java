// Stand-in for Balm's BalmItems: the item that places a block.
package net.blay09.mods.balm.api.item;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;

public final class BalmItems {
    private BalmItems() {
    }

    public static class_1792 blockItem(class_2248 block, class_2960 id) {
        return new class_1747(block, new class_1792.class_1793());
    }
}
