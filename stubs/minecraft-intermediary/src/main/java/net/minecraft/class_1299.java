// Stand-in for Minecraft's entity type (intermediary class_1299): creates its entities and gives their width.
package net.minecraft;

import java.util.function.BiFunction;

public class class_1299<T extends class_1297> {
    private final BiFunction<class_1299<T>, class_1937, T> factory;
    final float width;

    public class_1299(BiFunction<class_1299<T>, class_1937, T> factory, float width) {
        this.factory = factory;
        this.width = width;
    }

    public T method_5883(class_1937 world) {
        return factory.apply(this, world);
    }
}
