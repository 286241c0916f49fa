/*
 * Fabric mod entrypoint whose only startup work is loading LimitlessBannersConfig, the limit value
 * that both banner mixins read through get().
 */
package us.almenex.minecraft.limitlessbanners;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The main entrypoint of LimitlessBanners.
 */
public class LimitlessBanners implements ModInitializer {

	public static final Logger LOGGER = LoggerFactory.getLogger("limitless-banners");

	@Override
	public void onInitialize() {
		LimitlessBannersConfig.load();
	}
}
