/*
 * Spreads feeding clicks over time. queueNearbyEntities takes a snapshot of every living
 * non-player entity in a cube around the player and adds it to a shared FIFO queue. tick, called
 * once per client tick, takes at most one entity from that queue, right-clicks it with the main
 * hand if the config filters allow, and then waits a configured number of ticks. The queue and the
 * cooldown counter are static state shared by both methods, and nothing removes duplicates, so
 * pressing twice before the queue empties queues the same entity twice.
 */
package us.almenex.minecraft.autofeeder;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

import me.shedaniel.autoconfig.AutoConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;

public class FeedEntites
{
    private static final Queue<Entity> feedQueue = new ArrayDeque<>();
    /**
     * Counted in ticks, and may hold a fraction left over from the seconds-to-ticks conversion.
     */
    private static double cooldownTicksRemaining = 0;

    public static void queueNearbyEntities()
    {
        Values config = AutoConfig.getConfigHolder(Values.class).getConfig();
        Minecraft mc = Minecraft.getInstance();

        ClientLevel level = mc.level;
        Player player = mc.player;
        if(level == null || player == null) return;

        double range = config.feed_range;
        // The box is a cube centred on the player's position; a range of 6 spans from 6 below to 6
        // above the player on each axis.
        AABB box = new AABB(player.getX() - range, player.getY() - range, player.getZ() - range, player.getX() + range, player.getY() + range, player.getZ() + range);

        List<Entity> nearbyEntities = level.getEntities((Entity) null, box, EntitySelector.ENTITY_STILL_ALIVE);

        for(Entity entity : nearbyEntities)
        {
            // Only living entities are queued, and all players are skipped, including the local one.
            if(!(entity instanceof LivingEntity) || entity instanceof Player) continue;

            feedQueue.add(entity);
        }
    }

    public static void tick()
    {
        // Fractional cooldowns round up: 0.12 s becomes 2.4, which skips three ticks (2.4, 1.4,
        // 0.4) before reaching -0.6 and allowing the next click.
        if(cooldownTicksRemaining > 0)
        {
            cooldownTicksRemaining--;
            return;
        }

        if(!feedQueue.isEmpty())
        {
            Entity entity = feedQueue.poll();
            Minecraft mc = Minecraft.getInstance();
            Player player = mc.player;

            if(entity != null && mc.level != null && player != null)
            {
                rightClickEntity(entity, mc, player);
                
                Values config = AutoConfig.getConfigHolder(Values.class).getConfig();
                // Cooldown is configured in seconds; the game runs at 20 ticks per second
                cooldownTicksRemaining = config.click_cooldown * 20;
            }
        }
    }

    private static void rightClickEntity(Entity entity, Minecraft mc, Player player)
    {
        Values config = AutoConfig.getConfigHolder(Values.class).getConfig();

        // The baby and adult switches apply only to AgeableMob; other living entities pass both
        // checks.
        if(entity instanceof AgeableMob babyMob && babyMob.isBaby() && !config.feed_babies) return;
        if(entity instanceof AgeableMob adultMob && !adultMob.isBaby() && !config.feed_adults) return;

        String entityName = entity.getType().toShortString().toLowerCase(Locale.ROOT);

        // The blacklist is consulted only in blacklist mode and the whitelist only in whitelist
        // mode, both matched against the lowercased short type name.
        if(Arrays.asList(config.blacklist).contains(entityName) && !config.is_whitelist_mode) return;

        if(!Arrays.asList(config.whitelist).contains(entityName) && config.is_whitelist_mode) return;

        if(mc.gameMode != null)
        {
            InteractionResult result = mc.gameMode.interact(player, entity, new EntityHitResult(entity), InteractionHand.MAIN_HAND);

            // The arm swing plays only when the interaction reports success with a client-side
            // swing source.
            if(result instanceof InteractionResult.Success success && success.swingSource() == InteractionResult.SwingSource.CLIENT) player.swing(InteractionHand.MAIN_HAND);
        }
    }
}
