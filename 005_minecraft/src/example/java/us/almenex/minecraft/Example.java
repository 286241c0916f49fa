package us.almenex.minecraft;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Starts without a config, then restarts with seeds set for some dimensions; each start asks four worlds of seed 12345 for their seed. */
public class Example {
    public static void main(String[] args) throws Exception {
        Path config = Path.of("config", "seeded-dimensions.json");
        // Without arguments this is the first run, so the config is removed and the start sees
        // none.
        if (args.length == 0) {
            Files.deleteIfExists(config);
        }
        MinecraftServer server = new MinecraftServer();
        System.out.println("start with config " + Files.readString(config));
        for (String dimension : new String[] {"overworld", "the_nether", "the_end", "deep_dark"}) {
            // Every dimension is built with seed 12345, so any other printed seed comes from the
            // config. deep_dark is never named in the config.
            class_3218 world = new class_3218(server, new class_5321<class_1937>(new class_2960("minecraft", "dimension"), new class_2960("minecraft", dimension)), 12345L);
            System.out.println("  minecraft:" + dimension + " seed " + world.method_8412());
        }
        if (args.length == 0) {
            // The config uses a number, the word "default" and a numeric string, so each value
            // form is shown on the second start.
            Files.writeString(config, "{\"minecraft:overworld\": 42, \"minecraft:the_nether\": \"default\", \"minecraft:the_end\": \"777\"}");
            // The restarted run gets the "restart" argument, so it keeps its config and does not
            // restart again.
            restart();
        }
    }

    /** Runs this example again in a new game process, with the same agent and classpath. */
    private static void restart() throws Exception {
        List<String> command = new ArrayList<>(List.of(ProcessHandle.current().info().command().orElseThrow()));
        // The JVM input arguments carry options such as -javaagent, so the new process runs with
        // the same agent.
        command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
        command.addAll(List.of("-cp", System.getProperty("java.class.path"), Example.class.getName(), "restart"));
        // Waiting for the child keeps its output after this run's output and delays this run's
        // exit until the child finishes.
        new ProcessBuilder(command).inheritIO().start().waitFor();
    }
}
