// Stand-in for Minecraft's merchant entity (intermediary class_3988): its trading customer, and what follows a trade.
package net.minecraft;

public abstract class class_3988 extends class_1309 {
    private class_1657 customer;

    public class_3988(class_1299<? extends class_3988> type, class_1937 world) {
        super(type, world);
    }

    /** The player trading with this merchant, or null. */
    public class_1657 method_8257() {
        return customer;
    }

    public void setCustomer(class_1657 customer) {
        this.customer = customer;
    }

    /** Host step: the customer takes the offer's result; the merchant then does what follows a trade. */
    public void trade(class_1914 offer) {
        afterUsing(offer);
    }

    protected abstract void afterUsing(class_1914 offer);
}
