// Stand-in for Minecraft's compound container: two containers seen as one, the first one's slots first.
package net.minecraft.world;

import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * With no getMaxStackSize override, this stub reports the interface default of 99, unlike
 * Minecraft, where the compound reports the first container's limit.
 */
public class CompoundContainer implements Container {
    private final Container first;
    private final Container second;

    public CompoundContainer(Container first, Container second) {
        this.first = first;
        this.second = second;
    }

    private Container at(int slot) {
        return slot < first.getContainerSize() ? first : second;
    }

    private int local(int slot) {
        return slot < first.getContainerSize() ? slot : slot - first.getContainerSize();
    }

    @Override
    public int getContainerSize() {
        return first.getContainerSize() + second.getContainerSize();
    }

    @Override
    public boolean isEmpty() {
        return first.isEmpty() && second.isEmpty();
    }

    @Override
    public ItemStack getItem(int slot) {
        return at(slot).getItem(local(slot));
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        return at(slot).removeItem(local(slot), amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return at(slot).removeItemNoUpdate(local(slot));
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        at(slot).setItem(local(slot), stack);
    }

    @Override
    public void setChanged() {
        first.setChanged();
        second.setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        return first.stillValid(player) && second.stillValid(player);
    }

    @Override
    public void clearContent() {
        first.clearContent();
        second.clearContent();
    }

    @Override
    public void startOpen(ContainerUser user) {
        first.startOpen(user);
        second.startOpen(user);
    }

    @Override
    public void stopOpen(ContainerUser user) {
        first.stopOpen(user);
        second.stopOpen(user);
    }
}
