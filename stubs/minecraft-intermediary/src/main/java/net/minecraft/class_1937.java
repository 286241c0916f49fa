// Stand-in for Minecraft's world (intermediary class_1937): its dimension key, side, random source and entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1937 {
    public final boolean field_9236;
    public final class_5819 field_9229 = new class_5819();
    private final class_5321<class_1937> key;
    private final List<class_1297> entities = new ArrayList<>();

    protected class_1937(class_5321<class_1937> key, boolean isClient) {
        this.key = key;
        this.field_9236 = isClient;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public boolean method_8608() {
        return field_9236;
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    /** Host view: the entities spawned in this world, in order. */
    public List<class_1297> entities() {
        return entities;
    }
}
