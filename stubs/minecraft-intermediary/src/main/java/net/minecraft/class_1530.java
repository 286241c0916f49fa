// Stand-in for Minecraft's AbstractDecorationEntity (intermediary class_1530): hangs on a wall and breaks when hit.
package net.minecraft;

public abstract class class_1530 extends class_1297 {
    private class_2350 facing = class_2350.field_11035;

    protected class_1530(class_1299<? extends class_1530> type, class_1937 world) {
        super(type, world);
    }

    /** Hangs the entity on the given side of the wall block behind pos. */
    public void attach(class_2338 pos, class_2350 facing) {
        this.facing = facing;
        setPos(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
    }

    public class_2350 getFacing() {
        return facing;
    }

    /** Called once the entity has been broken, with the entity that broke it (or null). */
    public abstract void method_6889(class_1297 breaker);

    /** Host step: an entity hits this one, which breaks it on the server. */
    public void hitBy(class_1297 attacker) {
        if (!isRemoved() && !method_37908().field_9236) {
            method_31472();
            method_6889(attacker);
        }
    }
}
