// Stand-in for Minecraft's block set type: the door sounds of a material.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public record BlockSetType(String name, SoundEvent doorOpen, SoundEvent doorClose) {
    public static final BlockSetType OAK = of("wooden");
    public static final BlockSetType IRON = of("iron");

    private static BlockSetType of(String material) {
        return new BlockSetType(material, SoundEvents.of("block." + material + "_door.open"), SoundEvents.of("block." + material + "_door.close"));
    }
}
