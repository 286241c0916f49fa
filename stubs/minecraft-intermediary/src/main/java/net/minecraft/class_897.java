// Stand-in for Minecraft's EntityRenderer (intermediary class_897): drawing is not rebuilt.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected class_897(class_5617.class_5618 context) {
    }
}
