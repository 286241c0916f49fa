/*
 * Holds one tag key, colored-obsidian:colored_obsidian, which the portal frame check matches block
 * states against.
 */
package us.almenex.minecraft;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class ColoredObsidianTags {
    public static final class_6862<class_2248> COLORED_OBSIDIAN = class_6862.method_40092(class_7924.field_41254, class_2960.method_43902(ColoredObsidian.MOD_ID, "colored_obsidian"));
}
