// Stand-in for Minecraft's server scoreboard (intermediary class_2995).
package net.minecraft;

public class class_2995 extends class_269 {
}
