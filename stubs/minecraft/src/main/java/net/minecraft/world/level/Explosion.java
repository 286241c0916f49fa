// Stand-in for Minecraft's explosion: what it does to blocks and who caused it.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public interface Explosion {
    BlockInteraction getBlockInteraction();

    Entity getDirectSourceEntity();

    LivingEntity getIndirectSourceEntity();

    float radius();

    enum BlockInteraction {
        KEEP,
        DESTROY,
        DESTROY_WITH_DECAY,
        TRIGGER_BLOCK
    }
}
