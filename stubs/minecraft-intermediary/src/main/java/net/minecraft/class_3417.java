// Stand-in for Minecraft's SoundEvents (intermediary class_3417).
package net.minecraft;

/**
 * Ids are built from field numbers, unlike Minecraft, whose sound events carry real sound names.
 */
public final class class_3417 {
    public static final class_3414 field_14627 = new class_3414(new class_2960("minecraft", "sound_14627"));
    public static final class_3414 field_14844 = new class_3414(new class_2960("minecraft", "sound_14844"));
    public static final class_3414 field_14933 = new class_3414(new class_2960("minecraft", "sound_14933"));
    public static final class_3414 field_15197 = new class_3414(new class_2960("minecraft", "sound_15197"));
    public static final class_3414 field_14809 = new class_3414(new class_2960("minecraft", "entity.painting.break"));

    private class_3417() {
    }
}
