// Stand-in for Minecraft's font: handed to widgets and text drawing; nothing is measured or drawn.
package net.minecraft.client.gui;

public class Font {
}
