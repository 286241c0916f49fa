// Stand-in for Minecraft's mob effects.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    /**
     * A direct holder outside any registry, unlike Minecraft's registered effect.
     */
    public static final Holder<MobEffect> FIRE_RESISTANCE = Holder.direct(new MobEffect("effect.minecraft.fire_resistance"));

    private MobEffects() {
    }
}
