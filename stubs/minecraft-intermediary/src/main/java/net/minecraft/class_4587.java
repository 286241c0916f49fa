// Stand-in for Minecraft's MatrixStack (intermediary class_4587): drawing is not rebuilt, so it holds no transforms.
package net.minecraft;

public class class_4587 {
}
