/*
 * Fabric server mod that, about once a second, writes TPS and MSPT readings into the tab-list
 * footer of each player who has turned it on, under a configured header. onInitialize loads the
 * config first and then hooks the end-of-tick, command-registration and join events, so
 * buildHeader always has a config to read. Every 20th tick the tick handler reads the server's
 * tick-time buffer, picks the instant or averaged MSPT per player, colors it on a green-yellow-red
 * gradient and sends a tab list packet. Two UUID-keyed maps, changed only by the /tabtps
 * subcommands, hold the per-player state.
 */
package us.almenex.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.protocol.game.ClientboundTabListPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TabTPS implements ModInitializer {
    public static final String MOD_ID = "tab-tps";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private int tickCounter = 0;
    private TabTPSConfig config;

    // Per-player toggle and mode
    private final Map<UUID, Boolean> enabled = new HashMap<>();
    /**
     * A missing entry means instant mode, just as a missing entry in enabled means off; being
     * keyed by UUID, both choices outlast a reconnect while the server runs.
     */
    private final Map<UUID, Boolean> useAverage = new HashMap<>();

    @Override
    public void onInitialize() {
        LOGGER.info("[TabTPS] Initialized");
        config = TabTPSConfig.load();

        ServerTickEvents.END_SERVER_TICK.register(this::onServerTick);

        // Register /tabtps toggle and /tabtps mode command
        CommandRegistrationCallback.EVENT.register(this::registerCommands);

        // Send the configured header with an empty footer when a player joins
        ServerPlayConnectionEvents.JOIN
                .register((handler, sender, server) -> {
                    // Every joining player gets the header, whether or not they have the footer
                    // enabled.
                    handler.send(new ClientboundTabListPacket(buildHeader(), Component.empty()));
                });
    }

    private void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher,
                                  CommandBuildContext registry,
                                  Commands.CommandSelection env) {
        // Only sources with gamemaster permission see the command; neither subcommand takes
        // arguments.
        dispatcher.register(Commands.literal("tabtps")
                .requires(src -> src.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))
                .then(Commands.literal("toggle")
                        .executes(this::toggle)
                )
                .then(Commands.literal("mode")
                        .executes(this::mode)
                )
        );
    }

    private int toggle(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer player = ctx.getSource().getPlayer();
        // The console and other non-player sources get 0 and change nothing.
        if (player == null) return 0;

        // The default is false, so a player's first toggle turns the display on.
        boolean current = enabled.getOrDefault(player.getUUID(), false);
        boolean newState = !current;
        enabled.put(player.getUUID(), newState);

        // Clear the tab display immediately when toggled off
        if (!newState) {
            // The tick loop skips disabled players, so without this packet their last footer would
            // stay on screen.
            player.connection.send(new ClientboundTabListPacket(Component.empty(), Component.empty()));
        }

        player.sendSystemMessage(Component.literal(
                "§7TabTPS is now " + (newState ? "§aENABLED" : "§cDISABLED")
        ), false);

        return 1;
    }

    private int mode(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer player = ctx.getSource().getPlayer();
        if (player == null) return 0;

        // The default is false, so the first use switches to AVERAGE.
        boolean current = useAverage.getOrDefault(player.getUUID(), false);
        useAverage.put(player.getUUID(), !current);

        player.sendSystemMessage(Component.literal(
                "§7TabTPS mode set to " + (!current ? "§aAVERAGE" : "§bINSTANT")
        ), false);

        return 1;
    }

    private void onServerTick(MinecraftServer server) {
        tickCounter++;
        // At 20 TPS this pass runs about once per second.
        if (tickCounter % 20 != 0) return;

        List<ServerPlayer> players = server.getPlayerList().getPlayers();
        // The header is built once per pass and shared by every packet sent in it.
        MutableComponent header = buildHeader();

        for (ServerPlayer player : players) {
            boolean isEnabled = enabled.getOrDefault(player.getUUID(), false);
            if (!isEnabled) continue;

            boolean avg = useAverage.getOrDefault(player.getUUID(), false);
            double mspt = avg ? getAverageMSPT(server) : getCurrentMSPT(server);
            // The cap keeps fast ticks from showing more than 20, for example 40 ms gives 25,
            // shown as 20.00, while 62.5 ms gives 16.00; 0 ms divides to infinity and is also
            // capped to 20.
            double tps = Math.min(1000.0 / mspt, 20.0);

            // Gradient color (green > yellow > red)
            int rgb = getGradientRgb(mspt);

            MutableComponent footer = Component.empty()
                    .append(Component.literal("TPS: ").withStyle(ChatFormatting.GRAY))
                    .append(Component.literal(String.format("%.2f", tps))
                            .setStyle(Style.EMPTY.withColor(TextColor.fromRgb(rgb))))
                    .append(Component.literal(" | ").withStyle(ChatFormatting.DARK_GRAY))
                    .append(Component.literal("MSPT: ").withStyle(ChatFormatting.GRAY))
                    .append(Component.literal(String.format("%.2f", mspt))
                            .setStyle(Style.EMPTY.withColor(TextColor.fromRgb(rgb))));

            // The packet sets header and footer together, so each update also resends the header.
            player.connection.send(new ClientboundTabListPacket(header, footer));
        }
    }

    private MutableComponent buildHeader() {
        if (config.headerText == null || config.headerText.isEmpty())
            return Component.empty();

        MutableComponent header = Component.literal(config.headerText);

        // First try vanilla ChatFormatting name (e.g. "red", "aqua", "gold")
        ChatFormatting named = ChatFormatting.getByName(config.headerColor);
        // A name that ChatFormatting does not know falls through to hex parsing.
        if (named != null) {
            header.withStyle(named);
        } else {
            // Otherwise treat as hex RGB (e.g. "#FFAA00" or "0xFFAA00")
            try {
                // Integer.decode accepts a leading "#" or "0x", so "#FFAA00" and "0xFFAA00" both
                // give 0xFFAA00; plain digits are read as decimal.
                header.setStyle(Style.EMPTY.withColor(
                        TextColor.fromRgb(Integer.decode(config.headerColor))
                ));
            } catch (NumberFormatException e) {
                LOGGER.warn("[TabTPS] Invalid headerColor '{}' in config, falling back to red", config.headerColor);
                header.withStyle(ChatFormatting.RED);
            }
        }

        return header;
    }

    private double getCurrentMSPT(MinecraftServer server) {
        long[] tickTimes = server.getTickTimesNanos();
        // The server fills this buffer as a ring; the newest tick sits in the slot of its tick count.
        long lastTickNanos = tickTimes[server.getTickCount() % tickTimes.length];
        return lastTickNanos / 1_000_000.0;
    }

    private double getAverageMSPT(MinecraftServer server) {
        long[] tickTimes = server.getTickTimesNanos();
        long total = 0;
        for (long tickNanos : tickTimes) total += tickNanos;
        // Every slot in the buffer counts equally, so the result is the mean over the whole buffer
        // window rather than a recent subset.
        return total / (double) tickTimes.length / 1_000_000.0;
    }

    private int getGradientRgb(double mspt) {
        // Normalize MSPT into 0.0–1.0 range (20ms = good, 50ms = bad)
        double t = Math.min(1.0, Math.max(0.0, (mspt - 20.0) / 30.0));
        int r, g, b;

        // Smooth gradient: green → yellow → red
        if (t < 0.5) {
            r = (int) (t * 2.0 * 255);
            g = 255;
        } else {
            r = 255;
            // For 42.5 ms, t = 0.75, which gives g = 127 and the orange 0xFF7F00; t = 1 gives pure
            // red 0xFF0000.
            g = (int) ((1.0 - (t - 0.5) * 2.0) * 255);
        }

        b = 0;
        // Each channel lies in 0 to 255, so the shifts place red in bits 16 to 23 and green in
        // bits 8 to 15 without overlap.
        return (r << 16) | (g << 8) | b;
    }
}
