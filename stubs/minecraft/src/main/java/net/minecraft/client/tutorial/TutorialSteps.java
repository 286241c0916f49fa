// Stand-in for Minecraft's tutorial steps.
package net.minecraft.client.tutorial;

/**
 * Only two of the game's steps are here.
 */
public enum TutorialSteps {
    MOVEMENT,
    NONE
}
