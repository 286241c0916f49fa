// Stand-in for Minecraft's TypedActionResult (intermediary class_1271): a result and the stack left in the hand.
package net.minecraft;

public record class_1271<T>(class_1269 result, T value) {
    public class_1269 method_5467() {
        return result;
    }
}
