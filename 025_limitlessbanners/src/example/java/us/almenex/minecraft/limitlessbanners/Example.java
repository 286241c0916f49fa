/*
 * Runs itself three times. The first run deletes config/limitless-banners.json and starts the
 * client, which writes the default, then writes limits of 8 and 20 and starts a child process for
 * each. Every run prints the config, the limit from LimitlessBannersConfig.get, the tooltip lines
 * of one ten-pattern banner and the layers BannerRenderer.submitPatterns drew. A child run, marked
 * by the argument restart, keeps the file and starts no further runs.
 */
package us.almenex.minecraft.limitlessbanners;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BannerRenderer;
import net.minecraft.world.level.block.entity.BannerPatternLayers;

import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Starts without a config, then restarts with a limit of 8 and of 20; each start shows and draws a banner of 10 patterns. */
public class Example {
    public static void main(String[] args) throws Exception {
        Path config = Path.of("config", "limitless-banners.json");
        // Only the first run deletes the config; a child run must keep the limit its parent just
        // wrote.
        if (args.length == 0) {
            Files.deleteIfExists(config);
        }
        // Constructing the client loads the config and writes a missing one, so the read below
        // finds the file.
        new Minecraft();
        System.out.println("start with config " + Files.readString(config).replaceAll("\\s+", " ") + ": limit " + LimitlessBannersConfig.get());
        List<BannerPatternLayers.Layer> layers = new ArrayList<>();
        String[] colors = {"red", "blue", "white", "black", "lime"};
        for (int i = 0; i < 10; i++) {
            // i % 5 cycles the colours, so patterns 0 and 5 are both red.
            layers.add(new BannerPatternLayers.Layer("stripe_" + i, colors[i % colors.length]));
        }
        BannerPatternLayers banner = new BannerPatternLayers(layers);
        List<String> tooltip = new ArrayList<>();
        banner.addToTooltip(tooltip::add);
        System.out.println("  tooltip of a banner with 10 patterns, " + tooltip.size() + " lines: " + tooltip);
        List<String> submitted = new ArrayList<>();
        BannerRenderer.submitPatterns(banner, submitted);
        // One submitted entry is left out of the count, just as shownAndDrawn does in the tests.
        System.out.println("  renderer drew " + (submitted.size() - 1) + " layers: " + submitted);
        if (args.length == 0) {
            for (int limit : new int[] {8, 20}) {
                Files.writeString(config, "{\"limit\": " + limit + "}");
                // Each restart waits for its child to exit, so the output of the 8 and 20 runs
                // appears in order.
                restart();
            }
        }
    }

    /** Runs this example again in a new game process, with the same agent and classpath. */
    private static void restart() throws Exception {
        // Reuses the running java executable and its JVM input arguments so the child starts like
        // this process; orElseThrow fails the run if the executable cannot be reported.
        List<String> command = new ArrayList<>(List.of(ProcessHandle.current().info().command().orElseThrow()));
        command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
        // The trailing restart argument makes args.length nonzero in the child.
        command.addAll(List.of("-cp", System.getProperty("java.class.path"), Example.class.getName(), "restart"));
        // inheritIO sends the child's output to this console.
        new ProcessBuilder(command).inheritIO().start().waitFor();
    }
}
