// Stand-in for Waystones' WaystoneBlockEntityBase: its saved data and the update tag sent to clients (both hooks only here).
package net.blay09.mods.waystones.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;

public abstract class WaystoneBlockEntityBase extends class_2586 {
    protected WaystoneBlockEntityBase(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    /**
     * Stores no waystone data, unlike Waystones.
     */
    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
    }

    public void writeUpdateTag(class_2487 tag) {
    }

    @Override
    public class_2487 method_16887() {
        class_2487 tag = new class_2487();
        writeUpdateTag(tag);
        return tag;
    }
}
