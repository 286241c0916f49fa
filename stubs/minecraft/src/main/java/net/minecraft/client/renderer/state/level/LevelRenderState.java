// Stand-in for Minecraft's level render state: what one frame of the level will draw.
package net.minecraft.client.renderer.state.level;

import java.util.ArrayList;
import java.util.List;

public class LevelRenderState {
    public BlockOutlineRenderState blockOutlineRenderState;
    public final List<BlockBreakingRenderState> blockBreakingRenderStates = new ArrayList<>();
}
