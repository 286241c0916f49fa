// Stand-in for Minecraft's client-side level: the blocks and block entities the server sent, with what drawing asks of them.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.lighting.CardinalLighting;
import net.minecraft.world.level.lighting.LevelLightEngine;

public class ClientLevel extends Level {
    private final Holder<Biome> biome = Holder.direct(new Biome());
    private final LevelLightEngine lightEngine = new LevelLightEngine();

    public ClientLevel() {
        super(true);
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        // One biome everywhere; Minecraft's depends on the position.
        return biome;
    }

    public CardinalLighting cardinalLighting() {
        return CardinalLighting.DEFAULT;
    }

    public LevelLightEngine getLightEngine() {
        return lightEngine;
    }
}
