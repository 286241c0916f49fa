// Stand-in for Minecraft's server player: its connection, its menus, and the action bar messages sent to it.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode;
    public ServerGamePacketListenerImpl connection;
    /** Messages shown above the hotbar. */
    public final List<Component> overlayMessages = new ArrayList<>();
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
        this.gameMode = new ServerPlayerGameMode(this);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) level;
    }

    /** A message in the chat, or above the hotbar. */
    public void sendSystemMessage(Component message, boolean overlay) {
        if (overlay) {
            sendOverlayMessage(message);
        } else {
            sendSystemMessage(message);
        }
    }

    /** The player as the source of the commands it types: operators have the top level. */
    public CommandSourceStack createCommandSourceStack() {
        // Every operator gets level 4 here; Minecraft uses the level stored for that operator.
        return new CommandSourceStack(this, new PermissionSet(server.getPlayerList().isOp(this) ? 4 : 0));
    }

    public void sendOverlayMessage(Component message) {
        overlayMessages.add(message);
    }

    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        return OptionalInt.of(containerCounter);
    }

    /** Closes the open menu once it is no longer valid. */
    public void tick() {
        if (containerMenu != null && !containerMenu.stillValid(this)) {
            closeContainer();
        }
    }
}
