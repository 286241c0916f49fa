// Stand-in for Minecraft's chunk access: a 16 by 16 column of a level, at its chunk coordinates.
package net.minecraft.world.level.chunk;

public abstract class ChunkAccess {
    protected final int x;
    protected final int z;

    protected ChunkAccess(int x, int z) {
        this.x = x;
        this.z = z;
    }
}
