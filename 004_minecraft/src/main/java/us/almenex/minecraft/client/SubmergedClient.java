/*
 * Client-side startup: when the client mod initializes, it binds a renderer factory to the mod's
 * block entity type. It then calls the register method of each client handler in turn, once.
 */
package us.almenex.minecraft.client;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;

import us.almenex.minecraft.lnm.submerged.SubmergedRegistry;
import us.almenex.minecraft.lnm.submerged.client.CombineSuppressKey;
import us.almenex.minecraft.lnm.submerged.client.SubmergedBreakingOverlayHandler;
import us.almenex.minecraft.lnm.submerged.client.SubmergedHostRenderer;
import us.almenex.minecraft.lnm.submerged.client.SubmergedOutlineHandler;
import us.almenex.minecraft.lnm.submerged.client.SubmergedSignEditHandler;

public class SubmergedClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		// The constructor reference is a provider the game calls later with its render context, so
		// no renderer is built at this point.
		BlockEntityRenderers.register(SubmergedRegistry.BLOCK_ENTITY_TYPE, SubmergedHostRenderer::new);
		SubmergedOutlineHandler.register();
		SubmergedBreakingOverlayHandler.register();
		CombineSuppressKey.register();
		SubmergedSignEditHandler.register();
	}
}
