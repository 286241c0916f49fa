// Stand-in for Minecraft's plain sign: a sign standing on the ground or hanging on a wall.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public interface PlainSignBlock {
    Attachment attachmentPoint(BlockState state);

    static Attachment getAttachmentPoint(BlockState state) {
        return ((PlainSignBlock) state.getBlock()).attachmentPoint(state);
    }

    enum Attachment {
        GROUND,
        WALL
    }
}
