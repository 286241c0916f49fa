// Stand-in for Minecraft's player abilities.
package net.minecraft.world.entity.player;

public class Abilities {
    /** Creative building: blocks break at once and drop nothing, items are not used up. */
    public boolean instabuild;
    /** Whether the player may place and break blocks; adventure and spectator players may not. */
    public boolean mayBuild = true;
}
