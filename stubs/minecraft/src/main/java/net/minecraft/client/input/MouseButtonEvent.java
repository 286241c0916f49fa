// Stand-in for Minecraft's mouse button event: where the pointer is and which button (0 is the left one).
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
