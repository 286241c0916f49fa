// Stand-in for NeoForge's main class: holds the game event bus.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.IEventBus;

public final class NeoForge {
    public static final IEventBus EVENT_BUS = new IEventBus();

    private NeoForge() {
    }
}
