// Stand-in for Minecraft's ItemUsageContext (intermediary class_1838): who used which stack on which block face.
package net.minecraft;

/**
 * Takes world and stack from the player, so its player is never null, unlike Minecraft's, which
 * may lack one.
 */
public class class_1838 {
    private final class_1657 player;
    private final class_1268 hand;
    private final class_3965 hit;
    private final class_1937 world;
    private final class_1799 stack;

    public class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
        this.player = player;
        this.hand = hand;
        this.hit = hit;
        this.world = player.method_37908();
        this.stack = player.method_5998(hand);
    }

    protected class_1838(class_1838 other) {
        this(other.player, other.hand, other.hit);
    }

    public class_1799 method_8041() {
        return stack;
    }

    public class_1937 method_8045() {
        return world;
    }

    public class_1657 method_8036() {
        return player;
    }

    public class_1268 getHand() {
        return hand;
    }

    public class_2338 method_8037() {
        return hit.method_17777();
    }

    public class_2350 method_8038() {
        return hit.method_17780();
    }

    public class_2350 method_8042() {
        return player.method_5755();
    }
}
