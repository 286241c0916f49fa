// Stand-in for Minecraft's chunk status: how far a chunk is generated; the stand-in's chunks are all full.
package net.minecraft.world.level.chunk.status;

public final class ChunkStatus {
    public static final ChunkStatus FULL = new ChunkStatus();

    private ChunkStatus() {
    }
}
