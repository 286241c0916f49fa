// Stand-in for Minecraft's custom statistics, counted per player by id.
package net.minecraft.stats;

import net.minecraft.resources.Identifier;

public final class Stats {
    public static final Identifier INTERACT_WITH_ANVIL = Identifier.withDefaultNamespace("interact_with_anvil");
    public static final Identifier OPEN_ENDERCHEST = Identifier.withDefaultNamespace("open_enderchest");

    private Stats() {
    }
}
