// Stand-in for Minecraft's Fluid (intermediary class_3611): a fluid, the block it fills and the bucket that holds it.
package net.minecraft;

import java.util.function.Supplier;

public class class_3611 {
    private final Supplier<class_2248> block;
    private final Supplier<class_1792> bucket;

    class_3611(Supplier<class_2248> block, Supplier<class_1792> bucket) {
        this.block = block;
        this.bucket = bucket;
    }

    public class_2248 getBlock() {
        return block.get();
    }

    public class_1792 getBucketItem() {
        return bucket.get();
    }
}
