// Stand-in for Minecraft's teleport transition: the level, position, motion and look an entity moves to, and what runs after.
package net.minecraft.world.level.portal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record TeleportTransition(ServerLevel newLevel, Vec3 position, Vec3 deltaMovement, float yRot, float xRot,
                                 PostTeleportTransition postTeleportTransition) {
    /** The portal's travel sound where the entity arrives (recorded, not played). */
    public static final PostTeleportTransition PLAY_PORTAL_SOUND = entity -> entity.level().playSound(null, entity.getX(), entity.getY(),
            entity.getZ(), SoundEvents.PORTAL_TRAVEL, SoundSource.MASTER, 0.25f, 1.0f);
    /** Chunk tickets are not rebuilt: the stand-in's levels keep a chunk loaded until the host unloads it. */
    public static final PostTeleportTransition PLACE_PORTAL_TICKET = entity -> {
    };

    @FunctionalInterface
    public interface PostTeleportTransition {
        void onTransition(Entity entity);

        default PostTeleportTransition then(PostTeleportTransition next) {
            return entity -> {
                onTransition(entity);
                next.onTransition(entity);
            };
        }
    }
}
