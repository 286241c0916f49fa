package us.almenex.minecraft.mixin;

import com.github.quiltservertools.ledger.Ledger;
import com.github.quiltservertools.ledger.actions.BlockChangeActionType;
import com.github.quiltservertools.ledger.actionutils.ActionFactory;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1755;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1755.class)
public abstract class MixinBucketItem {
    /*
     * This checks BlockStates of blocks being replaced by ANYTHING (not only liquids)
     */
    @Shadow @Final private class_3611 field_7905;

    /**
     * Block state at the target position before the bucket acts, kept between the HEAD and RETURN
     * injections.
     */
    @Unique
    private class_2680 beforeState;

    /**
     * Target position taken at HEAD; an empty bucket's source is gone by RETURN, so it is not found
     * again there.
     */
    @Unique
    private class_2338 beforePos;

    @Inject(method = "use", at = @At("HEAD"))
    private void beforeBucketUse(class_1937 world, class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1271<class_1799>> cir) {
        // Raycasts before use so the state is read before the bucket changes the block; an empty
        // bucket stops at fluid sources, as its use does.
        boolean empty = this.field_7905 == class_3612.field_15906;
        class_3965 hitResult = ItemAccessor.invokeRaycast(world, player, empty ? class_3959.class_242.field_1347 : class_3959.class_242.field_1348);
        // On a miss beforeState is left as is, holding whatever an earlier use stored.
        if (hitResult.method_17783() != class_239.class_240.field_1332) {
            return;
        }

        // An empty bucket targets the source it hits; a full one the block next to the hit face,
        // where a placed fluid would go.
        class_2338 pos = empty ? hitResult.method_17777() : hitResult.method_17777().method_10093(hitResult.method_17780());
        this.beforePos = pos;
        this.beforeState = world.method_8320(pos);
    }

    @Inject(method = "use", at = @At("RETURN"))
    private void onBucketUse(class_1937 world, class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1271<class_1799>> cir) {
        // Logs only on the server and only for server players.
        if (world.field_9236 || !(player instanceof class_3222)) {
            return;
        }

        class_1271<class_1799> result = cir.getReturnValue();
        if (!result.method_5467().method_23665()) { // use was not accepted
            return;
        }

        class_2338 pos = this.beforePos;
        if (this.field_7905 != class_3612.field_15906) {
            // A full bucket raycasts again after use to find the block it placed.
            class_3965 hitResult = ItemAccessor.invokeRaycast(world, player, class_3959.class_242.field_1348);
            if (hitResult.method_17783() != class_239.class_240.field_1332) {
                return;
            }
            pos = hitResult.method_17777().method_10093(hitResult.method_17780());
        }
        class_2680 state = world.method_8320(pos);

        BlockChangeActionType type;
        // An empty bucket removes a fluid, so the state from before use is logged as a break.
        if (this.field_7905 == class_3612.field_15906) { // empty bucket picks up a fluid
            type = ActionFactory.INSTANCE.blockBreakAction(world, pos, this.beforeState, player, null, "player");
        } else {
            // Otherwise the state after use is logged as the placed block.
            type = ActionFactory.INSTANCE.blockPlaceAction(world, pos, state, player, null, "player");
        }

        Ledger.getApi().logAction(type);
    }
}
