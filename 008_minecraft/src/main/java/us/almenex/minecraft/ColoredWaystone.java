/*
 * Read and write access to a waystone's color name, mixed into waystone block entities.
 */
package us.almenex.minecraft;

public interface ColoredWaystone {
    String lnm$getColor();
    void lnm$setColor(String color);
}
