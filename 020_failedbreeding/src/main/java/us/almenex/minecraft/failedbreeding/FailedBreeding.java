/*
 * Loads the breeding config when the mod starts, then registers a synchronous reload listener that
 * loads it again on every reload. BreedingConfig.INSTANCE.failChance is therefore the shared value
 * that the breeding mixin reads on each breed call, and edits take effect without a restart.
 */
package us.almenex.minecraft.failedbreeding;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

public class FailedBreeding implements ModInitializer {

    @Override
    public void onInitialize() {
        // Initial load, so the config is read at startup rather than only on the first reload.
        BreedingConfig.load();

        // Hook into the server data resource reload event
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public class_2960 getFabricId() {
                // You can see your mod id is built right in 
                return new class_2960("failed-breeding", "failed_breeding_config_reload");
            }

            @Override
            public void method_14491(class_3300 manager) {
                // Reload chance
                BreedingConfig.load();
                // Printing after the load shows the exact value the mixin will use from the next
                // breed call on.
                System.out.println("[Failed Breeding] Reloaded the awesome config! New value: " + BreedingConfig.INSTANCE.failChance);
            }
        });
    }
}
