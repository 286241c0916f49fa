// Stand-in for NeoForge's HUD layer events: posted before a named layer is drawn.
package net.neoforged.neoforge.client.event;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * No graphics or partial tick here, unlike NeoForge's.
 */
public abstract class RenderGuiLayerEvent extends Event {
    private final Identifier name;

    protected RenderGuiLayerEvent(Identifier name) {
        this.name = name;
    }

    public Identifier getName() {
        return name;
    }

    /** Cancelling it keeps the layer from being drawn. */
    public static class Pre extends RenderGuiLayerEvent implements ICancellableEvent {
        private boolean canceled;

        public Pre(Identifier name) {
            super(name);
        }

        @Override
        public void setCanceled(boolean canceled) {
            this.canceled = canceled;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }
    }
}
