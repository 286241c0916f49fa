// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): profile, inventory, abilities, hands, dropping, and the
// game's handling of a click on a block or in the air.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    public class_1703 field_7512 = new class_1703();
    /** Each message shown to the player, in order. */
    public final List<String> messages = new ArrayList<>();

    protected class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.PLAYER, world);
        this.profile = profile;
    }

    public class_2561 method_5477() {
        return new class_5250(profile.getName());
    }

    /** The name the scoreboard knows the player by. */
    public String method_5820() {
        return profile.getName();
    }

    public GameProfile method_7334() {
        return profile;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public boolean method_7337() {
        return abilities.field_7477;
    }

    public class_1799 method_5998(class_1268 hand) {
        return inventory.method_5438(hand == class_1268.field_5808 ? inventory.selectedSlot : class_1661.OFF_HAND);
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        inventory.setStack(hand == class_1268.field_5808 ? inventory.selectedSlot : class_1661.OFF_HAND, stack);
    }

    /** Throws a stack out from the player's chest height. */
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.method_7960()) {
            return null;
        }
        // The throwRandomly and retainOwnership arguments are ignored, and the item gets no motion
        // or pickup delay. The game throws it forward and gives it a pickup delay.
        class_1542 entity = new class_1542(method_37908(), method_23317(), method_23318() + 1.32, method_23321(), stack);
        method_37908().method_8649(entity);
        return entity;
    }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        return method_7329(stack, false, retainOwnership);
    }

    /** Puts the stack into the inventory; whether all of it went in. */
    public boolean method_7270(class_1799 stack) {
        return inventory.method_7394(stack);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add((overlay ? "[action bar] " : "") + message.getString());
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        method_37908().playSound(sound, method_23317(), method_23318(), method_23321());
    }

    /** Host step: a click on a block; the block handles it first, else the held item is used on it. */
    public class_1269 interactBlock(class_1268 hand, class_3965 hit) {
        class_2680 state = method_37908().method_8320(hit.method_17777());
        class_1269 result = state.method_26204().method_9534(state, method_37908(), hit.method_17777(), this, hand, hit);
        if (result.method_23665() || method_5998(hand).method_7960()) {
            return result;
        }
        return method_5998(hand).method_7909().method_7884(new class_1838(this, hand, hit));
    }

    /** Host step: a click in the air with the held item, which leaves the stack the item gives back in the hand. */
    public class_1269 interactItem(class_1268 hand) {
        class_1271<class_1799> result = method_5998(hand).method_7909().method_7836(method_37908(), this, hand);
        setStackInHand(hand, result.value());
        return result.method_5467();
    }
}
