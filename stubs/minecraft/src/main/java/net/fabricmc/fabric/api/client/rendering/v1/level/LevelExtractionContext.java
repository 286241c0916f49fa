// Stand-in for Fabric API's level extraction context: the frame's render state and the level it is taken from.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.state.level.LevelRenderState;

public record LevelExtractionContext(LevelRenderState levelState, ClientLevel level) {
}
