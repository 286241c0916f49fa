// Stand-in for Minecraft's trade offer (intermediary class_1914): what is paid, a price multiplier, a demand bonus and a special price.
package net.minecraft;

public class class_1914 {
    private int field_18676;
    private final float priceMultiplier;
    private final int demandBonus;
    private final class_1799 firstBuyItem;
    private final class_1799 secondBuyItem;

    public class_1914(float priceMultiplier, int demandBonus) {
        this.priceMultiplier = priceMultiplier;
        this.demandBonus = demandBonus;
        this.firstBuyItem = class_1799.field_8037;
        this.secondBuyItem = class_1799.field_8037;
    }

    /** An offer paid for with one or two stacks. */
    public class_1914(class_1799 firstBuyItem, class_1799 secondBuyItem) {
        this.priceMultiplier = 0;
        this.demandBonus = 0;
        this.firstBuyItem = firstBuyItem;
        this.secondBuyItem = secondBuyItem;
    }

    public class_1799 method_19272() {
        return firstBuyItem;
    }

    public class_1799 method_8247() {
        return secondBuyItem;
    }

    public void setSpecialPrice(int specialPrice) {
        this.field_18676 = specialPrice;
    }

    public int getSpecialPrice() {
        return field_18676;
    }

    public float getPriceMultiplier() {
        return priceMultiplier;
    }

    public int getDemandBonus() {
        return demandBonus;
    }
}
