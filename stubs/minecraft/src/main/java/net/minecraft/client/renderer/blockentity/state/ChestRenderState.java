// Stand-in for Minecraft's chest render state.
package net.minecraft.client.renderer.blockentity.state;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.ChestType;

public class ChestRenderState extends BlockEntityRenderState {
    public ChestType type = ChestType.SINGLE;
    public ChestMaterialType material = ChestMaterialType.REGULAR;
    public Direction facing = Direction.SOUTH;
    public float open;

    public enum ChestMaterialType {
        /**
         * Only one material here; Minecraft has several.
         */
        REGULAR
    }
}
