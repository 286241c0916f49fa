/*
 * Finds each living, non-player entity still alive in a cube around the local player and
 * right-clicks it with the main hand. The baby and adult toggles and the blacklist or whitelist
 * decide which entities get the click. The config is read fresh on every call.
 */
package us.almenex.minecraft.autofeeder;

import java.util.Arrays;
import java.util.Locale;

import me.shedaniel.autoconfig.AutoConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;

public class FeedEntites {
    
    public static void feedEntites(){

        Values config = AutoConfig.getConfigHolder(Values.class).getConfig();
        Minecraft mc = Minecraft.getInstance();
        Level world = mc.level;
        Player player = mc.player;

        // Outside a world there is no level or player, so the call does nothing.
        if (world != null && player != null) {
            double playerX = player.getX();
            double playerY = player.getY();
            double playerZ = player.getZ();
            
            double range = config.feed_range;
            // With range 6 and the player at x 100, the box spans x 94 to 106, and likewise on y
            // and z around the player's position.
            AABB box = new AABB(playerX - range, playerY - range, playerZ - range, playerX + range, playerY + range, playerZ + range);

            for (Entity entity : world.getEntities((Entity) null, box, EntitySelector.ENTITY_STILL_ALIVE)) {
                    if (entity instanceof LivingEntity && !(entity instanceof Player)) {
                            rightClickEntity(entity, mc, player);
                    }
            }
        }
    }

    private static void rightClickEntity(Entity entity, Minecraft mc, Player player) {
        
        Values config = AutoConfig.getConfigHolder(Values.class).getConfig();

        // These toggles apply only to AgeableMob, so other living entities skip both checks.
        if(entity instanceof AgeableMob mob && mob.isBaby() && !config.feed_babies){
            return;
        }
        if(entity instanceof AgeableMob mob && !mob.isBaby() && !config.feed_adults){
            return;
        }

        // The path of the type's id, without its namespace
        String entityName = entity.getType().toShortString().toLowerCase(Locale.ROOT);

        // Skip entities excluded by the current listing mode
        if (Arrays.asList(config.blacklist).contains(entityName) && !config.is_whitelist_mode) {
            return;
        }
        // In whitelist mode with a whitelist of cow, a cow passes and a pig returns here.
        if (!Arrays.asList(config.whitelist).contains(entityName) && config.is_whitelist_mode) {
            return;
        }

        

        InteractionHand hand = InteractionHand.MAIN_HAND;
        // interactAt is tried first with a hit at the entity's position. The plain interact is
        // sent only if that does not consume the action, and the arm swings only on the first
        // path.
        InteractionResult actionResult = mc.gameMode.interactAt(player, entity, new EntityHitResult(entity), hand);
        if (!actionResult.consumesAction()) {
            actionResult = mc.gameMode.interact(player, entity, hand);
        } else {
            player.swing(hand);
        }
    }

}
