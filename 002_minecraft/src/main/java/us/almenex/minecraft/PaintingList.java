/*
 * Static table of the paintings to register, each with a path id and a size, read in order by
 * Paintings.register.
 */
package us.almenex.minecraft;

public class PaintingList {
    public static final PaintingDef[] PAINTINGS = {
            new PaintingDef("lnm_car_sunset",     32, 32),
            new PaintingDef("lnm_logo",           32, 32),
            new PaintingDef("lnm_beta_logo",      32, 32),
            new PaintingDef("kitty_cat",          16, 32),
            new PaintingDef("twiztid_dragon",     32, 16),
            new PaintingDef("twiztid_spooky",     16, 32),
            new PaintingDef("dxb_cat",            16, 16)
    };
    /**
     * Width and height are passed straight to the variant constructor; every listed value is 16 or
     * 32, for example 32 by 16 for twiztid_dragon.
     */
    public record PaintingDef(String id, int width, int height) {}
}
