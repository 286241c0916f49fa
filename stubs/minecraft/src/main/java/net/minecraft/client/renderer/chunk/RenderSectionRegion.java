// Stand-in for Minecraft's render section region: the part of the client level a section's mesh is built from.
package net.minecraft.client.renderer.chunk;

import net.minecraft.client.multiplayer.ClientLevel;

public class RenderSectionRegion {
    /**
     * Keeps nothing of the level or section, unlike the game's region.
     */
    public RenderSectionRegion(ClientLevel level, long sectionNode) {
    }
}
