// Stand-in for NeoForge's key mapping registration event, posted on each mod's bus at client start.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping mapping) {
        KeyMapping.register(mapping);
    }
}
