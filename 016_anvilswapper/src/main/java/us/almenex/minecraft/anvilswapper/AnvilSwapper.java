/*
 * Static state shared between the anvil screen, menu, and click mixins.
 */
package us.almenex.minecraft.anvilswapper;

public class AnvilSwapper {
    public static int swapped_position_exp_cost = 0;
    public static boolean left_mouse_clicked = false;
}
