package us.almenex.minecraft.animatedinventory;

/**
 * A snowman of the Christmas theme, placed at offsets from the inventory origin.
 */
public class WalkingSnowman {
	/**
	 * Offsets from the inventory origin, fixed at construction.
	 */
	private final int x_offset, y_offset;

	public WalkingSnowman(int x_offset, int y_offset) {
		this.x_offset = x_offset;
		this.y_offset = y_offset;
	}
}
