package us.almenex.minecraft.mixin;

import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2424;
import net.minecraft.class_243;
import net.minecraft.class_2741;
import net.minecraft.class_2784;
import net.minecraft.class_3218;
import net.minecraft.class_5454;
import net.minecraft.class_5459;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Overrides Entity.getTeleportTarget for nether transitions so the portal size is preserved:
 * - If a destination portal already exists in the column above/below the anchor, reuse it.
 * - If it doesn't exist, create a *copy of the source portal shape* (not a min frame).
 * No scaling is applied to the destination rectangle.
 */
@Mixin(class_1297.class)
public abstract class MixinEntityTeleport {

    @Shadow @Nullable protected class_2338 field_5991;

    @Shadow public abstract class_1937 method_37908();
    @Shadow public abstract double method_23317();
    @Shadow public abstract double method_23318();
    @Shadow public abstract double method_23321();
    @Shadow public abstract class_243 method_18798();
    @Shadow public abstract float method_36454();
    @Shadow public abstract float method_36455();

    @Shadow protected abstract Optional<class_5459.class_5460>
    method_30330(class_3218 world, class_2338 pos, boolean isNether, class_2784 border);

    @Shadow protected abstract class_243 method_30633(
            class_2350.class_2351 axis, class_5459.class_5460 rect);

    /**
     * Runs before the original method. Every plain return leaves the original teleport logic in
     * charge, and only setting a return value replaces it.
     */
    @Inject(
            method = "getTeleportTarget",
            at = @At("HEAD"),
            cancellable = true
    )
    private void patchPortalScaling(class_3218 destination, CallbackInfoReturnable<class_5454> cir) {
        class_1937 currentWorld = this.method_37908();

        var currentKey = currentWorld.method_27983();
        var destKey = destination.method_27983();

        boolean toNether = destKey == class_1937.field_25180;
        boolean fromNether = currentKey == class_1937.field_25180;

        // Travel between two worlds that are both not field_25180 is left untouched.
        if (!toNether && !fromNether) return; // only nether transitions

        class_2784 destBorder = destination.method_8621();
        class_2338 entityPos = class_2338.method_49637(this.method_23317(), this.method_23318(), this.method_23321());

        // --- Find closest source portal block ---
        class_2338 bestPortalPos = null;
        double closestDistance = Double.MAX_VALUE;
        // A range of 1 scans a 3x3x3 cube around the entity's block (27 positions). The strict <
        // keeps the first-scanned position when distances tie.
        int range = 1;

        for (int x = -range; x <= range; x++) {
            for (int y = -range; y <= range; y++) {
                for (int z = -range; z <= range; z++) {
                    class_2338 checkPos = entityPos.method_10069(x, y, z);
                    if (currentWorld.method_8320(checkPos).method_27852(class_2246.field_10316)) {
                        double dist = checkPos.method_10262(entityPos);
                        if (dist < closestDistance) {
                            closestDistance = dist;
                            bestPortalPos = checkPos;
                        }
                    }
                }
            }
        }

        // With no matching block in the cube, the entity's own block is used as the probe.
        class_2338 probePos = (bestPortalPos != null) ? bestPortalPos : entityPos;
        // Only server worlds can be handed to method_30330. Any other world falls back to the
        // default logic.
        if (!(currentWorld instanceof class_3218 currentServer)) return;

        // --- Get source portal rectangle ---
        Optional<class_5459.class_5460> srcRectOpt =
                this.method_30330(currentServer, probePos, fromNether, currentServer.method_8621());
        if (srcRectOpt.isEmpty()) return;

        var srcRect = srcRectOpt.get();
        class_2338 srcLowerLeft = srcRect.field_25936;
        int srcWidth = srcRect.field_25937;
        // The interior size is copied unchanged. For example, 2 wide by 3 high gives a 4x5 frame
        // at the destination.
        int srcHeight = srcRect.field_25938;

        var srcState = currentWorld.method_8320(srcLowerLeft);
        // A state without the axis property falls back to field_11048.
        var srcAxis = srcState.method_28498(class_2741.field_12529)
                ? srcState.method_11654(class_2741.field_12529)
                : class_2350.class_2351.field_11048;

        // --- Expected destination portal base (one block below the source interior) ---
        class_2338 destAnchor = new class_2338(srcLowerLeft.method_10263(), srcRect.field_25936.method_10264() - 1, srcLowerLeft.method_10260());

        // --- Look for an existing portal in the column of destAnchor ---
        class_2338 foundPortal = findExistingPortal(destination, destAnchor);
        // Only a position still holding a field_10316 block is reused.
        if (foundPortal != null && !destination.method_8320(foundPortal).method_27852(class_2246.field_10316)) {
            foundPortal = null;
        }

        if (foundPortal == null) {
            // Create a TRUE COPY of the source shape (interior + frame), not a min 2x3 frame
            createNewPortalAt(destination, destAnchor, srcAxis, srcWidth, srcHeight);
            // The anchor is the frame's floor row, and it becomes the probe for the rectangle
            // lookup.
            foundPortal = destAnchor;
        }

        // --- Try to read the portal's interior rectangle from the world (finds frame + rectangle) ---
        Optional<class_5459.class_5460> destRectOpt =
                this.method_30330(destination, foundPortal, toNether, destBorder);

        if (destRectOpt.isEmpty()) {
            // Fall back to the default teleport logic
            return;
        }

        var destRect = destRectOpt.get();

        // --- Axis for locating position on face ---
        var destState = destination.method_8320(foundPortal);
        // The found block's own axis wins, and the source axis is used only when the property is
        // absent.
        var destAxis = destState.method_28498(class_2741.field_12529)
                ? destState.method_11654(class_2741.field_12529)
                : srcAxis;

        // The entity's place in the source portal, carried over into the destination rectangle
        var offset = this.method_30633(srcAxis, srcRect);

        // Do NOT scale: the destination rectangle is used as found
        class_5454 target =
                class_2424.method_30484(
                        destination,
                        destRect,
                        destAxis,
                        offset,
                        (class_1297)(Object)this,
                        this.method_18798(),
                        this.method_36454(),
                        this.method_36455()
                );

        // Setting the return value here means the original method body does not run.
        cir.setReturnValue(target);
        cir.cancel();
    }

    // === Helpers ===

    @Unique
    private static @Nullable class_2338 findExistingPortal(class_3218 world, class_2338 basePos) {
        // Only the single x/z column of basePos is searched, and the first hit is returned. A
        // portal anywhere above the base wins over one directly below it.
        int x = basePos.method_10263();
        int z = basePos.method_10260();

        // Scan upward from the base first, then downward below it
        for (int y = basePos.method_10264(); y < world.method_31600(); y++) {
            class_2338 pos = new class_2338(x, y, z);
            if (world.method_8320(pos).method_27852(class_2246.field_10316)) return pos;
        }
        for (int y = basePos.method_10264() - 1; y >= world.method_31607(); y--) {
            class_2338 pos = new class_2338(x, y, z);
            if (world.method_8320(pos).method_27852(class_2246.field_10316)) return pos;
        }
        // Returns null when the whole column, up to method_31600 exclusive and down to
        // method_31607, has no match.
        return null;
    }

    /**
     * Blocks are written at the given coordinates without checking what is already there. The
     * anchor's x/z come straight from the source, with no scaling.
     */
    @Unique
    private static void createNewPortalAt(class_3218 world,
                                          class_2338 baseLowerLeftInterior,     // interior column corner at the frame's floor Y
                                          class_2350.class_2351 axis,
                                          int width, int height) {
        // 1) Frame is EXACTLY (width+2) x (height+2) around the interior
        class_2350 right =
                (axis == class_2350.class_2351.field_11048)
                        ? class_2350.field_11034
                        : class_2350.field_11035;

        int frameWidth = width + 2;
        // For a 2x3 interior this is 4x5 = 20 positions: 14 frame and 6 interior.
        int frameHeight = height + 2;

        // 2) Place obsidian ring and fill the interior with portal blocks
        for (int y = 0; y < frameHeight; y++) {
            for (int x = 0; x < frameWidth; x++) {
                // Columns advance along right, which is field_11034 for field_11048 and
                // field_11035 for any other axis. Column 0 is one step behind the interior corner,
                // and interior columns 1..width map to offsets 0..width-1.
                class_2338 pos = baseLowerLeftInterior
                        .method_10079(right, x - 1) // start one to the left of interior
                        .method_10086(y);           // start at the frame's floor row

                // Only the outer ring of the grid is frame. Everything inside it gets the portal
                // state with the given axis.
                boolean isFrame =
                        x == 0 || x == frameWidth - 1 || y == 0 || y == frameHeight - 1;

                if (isFrame) {
                    world.method_8652(pos, class_2246.field_10540.method_9564(), 18);
                } else {
                    world.method_8652(pos,
                            class_2246.field_10316.method_9564()
                                    .method_11657(class_2741.field_12529, axis),
                            18);
                }
            }
        }

        System.out.println("[Portal] Created new portal copy at " + baseLowerLeftInterior +
                " axis=" + axis + " size=" + width + "x" + height);
    }
}
