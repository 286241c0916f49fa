/*
 * Horizontally facing table whose TYPE switches between STRAIGHT and CORNER depending on nearby
 * tables. Placement and every neighbour update recompute TYPE from the tables in front, to the
 * left and to the right. When the update comes from the field_11033 side and the block below no
 * longer supports it, the table becomes field_10124. Its outline is a straight or corner shape
 * drawn for field_11043 and rotated in quarter turns to match FACING.
 */
package us.almenex.minecraft.blocks;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_3542;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

public class CoffeeTable extends class_2383 {
    public static final class_2754<TableType> TYPE = class_2754.method_11850("type", TableType.class);
    public static final class_2753 FACING = class_2741.field_12481;

    /**
     * Values of the TYPE property. method_15434 supplies the string stored for each value,
     * "straight" or "corner".
     */
    public enum TableType implements class_3542 {
        STRAIGHT("straight"),
        CORNER("corner");

        private final String name;

        TableType(String name) {
            this.name = name;
        }

        @Override
        public String method_15434() {
            return name;
        }
    }

    public CoffeeTable(class_4970.class_2251 settings) {
        super(settings);
        // The default state faces field_11043 and is STRAIGHT, which is the same frame the shape
        // constants are drawn in.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(TYPE, TableType.STRAIGHT));
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // FACING is ctx.method_8042 turned by method_10153, and TYPE is then derived from the
        // neighbours at the clicked position.
        class_2680 state = this.method_9564()
                .method_11657(FACING, ctx.method_8042().method_10153());
        return updateTableType(state, ctx.method_8045(), ctx.method_8037());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be added here, otherwise states cannot carry FACING or TYPE and the
        // method_11657 calls fail.
        builder.method_11667(FACING, TYPE);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 dir, class_2680 neighborState,
    class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // The support check runs only for updates from the field_11033 direction. Updates from any
        // other side only recompute TYPE.
        if (dir == class_2350.field_11033 && !this.method_9558(state, world, pos)) {
            return class_2246.field_10124.method_9564();
        }
        return updateTableType(state, world, pos);
    }

    /**
     * Gives CORNER only when the front neighbour is a STRAIGHT table and at least one of the left
     * or right neighbours is also a STRAIGHT table. The block behind is never checked, and CORNER
     * neighbours never count. Example: with STRAIGHT tables in front and to the left the result is
     * CORNER, but with STRAIGHT tables only to the left and right it stays STRAIGHT.
     */
    private class_2680 updateTableType(class_2680 state, class_1936 world, class_2338 pos) {
        class_2350 facing = state.method_11654(FACING);
        class_2350 front = facing;
        class_2350 left = facing.method_10160();
        class_2350 right = facing.method_10170();
        class_2680 frontState = world.method_8320(pos.method_10093(front));
        class_2680 leftState = world.method_8320(pos.method_10093(left));
        class_2680 rightState = world.method_8320(pos.method_10093(right));
        // The instanceof test comes first, so TYPE is read only from states that actually have
        // that property.
        boolean frontStraight = frontState.method_26204() instanceof CoffeeTable &&
                frontState.method_11654(TYPE) == TableType.STRAIGHT;
        boolean leftStraight = leftState.method_26204() instanceof CoffeeTable &&
                leftState.method_11654(TYPE) == TableType.STRAIGHT;
        boolean rightStraight = rightState.method_26204() instanceof CoffeeTable &&
                rightState.method_11654(TYPE) == TableType.STRAIGHT;
        if ((frontStraight && leftStraight) || (frontStraight && rightStraight)) {
            return state.method_11657(TYPE, TableType.CORNER);
        }
        return state.method_11657(TYPE, TableType.STRAIGHT);
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // The table stands only if method_20044 accepts the upward face of the block below.
        return method_20044(world, pos.method_10074(), class_2350.field_11036);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
        class_265 shape;
        switch (state.method_11654(TYPE)) {
            case CORNER:
                shape = CORNER_SHAPE;
                break;
            case STRAIGHT:
            default:
                shape = STRAIGHT_SHAPE;
                break;
        }
        // Both shapes are drawn facing field_11043, so they are rotated from there to the state's
        // FACING.
        return rotateShape(class_2350.field_11043, state.method_11654(FACING), shape);
    }

    /**
     * The number of turns is the difference of the method_10161 values, kept in 0 to 3 by adding 4
     * before taking % 4. For example, values 2 to 1 give (1 - 2 + 4) % 4 = 3 turns. An array holds
     * the shapes because the lambda cannot assign local variables.
     */
    private static class_265 rotateShape(class_2350 from, class_2350 to, class_265 shape) {
        class_265[] buffer = {shape, class_259.method_1073()};
        int times = (to.method_10161() - from.method_10161() + 4) % 4;
        for (int i = 0; i < times; i++) {
            // Each box maps (x, z) to (1 - z, x). For example, legBl, with x from 0 to 0.125 and z
            // from 0.125 to 0.25, becomes x from 0.75 to 0.875 and z from 0 to 0.125.
            buffer[0].method_1089((minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] = class_259.method_1084(buffer[1],
                            class_259.method_1081(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
            // The union built in this pass becomes the input for the next turn, and buffer[1] is
            // cleared so the next pass starts empty. When times is 0, the shape comes back
            // unchanged.
            buffer[0] = buffer[1];
            buffer[1] = class_259.method_1073();
        }
        return buffer[0];
    }

    // --- VoxelShape Constants ---
    private static final class_265 STRAIGHT_SHAPE;
    private static final class_265 CORNER_SHAPE;

    static {
        // Corner Legs
        class_265 legBlNs = class_259.method_1081(0.125, 0.0, 0.125, 0.25, 0.375, 0.25);
        // All coordinates are in block units. The corner legs sit inset at 0.125 to 0.25 and 0.75
        // to 0.875 on both horizontal axes.
        class_265 legBrNs = class_259.method_1081(0.75, 0.0, 0.125, 0.875, 0.375, 0.25);
        class_265 legFlNs = class_259.method_1081(0.125, 0.0, 0.75, 0.25, 0.375, 0.875);
        class_265 legFrNs = class_259.method_1081(0.75, 0.0, 0.75, 0.875, 0.375, 0.875);
        // Corner Decor
        class_265 cornerDecor = class_259.method_1081(0.0, 0.375, 0.0625, 0.9375, 0.4375, 1.0);
        // Final shape for Corner Coffee Table.
        CORNER_SHAPE = class_259.method_17786(legBrNs, legFrNs, cornerDecor, legFlNs, legBlNs);

        // Tabletop
        class_265 tabletop = class_259.method_1081(0.015625, 0.06875, 0.140625, 0.984375, 0.125, 0.859375);
        // Decor
        class_265 decor = class_259.method_1081(0.0, 0.375, 0.0625, 1.0, 0.4375, 0.9375);
        // Left/Right Legs
        class_265 legBl = class_259.method_1081(0.0, 0.0, 0.125, 0.125, 0.375, 0.25);
        // The straight legs reach the block's x edges, 0 to 0.125 and 0.875 to 1, so tables placed
        // side by side line up.
        class_265 legBr = class_259.method_1081(0.875, 0.0, 0.125, 1.0, 0.375, 0.25);
        class_265 legFl = class_259.method_1081(0.0, 0.0, 0.75, 0.125, 0.375, 0.875);
        class_265 legFr = class_259.method_1081(0.875, 0.0, 0.75, 1.0, 0.375, 0.875);
        // Final shape for Straight Coffee Table.
        STRAIGHT_SHAPE = class_259.method_17786(legBl, legBr, legFl, legFr, tabletop, decor);
    }
}
