// Stand-in for Minecraft's server explosion: every block within the radius that resists less than its power is hit; the drops fall at the blocks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.List;

public class ServerExplosion implements Explosion {
    private final ServerLevel level;
    private final Entity source;
    private final Vec3 center;
    private final float radius;
    private final BlockInteraction blockInteraction;

    public ServerExplosion(ServerLevel level, Entity source, Vec3 center, float radius, BlockInteraction blockInteraction) {
        this.level = level;
        this.source = source;
        this.center = center;
        this.radius = radius;
        this.blockInteraction = blockInteraction;
    }

    /**
     * Minecraft traces rays whose power falls with distance, chance and resistance, and also hurts
     * entities; this stub hits every block within the radius resisting under twice it.
     */
    public void explode() {
        if (blockInteraction == BlockInteraction.KEEP) {
            return;
        }
        List<BlockPos> hit = new ArrayList<>();
        int r = (int) Math.ceil(radius);
        BlockPos origin = new BlockPos((int) Math.floor(center.x), (int) Math.floor(center.y), (int) Math.floor(center.z));
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos pos = new BlockPos(origin.getX() + dx, origin.getY() + dy, origin.getZ() + dz);
                    if (pos.distToCenterSqr(center.x, center.y, center.z) <= radius * radius && !level.getBlockState(pos).isAir()
                            && level.getBlockState(pos).getBlock().getExplosionResistance() < radius * 2) {
                        hit.add(pos);
                    }
                }
            }
        }
        for (BlockPos pos : hit) {
            level.getBlockState(pos).onExplosionHit(level, pos, this, (stack, at) -> Block.popResource(level, at, stack));
        }
    }

    @Override
    public BlockInteraction getBlockInteraction() {
        return blockInteraction;
    }

    @Override
    public Entity getDirectSourceEntity() {
        return source;
    }

    @Override
    public LivingEntity getIndirectSourceEntity() {
        // Minecraft also gives the owner of primed TNT or a projectile here.
        return source instanceof LivingEntity living ? living : null;
    }

    @Override
    public float radius() {
        return radius;
    }
}
