// Stand-in for Minecraft's render region cache: makes the region a section is rebuilt from (nothing is drawn).
package net.minecraft.client.renderer.chunk;

import net.minecraft.client.multiplayer.ClientLevel;

public class RenderRegionCache {
    /** Host: the section compiler asks for the region of a section (packed as a section position) before rebuilding it. */
    public RenderSectionRegion createRegion(ClientLevel level, long sectionNode) {
        return new RenderSectionRegion(level, sectionNode);
    }
}
