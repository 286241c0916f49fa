// Stand-in for NeoForge's names of the game's HUD layers.
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.Identifier;

public final class VanillaGuiLayers {
    public static final Identifier HOTBAR = Identifier.fromNamespaceAndPath("minecraft", "hotbar");
    public static final Identifier SCOREBOARD_SIDEBAR = Identifier.fromNamespaceAndPath("minecraft", "scoreboard_sidebar");

    private VanillaGuiLayers() {
    }
}
