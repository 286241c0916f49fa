// Stand-in for Minecraft's BlockSoundGroup (intermediary class_2498): sounds are not rebuilt, so a group is only a token.
package net.minecraft;

public final class class_2498 {
    public static final class_2498 field_11533 = new class_2498();
    public static final class_2498 field_11543 = new class_2498();
    public static final class_2498 field_11547 = new class_2498();
    public static final class_2498 field_27204 = new class_2498();

    private class_2498() {
    }
}
