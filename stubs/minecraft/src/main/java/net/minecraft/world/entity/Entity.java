// Stand-in for Minecraft's entity: a type, a position, alive until discarded, and what a player's click on it does.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private boolean removed;

    public Entity(EntityType<?> type) {
        this.type = type;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    /** One tick of motion: the entity moves by its motion, which gravity then slows; it stops on the ground at y = 0. */
    public void tick() {
        double y = Math.max(0, getY() + deltaMovement.y);
        setPos(getX() + deltaMovement.x, y, getZ() + deltaMovement.z);
        deltaMovement = new Vec3(deltaMovement.x, y == 0 ? 0 : (deltaMovement.y - 0.08) * 0.98, deltaMovement.z);
    }

    public boolean isAlive() {
        return !removed;
    }

    public void discard() {
        removed = true;
    }

    /** A player's click on the entity. */
    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** A player's click at a point of the entity, relative to its position. */
    public InteractionResult interactAt(Player player, Vec3 hitVec, InteractionHand hand) {
        return InteractionResult.PASS;
    }
}
