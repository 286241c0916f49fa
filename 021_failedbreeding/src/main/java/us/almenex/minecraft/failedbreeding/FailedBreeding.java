package us.almenex.minecraft.failedbreeding;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

/**
 * Fabric entry point. The config is loaded once at startup and again on each data reload, so
 * BreedingConfig.INSTANCE is filled before any reload and refreshed by every later one.
 */
public class FailedBreeding implements ModInitializer {
    
    // !! The '@Override' annotation tells Java: "I am intentionally replacing this method".
    // !! Fabric runs this method when the mod is initialized.
    @Override
    public void onInitialize() {
        // !! Prepare the BreedingConfig to hold values
        BreedingConfig.load();
        
        // !! Register a "Reload Listener" tied to server data (datapacks), so the config
        // !! is read again whenever that data is reloaded.
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            // The reload ignores the manager it is given, because BreedingConfig.load takes no
            // input from it. The printed failChance is read only after load returns.
            @Override
            public class_2960 getFabricId() {
                // !! Unique identifier for this reload listener.
                return class_2960.method_60655("failed-breeding", "failed_breeding_config_reload");
            }

            // !! Called by the resource manager on every reload.
            @Override
            public void method_14491(class_3300 manager) {
                // !! Read values from file and update the instance
                BreedingConfig.load();
                // !! Broadcast a little message in your server console to prove it works!
                System.out.println("[Failed Breeding] Reloaded the awesome config! New value: " + BreedingConfig.INSTANCE.failChance);
            }
        });
    }
}
