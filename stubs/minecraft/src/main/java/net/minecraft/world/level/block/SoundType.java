// Stand-in for Minecraft's sound type: the break and place sounds of a material.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

/**
 * Minecraft's sound type also has volume, pitch and step, hit and fall sounds.
 */
public record SoundType(SoundEvent breakSound, SoundEvent placeSound) {
    public static final SoundType WOOD = of("wood");
    public static final SoundType STONE = of("stone");
    public static final SoundType METAL = of("metal");

    private static SoundType of(String material) {
        return new SoundType(SoundEvents.of("block." + material + ".break"), SoundEvents.of("block." + material + ".place"));
    }

    public SoundEvent getBreakSound() {
        return breakSound;
    }

    public SoundEvent getPlaceSound() {
        return placeSound;
    }
}
