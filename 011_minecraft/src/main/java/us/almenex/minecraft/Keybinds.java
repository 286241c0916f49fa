/*
 * Declares a key mapping for toggling the scoreboard that has no default key and is active only in
 * game.
 */
package us.almenex.minecraft;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

public final class Keybinds {
    /**
     * Category for the mapping below, which decides where the key is listed among the controls.
     */
    public static final KeyMapping.Category CATEGORY = KeyMapping.Category.MISC;

    // Unbound by default (-1)
    public static final KeyMapping TOGGLE_SCOREBOARD = new KeyMapping(
            "key.togglescoreboard.toggle",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            -1,
            CATEGORY
    );
}
