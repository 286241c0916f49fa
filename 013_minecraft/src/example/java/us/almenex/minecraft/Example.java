/*
 * Runs a tab-list TPS display end to end. It writes a header config, starts a dedicated server and
 * joins an operator and a non-operator, then prints their tab lists as commands run and ticks pass
 * at set durations. With an argument the program stops after the join printout. Without one it
 * relaunches itself in new JVMs with two other colours and waits for each.
 */
package us.almenex.minecraft;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Starts a dedicated server with the header colour "aqua", where Steve (an operator) and Alex join; both try /tabtps,
 * the server ticks at known speeds, and Steve switches the mode and the footer. Then the server is started again with
 * the colours "#FFAA00" and "blurple", showing only the join header.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // A relaunched child passes its colour as the first argument; the first run uses aqua.
        String colour = args.length > 0 ? args[0] : "aqua";
        Path configFile = Path.of("config/tab-tps.json");
        Files.createDirectories(configFile.getParent());
        Files.writeString(configFile, "{\"headerText\": \"Survival\", \"headerColor\": \"" + colour + "\"}");
        MinecraftServer server = MinecraftServer.dedicated();
        ClientPacketListener steveClient = new ClientPacketListener();
        ClientPacketListener alexClient = new ClientPacketListener();
        ServerPlayer steve = server.placeNewPlayer("Steve", Set.of(), steveClient);
        // Only Steve is made operator, so Alex's /tabtps toggle shows what a non-operator gets,
        // and Alex's footer is printed for comparison.
        server.getPlayerList().op(steve);
        ServerPlayer alex = server.placeNewPlayer("Alex", Set.of(), alexClient);
        System.out.println("headerColor " + colour + ", Steve's tab list on joining: header " + steveClient.tabListHeader + ", footer '" + steveClient.tabListFooter + "'");
        if (args.length > 0) {
            return;
        }

        command(server, alex, "/tabtps toggle");
        command(server, steve, "/tabtps toggle");
        // That is 100 ticks given 30_000_000 ns each, then 20 ticks given 100_000_000 ns, as the
        // printed label says.
        ticks(server, 120, 100, 30_000_000L, 100_000_000L);
        System.out.println("after 120 ticks (100 of 30 ms, then 100 ms): Steve's footer " + steveClient.tabListFooter + "; Alex's footer '" + alexClient.tabListFooter + "'");
        command(server, steve, "/tabtps mode");
        ticks(server, 20, 0, 100_000_000L, 100_000_000L);
        System.out.println("20 more ticks of 100 ms: Steve's footer " + steveClient.tabListFooter);
        command(server, steve, "/tabtps toggle");
        System.out.println("Steve's tab list now: header '" + steveClient.tabListHeader + "', footer '" + steveClient.tabListFooter + "'");

        for (String other : List.of("#FFAA00", "blurple")) {
            List<String> restart = new ArrayList<>();
            // Rebuilds the current launch: the running java command, its JVM options, the same
            // class path, and this class with the new colour as its only argument, which makes the
            // child stop after its join printout.
            restart.add(ProcessHandle.current().info().command().orElseThrow());
            restart.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
            restart.addAll(List.of("-cp", System.getProperty("java.class.path"), Example.class.getName(), other));
            new ProcessBuilder(restart).inheritIO().start().waitFor();
        }
    }

    private static void command(MinecraftServer server, ServerPlayer player, String command) {
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
        // Prints the player's last message, so each command is expected to leave at least one
        // message for the player.
        System.out.println(player.getName().getString() + " types " + command + ": " + player.messages.getLast().getString());
    }

    /**
     * Runs count ticks, passing fastNanos for the first fastTicks ticks and slowNanos for the
     * rest; with fastTicks 0, every tick gets slowNanos.
     */
    private static void ticks(MinecraftServer server, int count, int fastTicks, long fastNanos, long slowNanos) {
        for (int tick = 0; tick < count; tick++) {
            server.tickServer(tick < fastTicks ? fastNanos : slowNanos);
        }
    }
}
