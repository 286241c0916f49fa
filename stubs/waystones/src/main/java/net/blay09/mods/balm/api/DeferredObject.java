// Stand-in for Balm's DeferredObject: a registered object, looked up when asked for.
package net.blay09.mods.balm.api;

import java.util.function.Supplier;

public class DeferredObject<T> {
    private final Supplier<T> supplier;

    public DeferredObject(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public T get() {
        return supplier.get();
    }
}
