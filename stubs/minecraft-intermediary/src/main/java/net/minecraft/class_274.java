// Stand-in for Minecraft's scoreboard criterion (intermediary class_274).
package net.minecraft;

public class class_274 {
    public static final class_274 field_1468 = new class_274();

    /** Stand-in for ScoreboardCriterion.RenderType (intermediary class_275). */
    public enum class_275 {
        field_1472
    }
}
