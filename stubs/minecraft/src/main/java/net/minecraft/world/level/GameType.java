// Stand-in for Minecraft's game modes: the abilities each gives a player.
package net.minecraft.world.level;

import net.minecraft.world.entity.player.Abilities;

public enum GameType {
    SURVIVAL,
    CREATIVE,
    ADVENTURE,
    SPECTATOR;

    /** Creative players build at once without using up items; adventure and spectator players may not build. */
    public void updatePlayerAbilities(Abilities abilities) {
        // Leaves flight and invulnerability alone, which Minecraft also sets.
        abilities.instabuild = this == CREATIVE;
        abilities.mayBuild = this == SURVIVAL || this == CREATIVE;
    }
}
