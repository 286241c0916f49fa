// Stand-in for Minecraft's loot parameters: the level and the values a loot roll is given.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import java.util.HashMap;
import java.util.Map;

public final class LootParams {
    private LootParams() {
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParams.Key<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public <T> Builder withParameter(LootContextParams.Key<T> key, T value) {
            params.put(key, value);
            return this;
        }

        public <T> Builder withOptionalParameter(LootContextParams.Key<T> key, T value) {
            if (value != null) {
                params.put(key, value);
            }
            return this;
        }
    }
}
