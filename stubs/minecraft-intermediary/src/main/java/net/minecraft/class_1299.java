// Stand-in for Minecraft's entity type (intermediary class_1299): creates its entities and gives their size.
package net.minecraft;

import java.util.function.BiFunction;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1534> field_6120 = register("painting", new class_1299<>(class_1534::new, 0.5f, 0.5f));
    public static final class_1299<class_1542> ITEM = register("item", new class_1299<>(null, 0.25f, 0.25f));
    public static final class_1299<class_1657> PLAYER = register("player", new class_1299<>(null, 0.6f, 1.8f));
    private final BiFunction<class_1299<T>, class_1937, T> factory;
    final float width;
    final float height;

    public class_1299(BiFunction<class_1299<T>, class_1937, T> factory, float width) {
        this(factory, width, width);
    }

    public class_1299(BiFunction<class_1299<T>, class_1937, T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends class_1297> class_1299<T> register(String path, class_1299<T> type) {
        return class_2378.method_10230(class_7923.field_41177, new class_2960("minecraft", path), type);
    }

    /**
     * With a null factory, as item and player have here, this throws; Minecraft's item type makes
     * an item entity.
     */
    public T method_5883(class_1937 world) {
        return factory.apply(this, world);
    }

    /** Stand-in for EntityType.EntityFactory (intermediary class_4049). */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> extends BiFunction<class_1299<T>, class_1937, T> {
    }
}
