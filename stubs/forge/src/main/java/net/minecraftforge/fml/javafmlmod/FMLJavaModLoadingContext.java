// Stand-in for Forge's loading context of a Java mod, handed to the @Mod class's constructor.
package net.minecraftforge.fml.javafmlmod;

/**
 * Empty here; Forge's context offers the mod's event bus.
 */
public class FMLJavaModLoadingContext {
}
