// Stand-in for Minecraft's player abilities.
package net.minecraft.world.entity.player;

public class Abilities {
    /** Creative building: blocks break at once and drop nothing, items are not used up. */
    public boolean instabuild;
}
