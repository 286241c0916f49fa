// Stand-in for Minecraft's BlockTags (intermediary class_3481). A tag named nowhere in the callers takes an id made from its field number.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_33713 = new class_6862<>(new class_2960("minecraft", "tag_33713"));

    private class_3481() {
    }
}
