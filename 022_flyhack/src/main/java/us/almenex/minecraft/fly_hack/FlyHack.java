package us.almenex.minecraft.fly_hack;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("fly_hack")
public final class FlyHack {
    public static final String MODID = "fly_hack";
    private static KeyMapping JUMP_KEY;

    public FlyHack(final FMLJavaModLoadingContext fmlJavaModLoadingContext) {
        RegisterKeyMappingsEvent.BUS.addListener(FlyHack::registerKeys);
        TickEvent.ClientTickEvent.Post.BUS.addListener(FlyHack::onClientTick);
    }

    private static void registerKeys(final RegisterKeyMappingsEvent event) {
        JUMP_KEY = new KeyMapping(
                "key.fly_hack.jump",
                InputConstants.UNKNOWN.getValue(),
                KeyMapping.Category.MOVEMENT
        );
        event.register(JUMP_KEY);
    }

    private static void onClientTick(final TickEvent.ClientTickEvent.Post event) {
        if (JUMP_KEY == null) {
            return;
        }

        final Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) {
            return;
        }

        if (JUMP_KEY.isDown()) {
            mc.player.jumpFromGround();
        }
    }
}
