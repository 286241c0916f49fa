// Stand-in for Minecraft's ageable mobs (the farm animals): a baby or an adult, fed by a player's click.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;

public class AgeableMob extends LivingEntity {
    private boolean baby;
    private int timesFed;

    public AgeableMob(EntityType<? extends AgeableMob> type) {
        super(type);
    }

    public boolean isBaby() {
        return baby;
    }

    public void setBaby(boolean baby) {
        this.baby = baby;
    }

    public int timesFed() {
        return timesFed;
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        timesFed++;
        return InteractionResult.SUCCESS;
    }
}
