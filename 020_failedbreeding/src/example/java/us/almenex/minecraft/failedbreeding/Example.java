/*
 * Shows failed breeding on a server. A deleted config is rewritten at start-up and printed; then,
 * for each fail chance, the file is overwritten and resources reloaded before two cows in love
 * breed, and the offspring count, cooldowns, love state and particles are printed.
 */
package us.almenex.minecraft.failedbreeding;

import net.minecraft.class_1299;
import net.minecraft.class_1429;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

import java.nio.file.Files;
import java.nio.file.Path;

/** Starts a server without a config, then breeds two cows with a fail chance of 1.0 and of 0.0, reloading the data in between. */
public class Example {
    public static void main(String[] args) throws Exception {
        Path config = Path.of("config", "failed-breeding.json");
        Files.deleteIfExists(config);
        MinecraftServer server = new MinecraftServer();
        // Reading succeeds only because starting the server wrote the default file.
        System.out.println("config written at start: " + Files.readString(config).replaceAll("\\s+", " "));

        class_3218 world = new class_3218(server, new class_5321<class_1937>(new class_2960("minecraft", "dimension"), new class_2960("minecraft", "overworld")), 1L);
        class_1299<class_1429> cow = new class_1299<>(class_1429::new, 0.9f);
        for (String chance : new String[] {"1.0", "0.0"}) {
            Files.writeString(config, "{\"failChance\": " + chance + "}");
            // The new chance takes effect only through this reload.
            server.reloadResources();
            class_1429 mother = cow.method_5883(world);
            class_1429 father = cow.method_5883(world);
            mother.setLoveTicks(600);
            father.setLoveTicks(600);
            // Cleared so the counts printed below come from this breeding alone.
            world.entities().clear();
            world.particles.clear();
            mother.breed(world, father);
            System.out.println("bred with failChance " + chance + ": offspring " + world.entities().size()
                    + ", parents' cooldown " + mother.getBreedingAge() + "/" + father.getBreedingAge()
                    + ", in love " + mother.isInLove() + "/" + father.isInLove() + ", particles " + world.particles.size());
            world.particles.forEach(p -> System.out.println("  particle " + p));
        }
    }
}
