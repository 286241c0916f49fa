/*
 * Drives an anvil screen with no real game behind it: it builds a client, player and anvil menu,
 * puts two damaged swords in the inputs, then draws frames at chosen mouse positions and sends
 * clicks. After each step it prints what the frame drew, next to the menu's cost and
 * AnvilSwapper.swapped_position_exp_cost, so the output shows how the swap button changes the slot
 * contents and both costs.
 */
package us.almenex.minecraft.anvilswapper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Opens an anvil holding a sword with 12 damage before one with 45, draws frames with the mouse off, on and clicking
 * the swap button (at 5,46 from the anvil's corner), then clicks elsewhere.
 */
public class Example {
    public static void main(String[] args) {
        Minecraft client = new Minecraft();
        client.level = new ClientLevel();
        client.player = new LocalPlayer(client.level, "Steve");
        client.gameMode = new MultiPlayerGameMode();
        AnvilMenu menu = new AnvilMenu(1, client.player.getInventory());
        client.player.containerMenu = menu;
        AnvilScreen screen = new AnvilScreen(menu, client.player.getInventory(), Component.translatable("container.repair"));
        client.setScreen(screen);
        menu.getSlot(0).set(sword(12));
        menu.getSlot(1).set(sword(45));
        // The swapped cost is read straight after the slots are filled, with no frame drawn yet,
        // so the printed value comes from setting the slots alone.
        System.out.println("inputs damaged 12 and 45: cost " + menu.getCost() + ", swapped cost " + AnvilSwapper.swapped_position_exp_cost);

        // The first term is the left edge of a 176-wide panel centred on the screen, and 5 is the
        // button's offset from that edge. The extra 9 points inside the button rather than at its
        // corner. The next line does the same with 166 and 46.
        int buttonX = (screen.width - 176) / 2 + 5 + 9;
        int buttonY = (screen.height - 166) / 2 + 46 + 9;
        frame("mouse away", screen, 0, 0);
        frame("mouse on the button", screen, buttonX, buttonY);
        // A left click (button 0) on the button swaps the inputs, so the damages printed next come
        // out as 45 and 12.
        screen.mouseClicked(new MouseButtonEvent(buttonX, buttonY, 0), false);
        frame("left click on the button", screen, buttonX, buttonY);
        System.out.println("inputs now damaged " + menu.getSlot(0).getItem().getDamageValue() + " and " + menu.getSlot(1).getItem().getDamageValue()
                + ": cost " + menu.getCost() + ", swapped cost " + AnvilSwapper.swapped_position_exp_cost);
        frame("mouse on the button", screen, buttonX, buttonY);
        // A click at the screen corner is away from the button, so the inputs keep their order, as
        // the next print shows.
        screen.mouseClicked(new MouseButtonEvent(0, 0, 0), false);
        frame("left click elsewhere", screen, 0, 0);
        System.out.println("inputs still damaged " + menu.getSlot(0).getItem().getDamageValue() + " and " + menu.getSlot(1).getItem().getDamageValue());
        // With an ingot in the second slot there is no second sword to swap in, and the printed
        // swapped cost shows what that pair gives.
        menu.getSlot(1).set(new ItemStack(Items.IRON_INGOT));
        System.out.println("second input an iron ingot: swapped cost " + AnvilSwapper.swapped_position_exp_cost);
    }

    private static ItemStack sword(int damage) {
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        sword.setDamageValue(damage);
        return sword;
    }

    /**
     * Draws one frame into a fresh GuiGraphicsExtractor at the given mouse position and prints
     * what it recorded, including which button texture was used.
     */
    private static void frame(String step, AnvilScreen screen, int mouseX, int mouseY) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(screen.width, screen.height);
        screen.extractRenderState(graphics, mouseX, mouseY, 0);
        System.out.println(step + ": " + graphics.drawn);
    }
}
