// Stand-in for Minecraft's ChestType.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum ChestType implements StringRepresentable {
    SINGLE,
    LEFT,
    RIGHT;

    public ChestType getOpposite() {
        return this == LEFT ? RIGHT : this == RIGHT ? LEFT : SINGLE;
    }

    @Override
    public String getSerializedName() {
        return name().toLowerCase();
    }
}
