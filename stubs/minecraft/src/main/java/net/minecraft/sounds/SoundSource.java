// Stand-in for Minecraft's sound categories.
package net.minecraft.sounds;

/**
 * Only four categories here; Minecraft also has music, weather, hostile and others.
 */
public enum SoundSource {
    MASTER,
    RECORDS,
    BLOCKS,
    PLAYERS
}
