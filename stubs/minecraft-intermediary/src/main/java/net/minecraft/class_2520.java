// Stand-in for Minecraft's NbtElement (intermediary class_2520).
package net.minecraft;

public interface class_2520 {
    String method_10714();
}
