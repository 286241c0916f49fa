// Stand-in for Minecraft's level reader.
package net.minecraft.world.level;

import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;

public interface LevelReader extends BlockGetter {
    boolean isClientSide();

    /** The chunk at those chunk coordinates; when it is not loaded, loaded if required, else null. */
    ChunkAccess getChunk(int x, int z, ChunkStatus status, boolean require);
}
