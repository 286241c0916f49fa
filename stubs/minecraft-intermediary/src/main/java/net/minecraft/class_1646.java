// Stand-in for Minecraft's villager (intermediary class_1646): a click opens trading with the player.
package net.minecraft;

public class class_1646 extends class_3988 {
    /** Declared for the mixins that shadow them; the stand-in does not use them. */
    private class_1657 field_18530;
    private int field_19427;

    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
    }

    /** Whether this is the client's copy of the villager. */
    public boolean method_38069() {
        return method_37908().field_9236;
    }

    /** Host step: a player clicks the villager, which starts trading with them. */
    public class_1269 interactMob(class_1657 player, class_1268 hand) {
        // Minecraft may refuse; this stub always starts trading.
        setCustomer(player);
        return class_1269.field_5812;
    }

    @Override
    protected void afterUsing(class_1914 offer) {
    }
}
