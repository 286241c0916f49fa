// Stand-in for Minecraft's BlockEntity (intermediary class_2586): data kept at one block, saved to NBT.
package net.minecraft;

public class class_2586 {
    private final class_2591<?> type;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
    }

    public class_2591<?> method_11017() {
        return type;
    }

    protected void method_11007(class_2487 nbt) {
    }

    public void method_11014(class_2487 nbt) {
    }

    /** Host step: saves the block entity, as the world does when its chunk is saved. */
    public class_2487 createNbt() {
        class_2487 nbt = new class_2487();
        method_11007(nbt);
        return nbt;
    }

    /** The data sent to a client that loads the chunk. */
    public class_2487 method_16887() {
        return new class_2487();
    }

    /** Marks the chunk as changed so that it is saved; chunks are not saved here. */
    public void method_5431() {
    }
}
