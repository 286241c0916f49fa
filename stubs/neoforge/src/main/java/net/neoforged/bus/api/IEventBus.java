// Stand-in for NeoForge's event bus: listeners are called in the order they were added, until an event is cancelled.
package net.neoforged.bus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Unlike NeoForge's bus, there are no priorities and no listeners that still receive cancelled
 * events: once an event is cancelled, every later listener is skipped.
 */
public class IEventBus {
    private final List<Listener<?>> listeners = new ArrayList<>();

    private record Listener<T>(Class<T> type, Consumer<T> action) {
    }

    public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
        listeners.add(new Listener<>(type, listener));
    }

    /** Adds each static @SubscribeEvent method of the class, for the event type it takes. */
    public void register(Class<?> subscriber) {
        for (Method method : subscriber.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                listeners.add(new Listener<>(method.getParameterTypes()[0], event -> {
                    try {
                        method.invoke(null, event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new IllegalStateException("Listener " + method + " failed", e);
                    }
                }));
            }
        }
    }

    public <T extends Event> T post(T event) {
        for (Listener<?> listener : listeners) {
            if (event instanceof ICancellableEvent cancellable && cancellable.isCanceled()) {
                break;
            }
            deliver(listener, event);
        }
        return event;
    }

    private static <T> void deliver(Listener<T> listener, Object event) {
        if (listener.type().isInstance(event)) {
            listener.action().accept(listener.type().cast(event));
        }
    }
}
