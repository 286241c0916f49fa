/*
 * A placeable stack of one to four coins of a single metal, whose block state holds facing, count,
 * metal type and an invincible flag. The static initializer builds every hitbox ahead of time. It
 * rotates the north-facing cumulative shapes from Hitboxes into a table keyed by type, then
 * direction, then count, and method_9530 only reads from that table. In method_9534, a matching
 * coin in hand adds one to the count, and otherwise, when player.method_5715() is true, one coin
 * is taken off; removing the last coin turns the block into field_10124. While INVINCIBLE is set
 * and method_7337 is false for the player, method_9576 skips its superclass call, method_9594
 * returns 0 and method_9534 returns field_5814.
 */
package us.almenex.minecraft;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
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
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3542;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class CoinBlock extends class_2383 {
    /**
     * Filled once by the static block and read only by method_9530. It is keyed by coin type, then
     * facing, and holds an array indexed by COUNT minus one.
     */
    private static final Map<CoinType, Map<class_2350, class_265[]>> SHAPES = new EnumMap<>(CoinType.class);

    public static final class_2754<CoinType> TYPE = class_2754.method_11850("type", CoinType.class);
    /**
     * The upper bound of 4 is for silver; copper and gold stop at 3 because of the limit in
     * method_9534.
     */
    public static final class_2758 COUNT = class_2758.method_11867("count", 1, 4);
    public static final class_2753 FACING = class_2383.field_11177;
    public static final class_2746 INVINCIBLE = class_2746.method_11825("invincible");

    static {
        // Each type gets its own rotated copy of the base shapes for every listed direction, so no
        // rotation happens at lookup time.
        for(CoinType type : CoinType.values()){
            Map<class_2350, class_265[]> dirMap = new EnumMap<>(class_2350.class);
            class_265[] bases = CoinBlock.Hitboxes.forType(type);

            // Silver gets four entries and the other types get as many as Hitboxes gives them,
            // which is three.
            int desiredCount = type == CoinType.SILVER ? 4 : bases.length;

            for(class_2350 dir : class_2350.class_2353.field_11062){
                class_265[] rotated = new class_265[desiredCount];

                for(int i = 0; i < desiredCount; i++){
                    // If desiredCount were larger than the base array, the last base shape would
                    // be reused; with the current arrays every index has its own base.
                    class_265 base = i < bases.length ? bases[i] : bases[bases.length - 1];
                    rotated[i] = rotateShape(dir, base);
                }

                dirMap.put(dir, rotated);
            }

            SHAPES.put(type, dirMap);
        }
    }

    public CoinBlock(class_4970.class_2251 settings){
        super(settings);
        // In the default state the block faces field_11043, holds one copper coin and is not
        // invincible; method_9605 replaces facing and type at placement.
        method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043).method_11657(COUNT, 1).method_11657(TYPE, CoinBlock.CoinType.COPPER).method_11657(INVINCIBLE, false));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder){
        // Every property set with method_11657 in this class must be registered here, or setting
        // it on a state fails.
        builder.method_11667(FACING, COUNT, TYPE, INVINCIBLE);
    }

    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player){
        // For an invincible block, the superclass handling is skipped unless player.method_7337()
        // is true.
        if(state.method_11654(INVINCIBLE) && !player.method_7337()){
            return;
        }
        super.method_9576(world, pos, state, player);
    }

    public float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos){
        // A value of 0 here means players for whom method_7337 is false make no progress on an
        // invincible block.
        if(state.method_11654(INVINCIBLE) && !player.method_7337()){
            return 0f;
        }
        return super.method_9594(state, player, world, pos);
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit){
        if(state.method_11654(INVINCIBLE) && !player.method_7337()){
            return class_1269.field_5814;
        }

        // State changes, drops and sounds run only when world.field_9236 is false; when it is
        // true, control goes straight to returning field_5812.
        if(!world.field_9236){
            int current = state.method_11654(COUNT);
            CoinType type = state.method_11654(TYPE);
            class_1799 held = player.method_5998(hand);
            // Silver stacks to 4 coins and copper and gold to 3, matching the shape arrays built
            // in the static block.
            int limit = type == CoinType.SILVER ? 4 : 3;
            boolean matchesType =
                    (type == CoinType.COPPER && held.method_31574(CopperCoins.COPPER_COIN)) ||
                            (type == CoinType.SILVER && held.method_31574(CopperCoins.SILVER_COIN)) ||
                            (type == CoinType.GOLD && held.method_31574(CopperCoins.GOLD_COIN));

            // Adding needs room under the limit and a non-empty held stack of the block's own
            // coin. For example, a copper block at COUNT 2 with a copper coin in hand becomes
            // COUNT 3, while a silver coin in hand falls through to the removal branch.
            if(current < limit && matchesType && !held.method_7960()){
                // The held coin is consumed before the count rises, so players for whom
                // method_7337 is true add coins without spending any.
                if(!player.method_7337()){
                    held.method_7934(1);
                }
                world.method_8652(pos, state.method_11657(COUNT, current + 1), 3);
                world.method_8396(null, pos, class_3417.field_14844, class_3419.field_15245, 1.0f, 1.0f);
            } else if(player.method_5715()){
                // The coin item matches the block type, with copper as the default arm.
                class_1799 coin = switch(type){
                    case GOLD -> new class_1799(CopperCoins.GOLD_COIN);
                    case SILVER -> new class_1799(CopperCoins.SILVER_COIN);
                    default -> new class_1799(CopperCoins.COPPER_COIN);
                };
                // Only players for whom method_7337 is false get the coin dropped through
                // method_9577; the count drops in either case.
                if(!player.method_7337()){
                    method_9577(world, pos, coin);
                }
                int newCount = current - 1;
                // Removing the last coin (COUNT 1 to 0) replaces the block with the default state
                // of field_10124 instead of setting an out-of-range count.
                if(newCount <= 0){
                    world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                } else {
                    world.method_8652(pos, state.method_11657(COUNT, newCount), 3);
                }
                world.method_8396(null, pos, class_3417.field_15197, class_3419.field_15245, 1.0f, 1.0f);
            }
        }

        // field_5812 is returned even when neither branch changed anything.
        return class_1269.field_5812;
    }

    public class_2680 method_9605(class_1750 ctx){
        class_1799 stack = ctx.method_8041();
        CoinType type = CoinType.COPPER;
        // The type follows the placed item; any item that is neither the silver nor the gold coin
        // places copper.
        if(stack.method_31574(CopperCoins.SILVER_COIN)){
            type = CoinType.SILVER;
        }
        if(stack.method_31574(CopperCoins.GOLD_COIN)){
            type = CoinType.GOLD;
        }
        // COUNT stays at the default 1 and INVINCIBLE at false. Facing comes from
        // ctx.method_8042() passed through method_10153.
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153()).method_11657(TYPE, type);
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context){
        class_2350 dir = state.method_11654(FACING);
        int countIndex = state.method_11654(COUNT) - 1;
        CoinType type = state.method_11654(TYPE);

        // Both null checks fall back to method_1073 instead of throwing.
        Map<class_2350, class_265[]> dirMap = SHAPES.get(type);
        if(dirMap == null){
            return class_259.method_1073();
        }

        class_265[] shapes = dirMap.get(dir);
        if(shapes == null || shapes.length == 0){
            return class_259.method_1073();
        }

        // COUNT minus one is clamped into the array. For example, a copper block at COUNT 4 gives
        // countIndex 3, which is clamped to 2, the three-coin shape.
        int idx = Math.max(0, Math.min(countIndex, shapes.length - 1));
        return shapes[idx];
    }

    public enum CoinType implements class_3542 {
        COPPER("copper"),
        SILVER("silver"),
        GOLD("gold");

        private final String name;

        CoinType(String name){ this.name = name; }

        @Override
        public String method_15434(){ return name; }
    }

    // Rotates a north-facing shape by quarter turns until it faces the given direction.
    private static class_265 rotateShape(class_2350 to, class_265 shape){
        // An array is used so the lambda below can reassign buffer[1], which it could not do with
        // a plain local. buffer[0] holds the current shape and buffer[1] the shape being built.
        class_265[] buffer = new class_265[]{shape, class_259.method_1073()};
        // This is the number of quarter turns: the method_10161 difference from field_11043, with
        // +4 keeping it non-negative before % 4. For example, a difference of -1 gives 3 turns,
        // and field_11043 itself gives 0.
        int times = (to.method_10161() - class_2350.field_11043.method_10161() + 4) % 4;

        for(int i = 0; i < times; i++){
            // Each box maps x to 1 - z and z to x, a quarter turn about the block centre. For
            // example, x 0..0.25 with z 0..1 becomes x 0..1 with z 0..0.25.
            buffer[0].method_1089((minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] = class_259.method_1084(buffer[1],
                            class_259.method_1081(1.0 - maxZ, minY, minX, 1.0 - minZ, maxY, maxX)));
            buffer[0] = buffer[1];
            // buffer[1] is reset so the next pass starts empty instead of adding onto the boxes
            // just produced.
            buffer[1] = class_259.method_1073();
        }

        return buffer[0];
    }

    /**
     * These are the north-facing base shapes. Each SHAPE_n joins its own three boxes with every
     * lower SHAPE, so the hitbox for n coins covers all the coins below it too.
     */
    private static class Hitboxes {
        static final class_265 COPPER_3_1 = class_259.method_1081(0.71875d, 0.046875d, 0.09375d, 0.90625d, 0.109375d, 0.40625d);
        static final class_265 COPPER_3_2 = class_259.method_1081(0.65625d, 0.046875d, 0.15625d, 0.71875d, 0.109375d, 0.34375d);
        static final class_265 COPPER_3_3 = class_259.method_1081(0.90625d, 0.046875d, 0.15625d, 0.96875d, 0.109375d, 0.34375d);
        static final class_265 COPPER_1_1 = class_259.method_1081(0.30192875d, 0.0d, 0.307765625d, 0.61442875d, 0.0625d, 0.495265625d);
        static final class_265 COPPER_1_2 = class_259.method_1081(0.36442875d, 0.0d, 0.245265625d, 0.55192875d, 0.0625d, 0.307765625d);
        static final class_265 COPPER_1_3 = class_259.method_1081(0.36442875d, 0.0d, 0.495265625d, 0.55192875d, 0.0625d, 0.557765625d);
        static final class_265 COPPER_2_1 = class_259.method_1081(0.46875d, 0.0d, 0.25d, 0.78125d, 0.0625d, 0.4375d);
        static final class_265 COPPER_2_2 = class_259.method_1081(0.53125d, 0.0d, 0.1875d, 0.71875d, 0.0625d, 0.25d);
        static final class_265 COPPER_2_3 = class_259.method_1081(0.53125d, 0.0d, 0.4375d, 0.71875d, 0.0625d, 0.5d);
        static final class_265 COPPER_SHAPE_1 = class_259.method_17786(COPPER_1_1, COPPER_1_2, COPPER_1_3);
        static final class_265 COPPER_SHAPE_2 = class_259.method_17786(COPPER_2_1, COPPER_2_2, COPPER_2_3, COPPER_SHAPE_1);
        static final class_265 COPPER_SHAPE_3 = class_259.method_17786(COPPER_3_1, COPPER_3_2, COPPER_3_3, COPPER_SHAPE_1, COPPER_SHAPE_2);
        static final class_265 SILVER_4_1 = class_259.method_1081(0.44d, 0.0d, 0.01125d, 0.565d, 0.0625d, 0.26125d);
        static final class_265 SILVER_4_2 = class_259.method_1081(0.565d, 0.0d, 0.07375d, 0.6275d, 0.0625d, 0.19875d);
        static final class_265 SILVER_4_3 = class_259.method_1081(0.3775d, 0.0d, 0.07375d, 0.44d, 0.0625d, 0.19875d);
        static final class_265 SILVER_1_1 = class_259.method_1081(0.730625d, 0.0d, 0.095625d, 0.855625d, 0.0625d, 0.345625d);
        static final class_265 SILVER_1_2 = class_259.method_1081(0.668125d, 0.0d, 0.158125d, 0.730625d, 0.0625d, 0.283125d);
        static final class_265 SILVER_1_3 = class_259.method_1081(0.855625d, 0.0d, 0.158125d, 0.918125d, 0.0625d, 0.283125d);
        static final class_265 SILVER_2_1 = class_259.method_1081(0.44d, 0.0d, 0.38625d, 0.565d, 0.0625d, 0.63625d);
        static final class_265 SILVER_2_2 = class_259.method_1081(0.565625d, 0.0d, 0.44875d, 0.628125d, 0.0625d, 0.57375d);
        static final class_265 SILVER_2_3 = class_259.method_1081(0.3775d, 0.0d, 0.44875d, 0.44d, 0.0625d, 0.57375d);
        static final class_265 SILVER_3_1 = class_259.method_1081(0.75d, 0.046875d, 0.296875d, 0.875d, 0.109375d, 0.546875d);
        static final class_265 SILVER_3_2 = class_259.method_1081(0.6875d, 0.046875d, 0.359375d, 0.75d, 0.109375d, 0.484375d);
        static final class_265 SILVER_3_3 = class_259.method_1081(0.875d, 0.046875d, 0.359375d, 0.9375d, 0.109375d, 0.484375d);
        static final class_265 SILVER_SHAPE_1 = class_259.method_17786(SILVER_1_1, SILVER_1_2, SILVER_1_3);
        static final class_265 SILVER_SHAPE_2 = class_259.method_17786(SILVER_2_1, SILVER_2_2, SILVER_2_3, SILVER_SHAPE_1);
        static final class_265 SILVER_SHAPE_3 = class_259.method_17786(SILVER_3_1, SILVER_3_2, SILVER_3_3, SILVER_SHAPE_1, SILVER_SHAPE_2);
        static final class_265 SILVER_SHAPE_4 = class_259.method_17786(SILVER_4_1, SILVER_4_2, SILVER_4_3, SILVER_SHAPE_1, SILVER_SHAPE_2, SILVER_SHAPE_3);
        static final class_265 GOLD_1 = class_259.method_1081(0.296875d, 0.0d, 0.390625d, 0.546875d, 0.0625d, 0.453125d);
        static final class_265 GOLD_1B = class_259.method_1081(0.296875d, 0.0d, 0.703125d, 0.546875d, 0.0625d, 0.765625d);
        static final class_265 GOLD_1C = class_259.method_1081(0.234375d, 0.0d, 0.453125d, 0.609375d, 0.0625d, 0.703125d);
        static final class_265 GOLD_2A = class_259.method_1081(0.504888125d, 0.0d, 0.142473125d, 0.879888125d, 0.0625d, 0.392473125d);
        static final class_265 GOLD_2B = class_259.method_1081(0.567388125d, 0.0d, 0.079973125d, 0.817388125d, 0.0625d, 0.142473125d);
        static final class_265 GOLD_2C = class_259.method_1081(0.567388125d, 0.0d, 0.392473125d, 0.817388125d, 0.0625d, 0.454973125d);
        static final class_265 GOLD_3A = class_259.method_1081(0.598638125d, 0.03125d, 0.439348125d, 0.848638125d, 0.09375d, 0.501848125d);
        static final class_265 GOLD_3B = class_259.method_1081(0.598638125d, 0.03125d, 0.751848125d, 0.848638125d, 0.09375d, 0.814348125d);
        static final class_265 GOLD_3C = class_259.method_1081(0.536138125d, 0.03125d, 0.501848125d, 0.911138125d, 0.09375d, 0.751848125d);
        static final class_265 GOLD_SHAPE_1 = class_259.method_17786(GOLD_1, GOLD_1B, GOLD_1C);
        static final class_265 GOLD_SHAPE_2 = class_259.method_17786(GOLD_2A, GOLD_2B, GOLD_2C, GOLD_SHAPE_1);
        static final class_265 GOLD_SHAPE_3 = class_259.method_17786(GOLD_3A, GOLD_3B, GOLD_3C, GOLD_SHAPE_1, GOLD_SHAPE_2);

        /**
         * Returns a new array ordered by coin count, where index i serves COUNT i+1; any type
         * other than SILVER or GOLD falls to copper.
         */
        static class_265[] forType(CoinType type){
            return switch(type){
                case SILVER -> new class_265[]{SILVER_SHAPE_1, SILVER_SHAPE_2, SILVER_SHAPE_3, SILVER_SHAPE_4};
                case GOLD -> new class_265[]{GOLD_SHAPE_1, GOLD_SHAPE_2, GOLD_SHAPE_3};
                default -> new class_265[]{COPPER_SHAPE_1, COPPER_SHAPE_2, COPPER_SHAPE_3};
            };
        }
    }
}
