/*
 * Mutable settings with defaults: coin and block toggles for each metal all on, stack caps of 50,
 * lastResetEpochDay starting at -1 and enableBetaJim off.
 */
package us.almenex.minecraft;

public class Config {

    public boolean enableCopper = true;
    public boolean enableSilver = true;
    public boolean enableGold = true;

    public boolean enableCopperBlock = true;
    public boolean enableSilverBlock = true;
    public boolean enableGoldBlock = true;

    public int maxCopperStack = 50;
    public int maxSilverStack = 50;
    public int maxGoldStack = 50;

    public long lastResetEpochDay = -1;
    public boolean enableBetaJim = false;
}
