// Stand-in for Minecraft's living entity (intermediary class_1309).
package net.minecraft;

public class class_1309 extends class_1297 {
    public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    public class_5819 method_6051() {
        return method_59922();
    }

    /** Jumps: the upward motion becomes the jump's speed. */
    public void method_6043() {
        velocity = new class_243(velocity.x, 0.42, velocity.z);
    }
}
