package us.almenex.minecraft.nodiscounts;

import net.minecraft.class_1914;

/** A trade offer with a price multiplier of 0.05 and a demand bonus of 3 is given two special prices. */
public class Example {
    public static void main(String[] args) {
        class_1914 offer = new class_1914(0.05f, 3);
        // Both negative special prices are stored as 0.
        for (int specialPrice : new int[] {-5, -12}) {
            offer.setSpecialPrice(specialPrice);
            System.out.println("special price " + specialPrice + " given, offer keeps " + offer.getSpecialPrice());
        }
        System.out.println("price multiplier: " + offer.getPriceMultiplier());
        System.out.println("demand bonus: " + offer.getDemandBonus());
    }
}
