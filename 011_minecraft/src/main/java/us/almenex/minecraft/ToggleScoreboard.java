/*
 * Keeps a client-side scoreboard on/off setting that a key flips. The key mapping is registered on
 * the mod bus. After each client tick a consumed click inverts SCOREBOARD_ENABLED and saves it at
 * once, so the file always matches.
 */
package us.almenex.minecraft;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = "togglescoreboard", dist = Dist.CLIENT)
public final class ToggleScoreboard {
    public ToggleScoreboard(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
        modEventBus.addListener(RegisterKeyMappingsEvent.class, event -> event.register(Keybinds.TOGGLE_SCOREBOARD));
        NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, event -> {
            // The if handles one click per tick, and a key held down counts as one click, so
            // holding it flips the setting only once, as ToggleScoreboardTest checks.
            if (Keybinds.TOGGLE_SCOREBOARD.consumeClick()) {
                ClientConfig.SCOREBOARD_ENABLED.set(!ClientConfig.SCOREBOARD_ENABLED.get());
                ClientConfig.SCOREBOARD_ENABLED.save();
            }
        });
    }
}
