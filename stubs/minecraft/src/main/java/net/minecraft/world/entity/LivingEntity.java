// Stand-in for Minecraft's living entity: swings its arms (the animation is recorded, not drawn) and opens containers.
package net.minecraft.world.entity;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivingEntity extends Entity implements ContainerUser {
    /** Every arm swing asked for, in order. */
    public final List<InteractionHand> swings = new ArrayList<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();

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
        // The upward speed is a fixed 0.42 here; Minecraft scales it by the block and jump boost
        // and adds a push when sprinting.
        setDeltaMovement(new Vec3(getDeltaMovement().x, 0.42, getDeltaMovement().z));
    }

    /** Gives the effect; a longer one already running stays. */
    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance old = activeEffects.get(effect.getEffect());
        if (old != null && old.getDuration() >= effect.getDuration()) {
            return false;
        }
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    public boolean hasInfiniteMaterials() {
        return false;
    }
}
