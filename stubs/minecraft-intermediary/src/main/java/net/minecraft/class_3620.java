// Stand-in for Minecraft's MapColor (intermediary class_3620): maps are not rebuilt, so a colour is only a token.
package net.minecraft;

public final class class_3620 {
}
