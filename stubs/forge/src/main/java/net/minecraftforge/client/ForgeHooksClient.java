// Stand-in for Forge's patches to the client: starts the mods, and posts its events from the game's tick.
package net.minecraftforge.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

public final class ForgeHooksClient {
    private ForgeHooksClient() {
    }

    /** Host: starts the client, loads the mods, then lets them register their key mappings. */
    public static Minecraft startClient() {
        Minecraft client = new Minecraft();
        ModLoader.load();
        RegisterKeyMappingsEvent.BUS.post(new RegisterKeyMappingsEvent());
        return client;
    }

    /** Host: one client tick. */
    public static void tick(Minecraft client) {
        client.tick();
        TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
    }
}
