/*
 * Defines a couch block whose PART value is recomputed from neighboring couches so adjacent pieces
 * join into straight runs, corners and inner corners. Placement (method_9605) and neighbor updates
 * (method_9559) both call getCouchPart. getCouchPart reads the front, back, left and right
 * neighbors and uses effectiveFacings to learn what a turned piece presents to its sides. Shapes
 * are precomputed for the field_11043 facing and rotated to FACING by rotateShape on each
 * method_9530 query. Using the block with MikesFurniture.WRENCH_ITEM rotates or cycles the piece
 * on the server, and otherwise it may spawn a SeatEntity and mount the player.
 */
package us.almenex.minecraft.blocks;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_243;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_3542;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import us.almenex.minecraft.MikesFurniture;
import us.almenex.minecraft.blockentities.FurnitureEntities;
import us.almenex.minecraft.blockentities.SeatEntity;

public class Couch extends class_2383 {
	public static final class_2753 FACING = class_2741.field_12481;
	/**
	 * Registered together with FACING in method_9515; the strings returned by
	 * CouchPart.method_15434 are the stored values of this property.
	 */
	public static final class_2754<CouchPart> PART = class_2754.method_11850("part", CouchPart.class);

	/**
	 * All eight shapes are built once at class load and are modeled for the field_11043 facing;
	 * method_9530 picks one by PART and rotates it to FACING on every query.
	 */
	private static final class_265 BASE_SHAPE  = makeBaseShape();
	private static final class_265 LEFT_SHAPE  = makeLeftShape();
	private static final class_265 RIGHT_SHAPE = makeRightShape();
	private static final class_265 MIDDLE_SHAPE = makeMiddleShape();
	private static final class_265 CORNER_LEFT_SHAPE  = makeCornerLeftShape();
	private static final class_265 CORNER_RIGHT_SHAPE = makeCornerRightShape();
	private static final class_265 INNER_CORNER_LEFT_SHAPE  = makeInnerCornerLeftShape();
	private static final class_265 INNER_CORNER_RIGHT_SHAPE = makeInnerCornerRightShape();

	/**
	 * New couches default to field_11043 and BASE; method_9605 overrides both at placement.
	 */
	public Couch(class_4970.class_2251 settings) {
		super(settings);
		method_9590(method_9564()
			.method_11657(FACING, class_2350.field_11043)
			.method_11657(PART, CouchPart.BASE));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(FACING, PART);
	}

   	/**
   	 * The declaration order is fixed because the wrench cycle in method_9534 steps through the
   	 * pieces by ordinal, so reordering these constants changes that cycle.
   	 */
   	public enum CouchPart implements class_3542 {
		BASE("base"),
		LEFT("left"),
		RIGHT("right"),
		MIDDLE("middle"),
    	CORNER_LEFT("corner_left"),
    	CORNER_RIGHT("corner_right"),
		INNER_LEFT("inner_left"),
    	INNER_RIGHT("inner_right");

    	private final String name;
    	CouchPart(String name) { this.name = name; }
    	@Override public String method_15434() { return name; }
	}
	/**
	 * Reports which directions a neighboring couch presents, for connectsStraight. A non-couch
	 * gives an empty set and a straight piece gives only its facing. CORNER_LEFT and CORNER_RIGHT
	 * add method_10160 or method_10170 of their facing, and INNER pieces replace their facing with
	 * its method_10153. Example: a CORNER_LEFT facing F yields {F, F.method_10160()}, so a side
	 * neighbor facing either of those connects.
	 */
	private Set<class_2350> effectiveFacings(class_2680 other) {
		if (!isCouch(other)) return EnumSet.noneOf(class_2350.class);

		class_2350 oFacing = other.method_11654(FACING);
		CouchPart oPart   = other.method_11654(PART);

		return switch (oPart) {
			case BASE, LEFT, RIGHT, MIDDLE -> EnumSet.of(oFacing);
			case CORNER_LEFT                  -> EnumSet.of(oFacing, oFacing.method_10160());
			case CORNER_RIGHT                 -> EnumSet.of(oFacing, oFacing.method_10170());
			case INNER_LEFT                   -> EnumSet.of(oFacing.method_10153(), oFacing.method_10160());
			case INNER_RIGHT                  -> EnumSet.of(oFacing.method_10153(), oFacing.method_10170());
			default                           -> EnumSet.of(oFacing);
		};
	}

	private static boolean isCouch(class_2680 state) {
		return state.method_26204() instanceof Couch;
	}

	/**
	 * True when the couch neighbor in direction dir is absent or faces differently. getCouchPart
	 * uses this so a piece only becomes a corner when the run does not already continue straight
	 * on that side.
	 */
	private static boolean isDifferentOrientation(class_2680 state, class_1922 world, class_2338 pos, class_2350 dir) {
		class_2680 other = world.method_8320(pos.method_10093(dir));
		return !isCouch(other) || other.method_11654(Couch.FACING) != state.method_11654(Couch.FACING);
	}

	private class_2350 leftDir(class_2350 facing) {
    	return facing.method_10160();
	}

	private class_2350 rightDir(class_2350 facing) {
    	return facing.method_10170();
	}

	/**
	 * Checks run in a fixed priority: a turned couch in front makes a corner, otherwise a turned
	 * couch behind makes an inner piece, otherwise the side neighbors choose MIDDLE, LEFT, RIGHT
	 * or BASE. Because front is checked first, a block with qualifying couches both in front and
	 * behind becomes a corner.
	 */
	private CouchPart getCouchPart(class_2680 state, class_1922 world, class_2338 pos) {
		class_2350 facing = state.method_11654(Couch.FACING);

		class_2680 frontState = world.method_8320(pos.method_10093(facing));
		if (isCouch(frontState)) {
			class_2350 frontFacing = frontState.method_11654(Couch.FACING);
			// The front couch counts only if its method_10166() differs from ours and the block on
			// the side opposite its facing does not already match our facing. A front couch facing
			// leftDir(facing) gives CORNER_LEFT, and any other qualifying facing gives
			// CORNER_RIGHT.
			if (frontFacing.method_10166() != facing.method_10166() && isDifferentOrientation(state, world, pos, frontFacing.method_10153())) {
				return frontFacing == facing.method_10160()
					? CouchPart.CORNER_LEFT
					: CouchPart.CORNER_RIGHT;
			}
		}

		class_2680 backState = world.method_8320(pos.method_10093(facing.method_10153()));
		if (isCouch(backState)) {
			class_2350 backFacing = backState.method_11654(Couch.FACING);
			// Mirror of the front test: a turned couch behind gives INNER_LEFT when it faces
			// leftDir(facing) and INNER_RIGHT otherwise, unless the neighbor in backFacing's
			// direction already matches our facing.
			if (backFacing.method_10166() != facing.method_10166() && isDifferentOrientation(state, world, pos, backFacing)) {
				return backFacing == facing.method_10160()
					? CouchPart.INNER_LEFT
					: CouchPart.INNER_RIGHT;
			}
		}

		class_2680 leftState = world.method_8320(pos.method_10093(leftDir(facing)));
		class_2680 rightState = world.method_8320(pos.method_10093(rightDir(facing)));

		boolean left = connectsStraight(leftState, facing, leftDir(facing));
		boolean right = connectsStraight(rightState, facing, rightDir(facing));

		// Worked case: connecting couches on both sides give MIDDLE, only the left one gives LEFT,
		// only the right gives RIGHT, and neither gives BASE.
		if (left && right) return CouchPart.MIDDLE;
		if (left) return CouchPart.LEFT;
		if (right) return CouchPart.RIGHT;
		return CouchPart.BASE;
	}

	/**
	 * A side neighbor connects when it faces the same way, or when it is a corner or inner piece
	 * that lists myFacing among its effectiveFacings.
	 */
	private boolean connectsStraight(class_2680 neighbor, class_2350 myFacing, class_2350 sideFromMe) {
		if (!isCouch(neighbor)) return false;

		if (neighbor.method_11654(FACING) == myFacing) return true;

		Set<class_2350> eff = effectiveFacings(neighbor);

		if (eff.contains(myFacing)) return true;

		return false;
	}

	@Override
	public class_2680 method_9605(class_1750 ctx) {
		// The couch faces opposite ctx.method_8042(). When method_10166().method_10178() holds for
		// that direction the code falls back to field_11043, so placement never stores such a
		// facing.
		class_2350 facing = ctx.method_8042().method_10153();
		if (facing.method_10166().method_10178()) {
			facing = class_2350.field_11043;
		}

		class_2680 state = this.method_9564().method_11657(FACING, facing);
		// PART is computed from the neighbors' current states at placement time, before this block
		// is in the world.
		return state.method_11657(PART, getCouchPart(state, ctx.method_8045(), ctx.method_8037()));
	}

	@Override
	public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
		// Only updates whose direction passes method_10166().method_10179() recompute PART, and
		// such an update also replaces any part chosen with the wrench. Every other direction
		// falls through to the parent class.
		if (direction.method_10166().method_10179()) {
			return state.method_11657(PART, this.getCouchPart(state, world, pos));
		}
		return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
	}

	@Override
	public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
		class_1799 stack = player.method_5998(hand);

		// The wrench changes state only when world.method_8608() is false, but it returns
		// field_5812 on both sides. With method_5715 true it turns FACING by method_10170, the
		// same turn as rightDir. PART is left as it is until a neighbor update recomputes it.
		if (stack.method_7909() == MikesFurniture.WRENCH_ITEM) {
			if (!world.method_8608()) {
				if (player.method_5715()) {
					class_2350 facing = state.method_11654(FACING);
					class_2350 newFacing = facing.method_10170();
					world.method_8652(pos, state.method_11657(FACING, newFacing), 3);
				} else {
					// Cycle through the parts.
					CouchPart current = state.method_11654(PART);
					CouchPart[] vals = CouchPart.values();
					// With eight values, INNER_RIGHT (ordinal 7) wraps: (7 + 1) % 8 = 0, back to
					// BASE.
					int nextIdx = (current.ordinal() + 1) % vals.length;
					CouchPart next = vals[nextIdx];
					world.method_8652(pos, state.method_11657(PART, next), 3);
				}
			}
			return class_1269.field_5812;
		}

		if (world.method_8608()) {
			return class_1269.field_5812;
		} else {
			// A seat is made only when the hand stack passes method_7960 and player.method_5765()
			// is false; every other case still returns field_5812.
			if (stack.method_7960() && !player.method_5765()) {
				// The seat entity is spawned at method_24953(pos) lowered by 0.65 on the y axis.
				class_243 seatPos = class_243.method_24953(pos).method_1031(0, -0.65, 0);

				SeatEntity seat = new SeatEntity(FurnitureEntities.SEAT, world);
				seat.method_33574(seatPos);
				world.method_8649(seat);
				player.method_5873(seat, false);
				return class_1269.field_5812;
			}

			return class_1269.field_5812;
		}
	}

	@Override
	public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		class_2350 facing = state.method_11654(FACING);
		CouchPart part   = state.method_11654(PART);
		class_265 shape = switch (part) {
			case BASE  -> BASE_SHAPE;
			case LEFT  -> LEFT_SHAPE;
			case RIGHT -> RIGHT_SHAPE;
			case MIDDLE -> MIDDLE_SHAPE;
			case CORNER_LEFT -> CORNER_LEFT_SHAPE;
			case CORNER_RIGHT -> CORNER_RIGHT_SHAPE;
			case INNER_LEFT -> INNER_CORNER_LEFT_SHAPE;
			case INNER_RIGHT -> INNER_CORNER_RIGHT_SHAPE;
        	default -> BASE_SHAPE;  // Default to BASE shape if part is unknown
		};
		// The shapes are authored for field_11043, the constructor's default facing, so rotation
		// always starts from there.
		class_2350 from = class_2350.field_11043;
		return rotateShape(from, facing, shape);
	}

	@Override
	public boolean method_9579(class_2680 state, class_1922 worldIn, class_2338 pos) {
		return false;
	}

	/**
	 * Each pass gives every box a quarter turn inside the unit cube by mapping (minX, minZ, maxX,
	 * maxZ) to (1 - maxZ, minX, 1 - minZ, maxX) and keeping Y. Example: a box spanning x 0..0.25
	 * and z 0..1 becomes x 0..1 and z 0..0.25. The array holds both the current shape and the
	 * accumulator because a lambda cannot reassign local variables.
	 */
	private static class_265 rotateShape(class_2350 from, class_2350 to, class_265 shape) {
		class_265[] buffer = { shape, class_259.method_1073() };
		// Adding 4 keeps the count non-negative when the target's method_10161 value is lower:
		// going from 2 to 1 gives (1 - 2 + 4) % 4 = 3 passes.
		int times = (to.method_10161() - from.method_10161() + 4) % 4;
		for (int i = 0; i < times; i++) {
			buffer[0].method_1089((minX, minY, minZ, maxX, maxY, maxZ) ->
				buffer[1] = class_259.method_1084(buffer[1], class_259.method_1081(
				1 - maxZ, minY, minX,
				1 - minZ, maxY, maxX)));
			buffer[0] = buffer[1];
			// The accumulator restarts from method_1073() so the next pass rotates only the newly
			// built shape.
			buffer[1] = class_259.method_1073();
		}
		return buffer[0];
	}

	private static class_265 makeMiddleShape() {
		return class_259.method_1084(
			class_259.method_1081(0.0, 0.125, 0.0625, 1.0, 0.4375, 1.0),
			class_259.method_1081(0.0, 0.4375, 0.75, 1.0, 1.0, 1.0)
		);
	}
	/**
	 * BASE is the only piece with both arm bars, at x 0.015625..0.078125 and x 0.921875..0.984375.
	 * LEFT keeps only the high-x bar, RIGHT only the low-x bar, and MIDDLE has neither.
	 */
	private static class_265 makeBaseShape() {
        class_265 bar = class_259.method_1081(0.921875D, 0.4375D, 0.078125D, 0.984375D, 0.5D, 0.75D);

        class_265[] voxels = new class_265[] {
			class_259.method_1081(0.015625D, 0.4375D, 0.078125D, 0.078125D, 0.5D, 0.75D),
			  class_259.method_1081(0.0D, 0.125D, 0.0625D, 1.0D, 0.4375D, 1.0D),

			  class_259.method_1081(0.0D, 0.4375D, 0.75, 1.0D, 1.0D, 1.0D) //Backrest
        };

        return class_259.method_17786(bar, voxels);
	}
	private static class_265 makeLeftShape() {
        class_265 bar = class_259.method_1081(0.921875D, 0.4375D, 0.078125D, 0.984375D, 0.5D, 0.75D);

        class_265[] voxels = new class_265[] {
			  class_259.method_1081(0.0D, 0.125D, 0.0625D, 1.0D, 0.4375D, 1.0D),
			  class_259.method_1081(0.0D, 0.4375D, 0.75, 1.0D, 1.0D, 1.0D) //Backrest
        };

        return class_259.method_17786(bar, voxels);
	}
	private static class_265 makeRightShape() {
        class_265 bar = class_259.method_1081(0.015625D, 0.4375D, 0.078125D, 0.078125D, 0.5D, 0.75D);

        class_265[] voxels = new class_265[] {
			  class_259.method_1081(0.0D, 0.125D, 0.0625D, 1.0D, 0.4375D, 1.0D),
			  class_259.method_1081(0.0D, 0.4375D, 0.75, 1.0D, 1.0D, 1.0D) //Backrest
        };

        return class_259.method_17786(bar, voxels);
	}
	private static class_265 makeCornerRightShape() {
		// Corner pieces use a seat spanning the full depth, z 0..1, while the straight pieces
		// start at z 0.0625.
		class_265 seat = class_259.method_1081(0.0, 0.125, 0.0, 1.0, 0.4375, 1.0);

		class_265[] voxels = new class_265[] {
			class_259.method_1081(0.25, 0.4375, 0.75, 1.0, 1.0, 1.0), // front bar
			class_259.method_1081(0.0, 0.4375, 0.0, 0.25, 1.0, 1.0) // right bar meeting front
		};

		return class_259.method_17786(seat, voxels);
	}
	private static class_265 makeCornerLeftShape() {
		class_265 seat = class_259.method_1081(0.0, 0.125, 0.0, 1.0, 0.4375, 1.0);

		class_265[] voxels = new class_265[] {
			class_259.method_1081(0.75, 0.4375, 0.0, 1.0, 1.0, 0.75), // side bar at +X
			class_259.method_1081(0.0, 0.4375, 0.75, 1.0, 1.0, 1.0) // front bar at +Z
		};

		return class_259.method_17786(seat, voxels);
	}

	private static class_265 makeInnerCornerRightShape() {
		// Inner pieces keep the seat slab and add only a 0.1875-wide post at the back: at low x
		// for the right piece and at high x for the left one. The post rises to 1.015625, just
		// above the top of the block.
		class_265 slab = class_259.method_1081(0.0, 0.125, 0.0625, 0.9375, 0.4375, 1.0);

		return class_259.method_1084(slab,
			class_259.method_1081(
				0.0, 0.4375, 0.8125,
				0.1875, 1.015625, 1.0));
	}

	private static class_265 makeInnerCornerLeftShape() {
		class_265 slab = class_259.method_1081(0.0625, 0.125, 0.0625, 1.0, 0.4375, 1.0);

		return class_259.method_1084(slab,
			class_259.method_1081(
				0.8125, 0.4375, 0.8125,
				1.0, 1.015625, 1.0));
	}
}
