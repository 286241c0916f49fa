// Stand-in for Minecraft's living entity: swings its arms (the animation is recorded, not drawn) and opens containers.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.List;

public class LivingEntity extends Entity implements ContainerUser {
    /** Every arm swing asked for, in order. */
    public final List<InteractionHand> swings = new ArrayList<>();

    public LivingEntity(EntityType<?> type) {
        super(type);
    }

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public void swing(InteractionHand hand) {
        swings.add(hand);
    }

    /** Leaves the ground with the jump's upward speed. */
    public void jumpFromGround() {
        setDeltaMovement(new Vec3(getDeltaMovement().x, 0.42, getDeltaMovement().z));
    }

    public boolean hasInfiniteMaterials() {
        return false;
    }
}
