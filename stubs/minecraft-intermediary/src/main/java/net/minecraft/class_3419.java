// Stand-in for Minecraft's sound category (intermediary class_3419).
package net.minecraft;

public enum class_3419 {
    field_15245, field_15248
}
