/*
 * Prints the mapping's category, then runs one client tick with client.player still null to show
 * the hook runs without a player. It then gives the client a player and prints height and upward
 * speed after each of fifteen ticks, so held and released ticks can be compared.
 */
package us.almenex.minecraft.fly_hack;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.ForgeHooksClient;

import java.util.Locale;

/** Binds the jump key to G, holds it with no player, then with a player for five ticks, then lets go for ten. */
public class Example {
    public static void main(String[] args) {
        Minecraft client = ForgeHooksClient.startClient();
        KeyMapping jump = KeyMapping.get("key.fly_hack.jump");
        System.out.println("registered key.fly_hack.jump in category " + jump.getCategory());
        // The same key object is later pressed through KeyMapping.set, so presses reach the
        // mapping bound here.
        InputConstants.Key g = InputConstants.Type.KEYSYM.getOrCreate(71);
        jump.setKey(g);

        KeyMapping.set(g, true);
        ForgeHooksClient.tick(client);
        System.out.println("key held with no player: tick ran, player " + client.player);

        client.player = new LocalPlayer();
        for (int tick = 1; tick <= 15; tick++) {
            // Ticks 1 to 5 run with the key held and ticks 6 to 15 with it released.
            if (tick == 6) {
                KeyMapping.set(g, false);
            }
            ForgeHooksClient.tick(client);
            System.out.println(String.format(Locale.ROOT, "tick %2d, key %s: height %.2f, upward speed %.2f",
                    tick, jump.isDown() ? "held" : "up  ", client.player.getY(), client.player.getDeltaMovement().y));
        }
    }
}
