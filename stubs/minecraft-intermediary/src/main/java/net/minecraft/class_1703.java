// Stand-in for Minecraft's screen handler (intermediary class_1703): client and server share the stacks in one game, so nothing needs sending.
package net.minecraft;

public class class_1703 {
    /**
     * Sends nothing here, while the game syncs changed slots.
     */
    public void method_7623() {
    }
}
