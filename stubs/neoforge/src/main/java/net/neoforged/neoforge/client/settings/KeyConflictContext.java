// Stand-in for NeoForge's key conflict contexts.
package net.neoforged.neoforge.client.settings;

public enum KeyConflictContext implements IKeyConflictContext {
    /**
     * Only IN_GAME; NeoForge's also has UNIVERSAL and GUI.
     */
    IN_GAME
}
