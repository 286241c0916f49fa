/*
 * Asserts that the fly-hack mapping is in the movement category. While the key is bound and held,
 * each tick with a player must set upward speed to exactly 0.42, and a tick after release must
 * leave it below that. A held tick before any player exists runs first and must not throw.
 */
package us.almenex.minecraft.fly_hack;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.ForgeHooksClient;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FlyHackTest {
    @Test
    void heldKeyJumpsEveryTickOnlyWithAPlayer() {
        Minecraft client = ForgeHooksClient.startClient();
        KeyMapping jump = KeyMapping.get("key.fly_hack.jump");
        assertEquals(KeyMapping.Category.MOVEMENT, jump.getCategory());
        InputConstants.Key key = InputConstants.Type.KEYSYM.getOrCreate(71);
        jump.setKey(key);
        KeyMapping.set(key, true);
        ForgeHooksClient.tick(client);

        client.player = new LocalPlayer();
        // Three ticks in a row show the speed is set again each tick, not only on the first press.
        for (int tick = 0; tick < 3; tick++) {
            ForgeHooksClient.tick(client);
            assertEquals(0.42, client.player.getDeltaMovement().y);
        }
        KeyMapping.set(key, false);
        ForgeHooksClient.tick(client);
        assertTrue(client.player.getDeltaMovement().y < 0.42);
    }
}
