// Stand-in for Minecraft's ender chest inventory: a player's own 27 slots, usable through the ender chest it was opened at.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.EnderChestBlockEntity;

public class PlayerEnderChestContainer extends SimpleContainer {
    private EnderChestBlockEntity activeChest;

    public PlayerEnderChestContainer() {
        super(27);
    }

    public void setActiveChest(EnderChestBlockEntity activeChest) {
        this.activeChest = activeChest;
    }

    @Override
    public boolean stillValid(Player player) {
        return (activeChest == null || activeChest.stillValid(player)) && super.stillValid(player);
    }
}
