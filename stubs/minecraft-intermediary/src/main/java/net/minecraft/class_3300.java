// Stand-in for Minecraft's resource manager (intermediary class_3300), handed to reload listeners.
package net.minecraft;

public interface class_3300 {
}
