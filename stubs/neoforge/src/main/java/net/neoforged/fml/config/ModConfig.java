// Stand-in for NeoForge's mod config kinds.
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() {
    }

    public enum Type {
        /**
         * Only CLIENT; NeoForge's also has COMMON and SERVER.
         */
        CLIENT
    }
}
