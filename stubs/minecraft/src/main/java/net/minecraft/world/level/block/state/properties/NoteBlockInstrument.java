// Stand-in for Minecraft's note block instruments and their sounds.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.StringRepresentable;

/**
 * Holds only four of Minecraft's instruments.
 */
public enum NoteBlockInstrument implements StringRepresentable {
    HARP(false),
    BASS(false),
    BELL(false),
    CUSTOM_HEAD(true);

    private final boolean customSound;

    NoteBlockInstrument(boolean customSound) {
        this.customSound = customSound;
    }

    public boolean hasCustomSound() {
        return customSound;
    }

    /**
     * Minecraft gives CUSTOM_HEAD the button click sound instead.
     */
    public Holder<SoundEvent> getSoundEvent() {
        return Holder.direct(SoundEvents.of("block.note_block." + getSerializedName()));
    }

    @Override
    public String getSerializedName() {
        return name().toLowerCase();
    }
}
