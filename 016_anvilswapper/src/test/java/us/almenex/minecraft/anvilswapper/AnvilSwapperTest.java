/*
 * Checks the anvil swap preview on a client. The swapped cost must follow the slot contents, the
 * button texture must follow hover, clicks and whether a cost has been captured, and only a left
 * click on the button may swap the inputs, once per click. It ends by filling an anvil menu that
 * belongs to a server player and checking that the static swapped cost stays where it was.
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
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AnvilSwapperTest {
    /**
     * Shared prefix of the button textures; each assertion adds a state name and looks for the
     * result among the drawn resources.
     */
    static final String BUTTON = "anvil-swapper:textures/gui/anvil-swapper-buttons/anvil_button_";

    @Test
    void previewLooksAndButtonSwapInputsOnlyWhenClickedOnIt() {
        Minecraft client = new Minecraft();
        client.level = new ClientLevel();
        client.player = new LocalPlayer(client.level, "Steve");
        client.gameMode = new MultiPlayerGameMode();
        AnvilMenu menu = new AnvilMenu(1, client.player.getInventory());
        client.player.containerMenu = menu;
        AnvilScreen screen = new AnvilScreen(menu, client.player.getInventory(), Component.empty());
        client.setScreen(screen);

        // While the second slot is empty, and again while it holds an ingot, the field reads
        // 99999999. Only a second sword gives a real value: 2, for putting the 12-damage sword
        // first.
        menu.getSlot(0).set(sword(45));
        assertEquals(99999999, AnvilSwapper.swapped_position_exp_cost);
        menu.getSlot(1).set(new ItemStack(Items.IRON_INGOT));
        assertEquals(99999999, AnvilSwapper.swapped_position_exp_cost);
        menu.getSlot(1).set(sword(12));
        assertEquals(2, AnvilSwapper.swapped_position_exp_cost);

        // Offsets 10 and 50 from the centred 176 by 166 panel fall inside the button, which sits
        // at 5,46.
        int x = (screen.width - 176) / 2 + 10;
        int y = (screen.height - 166) / 2 + 50;
        // The first frame has not yet captured the cost, so the plain texture shows. Later frames
        // show the _swap variants while the swapped order is cheaper, here 2 against the 5 that
        // the current order costs.
        assertTrue(frame(screen, 0, 0).contains(BUTTON + "unpressed.png"), "cost not yet captured");
        assertTrue(frame(screen, x, y).contains(BUTTON + "hovered_swap.png"));
        // A click at the corner misses the button: the frame turns to unpressed_swap and the
        // 45-damage sword stays in the first slot.
        screen.mouseClicked(new MouseButtonEvent(0, 0, 0), false);
        assertTrue(frame(screen, 0, 0).contains(BUTTON + "unpressed_swap.png"));
        assertEquals(45, menu.getSlot(0).getItem().getDamageValue());

        // Button 1 is a right click, which must not swap even on the button. A frame is drawn
        // before the slot is checked.
        screen.mouseClicked(new MouseButtonEvent(x, y, 1), false);
        frame(screen, x, y);
        assertEquals(45, menu.getSlot(0).getItem().getDamageValue());
        // A left click swaps the inputs: 12 and 45 trade slots, the pressed texture shows, and the
        // swapped cost becomes 5, the price of the old order.
        screen.mouseClicked(new MouseButtonEvent(x, y, 0), false);
        assertTrue(frame(screen, x, y).contains(BUTTON + "pressed.png"));
        assertEquals(12, menu.getSlot(0).getItem().getDamageValue());
        assertEquals(45, menu.getSlot(1).getItem().getDamageValue());
        assertEquals(5, AnvilSwapper.swapped_position_exp_cost);
        // Drawing again shows hovered without _swap, because the swapped order now costs more. The
        // slots stay put, so one click swaps only once.
        assertTrue(frame(screen, x, y).contains(BUTTON + "hovered.png"), "one click swaps once");
        assertEquals(12, menu.getSlot(0).getItem().getDamageValue());

        // Filling a menu built for a server player must leave the static field at 5.
        AnvilMenu serverMenu = new AnvilMenu(2, new MinecraftServer().placeNewPlayer("Alex", Set.of(), null).getInventory());
        serverMenu.getSlot(0).set(sword(30));
        serverMenu.getSlot(1).set(sword(60));
        assertEquals(5, AnvilSwapper.swapped_position_exp_cost, "no preview on the server");
    }

    private static ItemStack sword(int damage) {
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        sword.setDamageValue(damage);
        return sword;
    }

    private static String frame(AnvilScreen screen, int mouseX, int mouseY) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(screen.width, screen.height);
        screen.extractRenderState(graphics, mouseX, mouseY, 0);
        return graphics.drawn.toString();
    }
}
