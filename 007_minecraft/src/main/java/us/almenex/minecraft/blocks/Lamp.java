/*
 * Defines a lamp block that stacks vertically. Each lamp's TYPE (DEFAULT, HEAD, STEM_BASE, STEM or
 * STEM_FLOWER) comes from whether lamps sit directly above and below it. updateLampType sets TYPE
 * at placement and again in method_9559 whenever a neighbour changes, and method_9530 turns TYPE
 * into an outline shape rotated to FACING. Using a HEAD or DEFAULT lamp without the wrench flips
 * LIT for that lamp and every lamp beneath it, while syncStackLighting keeps the lamps under a
 * HEAD matching its LIT after neighbour changes. The wrench instead rotates the lamp or cycles
 * TYPE by hand, writing with flag 16 so the neighbour pass does not recompute TYPE.
 */
package us.almenex.minecraft.blocks;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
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
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_3542;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

import us.almenex.minecraft.MikesFurniture;

public class Lamp extends class_2383 {

    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 LIT = class_2741.field_12548;
    /**
     * TYPE is stored in the block state under the name type, with value names supplied by
     * LampType.method_15434.
     */
    public static final class_2754<LampType> TYPE = class_2754.method_11850("type", LampType.class);

    /**
     * Enum order matters because the wrench cycles TYPE by ordinal: STEM_BASE, STEM, STEM_FLOWER,
     * HEAD, DEFAULT, then back to STEM_BASE. Reordering or adding values changes that cycle.
     */
    public enum LampType implements class_3542 {
        STEM_BASE("stem_base"),
        STEM("stem"),
        STEM_FLOWER("stem_flower"),
        HEAD("head"),
        DEFAULT("default");

        private final String name;

        LampType(String name) { this.name = name; }

        @Override
        public String method_15434() { return name; }
    }

    /**
     * Used for DEFAULT: a flat plate 0.375 wide and 0.03125 high, centred in the block, under a
     * pole 0.125 wide that rises to 0.5875.
     */
    private static final class_265 DEFAULT_SHAPE = class_259.method_1084(
            class_259.method_1081(0.3125, 0.0, 0.3125, 0.6875, 0.03125, 0.6875),
            class_259.method_1081(0.4375, 0.03125, 0.4375, 0.5625, 0.5875, 0.5625)
    );

    /**
     * A full-height pole for STEM, STEM_FLOWER and HEAD, so the poles of stacked lamps meet at the
     * block faces.
     */
    private static final class_265 STEM_SHAPE = class_259.method_1081(0.4375, 0.0, 0.4375, 0.5625, 1.0, 0.5625);

    /**
     * The same plate as DEFAULT_SHAPE, but the pole runs to 1.0 so it joins the lamp above.
     */
    private static final class_265 STEM_BASE_SHAPE = class_259.method_1084(
            class_259.method_1081(0.3125, 0.0, 0.3125, 0.6875, 0.03125, 0.6875),
            class_259.method_1081(0.4375, 0.03125, 0.4375, 0.5625, 1.0, 0.5625)
    );

    /**
     * The default state faces field_11043, is unlit and has TYPE DEFAULT; method_9605 sets all
     * three again on placement.
     */
    public Lamp(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(LIT, false)
                .method_11657(TYPE, LampType.DEFAULT));
    }

    /**
     * With the wrench, changes happen only where world.method_8608() is false, and the result is
     * field_5812 either way. Without it, only DEFAULT and HEAD lamps react, so using a stem part
     * returns field_5814 and changes nothing.
     */
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 stack = player.method_5998(hand);
        if (stack.method_7909() == MikesFurniture.WRENCH_ITEM) {
            if (!world.method_8608()) {
                // Sneaking rotates the lamp a quarter turn clockwise; otherwise TYPE is cycled by
                // hand. Flag 2 sends the change to clients; flag 16 is passed on both paths to keep
                // neighbour shape updates from running method_9559, which would recompute TYPE and
                // undo the manual choice.
                if (player.method_5715()) {
                    class_2350 facing = state.method_11654(FACING);
                    class_2350 newFacing = facing.method_10170();
                    world.method_8652(pos, state.method_11657(FACING, newFacing), 2 | 16);
                    return class_1269.field_5812;
                } else {
                    LampType current = state.method_11654(TYPE);
                    LampType[] types = LampType.values();
                    // Example: DEFAULT has ordinal 4 of 5 values, so (4 + 1) % 5 = 0 picks
                    // STEM_BASE.
                    int next = (current.ordinal() + 1) % types.length;
                    world.method_8652(pos, state.method_11657(TYPE, types[next]), 2 | 16);
                }
            }
            return class_1269.field_5812;
        }
        LampType type = state.method_11654(TYPE);
        if (type == LampType.DEFAULT || type == LampType.HEAD) {
            // The new LIT is the inverse of this lamp's own, and updateLitChain writes it here and
            // downward. This path has no method_8608 check, so both sides apply it.
            boolean newLit = !state.method_11654(LIT);
            updateLitChain(world, pos, newLit);
            return world.field_9236 ? class_1269.field_5812 : class_1269.field_21466;
        }
        return class_1269.field_5814;
    }

    /**
     * LIT starts false and TYPE comes from the lamps above and below the target position. A lamp
     * placed on top of another starts as HEAD, and the lower lamp recomputes its own TYPE when its
     * method_9559 runs.
     */
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2350 facing = ctx.method_8042().method_10153();
        class_2680 state = this.method_9564()
                .method_11657(FACING, facing)
                .method_11657(LIT, false);
        return updateLampType(ctx.method_8045(), ctx.method_8037(), state);
    }

    /**
     * Every property this class passes to method_11657 must be registered here.
     */
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, LIT, TYPE);
    }

    /**
     * Picks the shape from TYPE, then rotates it from field_11043 to the state's FACING with
     * rotateShape.
     */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
        class_265 shape;
        switch (state.method_11654(TYPE)) {
            case STEM_BASE: shape = STEM_BASE_SHAPE; break;
            case STEM:
            case STEM_FLOWER:
            case HEAD: shape = STEM_SHAPE; break;
            default: shape = DEFAULT_SHAPE; break;
        }
        return rotateShape(class_2350.field_11043, state.method_11654(FACING), shape);
    }

    /**
     * Runs when a neighbour changes; the state returned here is what this position ends up
     * holding.
     */
    @Override
    public class_2680 method_9559(class_2680 state, class_2350 dir, class_2680 neighbor, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // Support is rechecked only when the change comes from field_11033, the side that
        // method_9558 depends on through pos.method_10074().
        if (dir == class_2350.field_11033 && !this.method_9558(state, world, pos)) {
            // The unsupported lamp becomes the default state of class_2246.field_10124, so any
            // lamps stacked on it then fail method_9558 in turn.
            return class_2246.field_10124.method_9564();
        }
        // The recomputed TYPE is not yet in the world, so syncStackLighting, which reads TYPE from
        // the world, still sees the stored TYPE at pos.
        state = updateLampType(world, pos, state);
        // The cast requires that the world passed to method_9559 is a class_1937.
        syncStackLighting((class_1937) world, pos, state);
        // The sync may have written this lamp's LIT; the returned state keeps it.
        return state.method_11657(LIT, world.method_8320(pos).method_11654(LIT));
    }

    /**
     * A lamp may rest on another lamp even if that lamp fails class_2248.method_20044. Any other
     * block below must pass method_20044 for its field_11036 face.
     */
    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2680 below = world.method_8320(pos.method_10074());
        return below.method_26204() instanceof Lamp || class_2248.method_20044(world, pos.method_10074(), class_2350.field_11036);
    }

    /**
     * No lamp neighbours gives DEFAULT, a lamp only below gives HEAD, a lamp only above gives
     * STEM_BASE, and both give a middle part. For a stack at y 64, 65 and 66 this yields
     * STEM_BASE, STEM or STEM_FLOWER, and HEAD.
     */
    private class_2680 updateLampType(class_1936 world, class_2338 pos, class_2680 state) {
        boolean above = isLamp(world.method_8320(pos.method_10084()));
        boolean below = isLamp(world.method_8320(pos.method_10074()));

        LampType type;

        if (!above && !below) {
            type = LampType.DEFAULT;
        } else if (!above && below) {
            type = LampType.HEAD;
        } else if (above && !below) {
            type = LampType.STEM_BASE;
        } else {
            // The middle part depends only on position, so a lamp keeps the same choice each time
            // it is recomputed. Only variant 0, one of the ten values, gives STEM_FLOWER.
            int variant = getStaticVariant(pos);
            if (variant == 0) {
                type = LampType.STEM_FLOWER;
            } else {
                type = LampType.STEM;
            }
        }

        return state.method_11657(TYPE, type);
    }

    // Deterministic per-position hash in 0..9, so a stem's look stays stable across reloads
    public static int getStaticVariant(class_2338 pos) {
        long x = pos.method_10263();
        long y = pos.method_10264();
        long z = pos.method_10260();

        // The coordinates are widened to long before multiplying, so the products wrap in 64 bits
        // rather than 32.
        long seed = (x * 73428767L) ^ (y * 91293199L) ^ (z * 472882049L);

        // The shift-XOR and multiply rounds spread the coordinate bits across the whole word
        // before the modulo.
        seed = (seed ^ (seed >> 30)) * 0xbf58476d1ce4e5b9L;
        seed = (seed ^ (seed >> 27)) * 0x94d049bb133111ebL;
        seed = seed ^ (seed >> 31);

        return (int) (Math.abs(seed) % 10);
    }

    private boolean isLamp(class_2680 state) {
        return state.method_26204() instanceof Lamp;
    }

    // Rotates the shape clockwise in quarter turns from one horizontal facing to another
    private static class_265 rotateShape(class_2350 from, class_2350 to, class_265 shape) {
        // The shape lives in an array because the lambda passed to method_1089 cannot reassign a
        // local. buffer[0] holds the current shape and buffer[1] collects the rotated boxes.
        class_265[] buffer = new class_265[]{shape, class_259.method_1073()};
        // Turns are counted between method_10161 indices, adding 4 to keep the difference
        // non-negative. From index 2 to index 1 this gives (1 - 2 + 4) % 4 = 3 turns.
        int times = (to.method_10161() - from.method_10161() + 4) % 4;

        for (int i = 0; i < times; ++i) {
            // Each box maps x and z to (1 - z, x) while Y is unchanged. For example, x 0..0.5 and
            // z 0..0.25 becomes x 0.75..1 and z 0..0.5.
            buffer[0].method_1089((minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] = class_259.method_1084(buffer[1],
                            class_259.method_1081(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
            buffer[0] = buffer[1];
            // The reset makes the next turn build a fresh union instead of adding onto the
            // previous result.
            buffer[1] = class_259.method_1073();
        }
        return buffer[0];
    }

    /**
     * Writes litValue with flag 2 into pos and each lamp below it, stopping at the first block
     * that is not a Lamp. Clicking the top of a stack at y 64..66 changes all three lamps and
     * stops at y 63.
     */
    private void updateLitChain(class_1937 world, class_2338 pos, boolean litValue) {
        class_2338 cursor = pos;
        while (true) {
            class_2680 cursorState = world.method_8320(cursor);
            if (!(cursorState.method_26204() instanceof Lamp)) break;
            world.method_8652(cursor, cursorState.method_11657(LIT, litValue), 2);
            cursor = cursor.method_10074();
        }
    }

    // Finds the head of the stack and copies its lit state down to every lamp beneath it
    private void syncStackLighting(class_1937 world, class_2338 pos, class_2680 state) {
        class_2338 cursor = pos;

        // Climbs from pos itself through lamps whose TYPE is not HEAD, stopping at the first HEAD
        // or the first block that is not a Lamp.
        while (true) {
            class_2680 cursorState = world.method_8320(cursor);
            if (cursorState.method_26204() instanceof Lamp && cursorState.method_11654(TYPE) != LampType.HEAD) {
                cursor = cursor.method_10084();
            } else {
                break;
            }
        }

        // If the climb ended on a block that is not a Lamp, no HEAD was found and nothing is
        // synced; a lone DEFAULT lamp always returns here.
        if (!(world.method_8320(cursor).method_26204() instanceof Lamp)) return;

        boolean lit = world.method_8320(cursor).method_11654(LIT);
        class_2338 down = cursor.method_10074();
        // Copying stops at the first block below that is not a Lamp, so a gap splits the stack.
        while (world.method_8320(down).method_26204() instanceof Lamp) {
            class_2680 below = world.method_8320(down);
            // The flag-3 write lacks flag 16, so it triggers neighbour updates that run
            // method_9559 again. Writing only on a mismatch lets those passes end once every lamp
            // matches.
            if (below.method_11654(LIT) != lit) {
                world.method_8652(down, below.method_11657(LIT, lit), 3);
            }
            down = down.method_10074();
        }
    }
}
