// Stand-in for Minecraft's loot parameters: the level and the values a loot roll is given.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public final class LootParams {
    private LootParams() {
    }

    /**
     * Drops every parameter, unlike Minecraft.
     */
    public static class Builder {
        public Builder(ServerLevel level) {
        }

        public <T> Builder withParameter(LootContextParams.Key<T> key, T value) {
            return this;
        }

        public <T> Builder withOptionalParameter(LootContextParams.Key<T> key, T value) {
            return this;
        }
    }
}
