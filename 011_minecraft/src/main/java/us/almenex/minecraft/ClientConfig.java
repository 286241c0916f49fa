/*
 * Defines a client config spec holding one boolean, on by default, that decides whether the
 * scoreboard sidebar is drawn.
 */
package us.almenex.minecraft;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class ClientConfig {
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue SCOREBOARD_ENABLED = BUILDER
            .comment("Whether the scoreboard is enabled")
            .define("scoreboardEnabled", true);

    /**
     * Must stay after every define call, so the built spec includes them.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();
}
