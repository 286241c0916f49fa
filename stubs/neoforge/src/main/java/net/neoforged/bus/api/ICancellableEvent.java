// Stand-in for NeoForge's cancellable event: once cancelled, later listeners are skipped and the poster skips its action.
package net.neoforged.bus.api;

public interface ICancellableEvent {
    void setCanceled(boolean canceled);

    boolean isCanceled();
}
