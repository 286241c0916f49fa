// Stand-in for Minecraft's SpawnGroup (intermediary class_1311): spawning is not rebuilt, so a group is only a token.
package net.minecraft;

public enum class_1311 {
    field_17715
}
