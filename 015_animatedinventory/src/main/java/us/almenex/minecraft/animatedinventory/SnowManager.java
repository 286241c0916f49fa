package us.almenex.minecraft.animatedinventory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

/**
 * Holds the falling snowflakes of the Christmas theme, in coordinates relative to the inventory
 * origin over the 176x166 background.
 */
public class SnowManager {
	/**
	 * Each flake is {x, y} in pixels from the inventory origin.
	 */
	private final List<double[]> snowFlakes = new ArrayList<>();
	private final Random random = new Random();

	/**
	 * Adds the given number of flakes along the top edge, at random x.
	 */
	public void createTopSnowFall(int amount) {
		for (int i = 0; i < amount; i++) {
			snowFlakes.add(new double[]{random.nextInt(176), 0});
		}
	}

	/**
	 * Each flake falls one pixel and drifts up to half a pixel sideways; flakes past the bottom edge
	 * are removed.
	 */
	public void stepSnowFall() {
		Iterator<double[]> iterator = snowFlakes.iterator();
		while (iterator.hasNext()) {
			double[] flake = iterator.next();
			// Drift lies in [-0.5, 0.5) each step.
			flake[0] += random.nextDouble() - 0.5;
			flake[1] += 1;
			if (flake[1] >= 166) {
				// Removing through the iterator avoids ConcurrentModificationException; a flake
				// lasts 166 steps.
				iterator.remove();
			}
		}
	}

	public void renderSnowFall(GuiGraphicsExtractor context, int x, int y) {
		for (double[] flake : snowFlakes) {
			// Positions are truncated to whole pixels; each flake is a 1x1 texture.
			context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/christmas/snowflake.png"), x + (int) flake[0], y + (int) flake[1], 0.0F, 0.0F, 1, 1, 1, 1);
		}
	}
}
