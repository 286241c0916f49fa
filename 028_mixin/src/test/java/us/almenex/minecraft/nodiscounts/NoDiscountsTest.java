/*
 * Checks that a class_1914 offer keeps a special price of 0 whatever negative value is set. It
 * must also report a price multiplier and demand bonus of 0, even though it was built with 0.05
 * and 3.
 */
package us.almenex.minecraft.nodiscounts;

import net.minecraft.class_1914;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class NoDiscountsTest {
    @Test
    void tradeOffersNeverDiscount() {
        class_1914 offer = new class_1914(0.05f, 3);
        offer.setSpecialPrice(-5);
        assertEquals(0, offer.getSpecialPrice());
        offer.setSpecialPrice(-12);
        assertEquals(0, offer.getSpecialPrice());
        assertEquals(0.0f, offer.getPriceMultiplier());
        assertEquals(0, offer.getDemandBonus());
    }
}
