// Stand-in for Minecraft's furnace block entity: burns fuel to smelt its input into its result, lighting the furnace while it burns.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FurnaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import java.util.Map;

public class FurnaceBlockEntity extends BaseContainerBlockEntity {
    public static final int SLOT_INPUT = 0;
    public static final int SLOT_FUEL = 1;
    public static final int SLOT_RESULT = 2;
    /** The smelting recipes and burn times the stand-in knows. */
    private static final Map<Item, Item> SMELTING = Map.of(Items.RAW_IRON, Items.IRON_INGOT);
    /**
     * Only raw iron smelts and only coal burns here, while Minecraft uses smelting recipes and its
     * full fuel table.
     */
    private static final Map<Item, Integer> FUEL = Map.of(Items.COAL, 1600);
    private static final int COOKING_TIME = 200;

    private final NonNullList<ItemStack> items = NonNullList.withSize(3, ItemStack.EMPTY);
    private int litTimeRemaining;
    private int cookingTimer;

    public FurnaceBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.FURNACE, pos, state);
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.furnace");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return new FurnaceMenu(containerId, inventory, this);
    }

    private boolean canBurn() {
        Item result = SMELTING.get(items.get(SLOT_INPUT).getItem());
        ItemStack output = items.get(SLOT_RESULT);
        return result != null && (output.isEmpty() || output.is(result) && output.getCount() < output.getMaxStackSize());
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, FurnaceBlockEntity furnace) {
        boolean wasLit = furnace.litTimeRemaining > 0;
        if (wasLit) {
            furnace.litTimeRemaining--;
        }
        ItemStack fuel = furnace.items.get(SLOT_FUEL);
        if (furnace.litTimeRemaining == 0 && FUEL.containsKey(fuel.getItem()) && furnace.canBurn()) {
            furnace.litTimeRemaining = FUEL.get(fuel.getItem());
            // Minecraft also leaves the fuel's remainder, such as an empty bucket, but this stub
            // only shrinks the stack.
            fuel.shrink(1);
        }
        if (furnace.litTimeRemaining > 0 && furnace.canBurn()) {
            if (++furnace.cookingTimer == COOKING_TIME) {
                furnace.cookingTimer = 0;
                ItemStack input = furnace.items.get(SLOT_INPUT);
                Item result = SMELTING.get(input.getItem());
                input.shrink(1);
                ItemStack output = furnace.items.get(SLOT_RESULT);
                if (output.isEmpty()) {
                    furnace.items.set(SLOT_RESULT, new ItemStack(result));
                } else {
                    output.grow(1);
                }
            }
        } else {
            // Minecraft zeroes progress only when lit but unable to smelt, and winds it back by
            // two each unlit tick; here it drops to zero either way.
            furnace.cookingTimer = 0;
        }
        boolean lit = furnace.litTimeRemaining > 0;
        if (wasLit != lit) {
            level.setBlock(pos, state.setValue(FurnaceBlock.LIT, lit), Block.UPDATE_ALL);
        }
        furnace.setChanged();
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        litTimeRemaining = input.getIntOr("lit_time_remaining", 0);
        cookingTimer = input.getIntOr("cooking_time_spent", 0);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putInt("lit_time_remaining", litTimeRemaining);
        output.putInt("cooking_time_spent", cookingTimer);
    }
}
