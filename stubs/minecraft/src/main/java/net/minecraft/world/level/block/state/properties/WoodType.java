// Stand-in for Minecraft's wood type: its block set and fence gate sounds.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public record WoodType(String name, BlockSetType setType, SoundEvent fenceGateOpen, SoundEvent fenceGateClose) {
    public static final WoodType OAK = new WoodType("oak", BlockSetType.OAK,
            SoundEvents.of("block.fence_gate.open"), SoundEvents.of("block.fence_gate.close"));
}
