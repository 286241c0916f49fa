// Stand-in for Minecraft's trade offer (intermediary class_1914): a price multiplier, a demand bonus and a special price.
package net.minecraft;

public class class_1914 {
    private int field_18676;
    private final int priceMultiplier;
    private final int demandBonus;

    public class_1914(int priceMultiplier, int demandBonus) {
        this.priceMultiplier = priceMultiplier;
        this.demandBonus = demandBonus;
    }

    public void setSpecialPrice(int specialPrice) {
        this.field_18676 = specialPrice;
    }

    public int getSpecialPrice() {
        return field_18676;
    }

    public int getPriceMultiplier() {
        return priceMultiplier;
    }

    public int getDemandBonus() {
        return demandBonus;
    }
}
