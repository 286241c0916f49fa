// Stand-in for Minecraft's AbstractBlock (intermediary class_4970): the settings a block is made with.
package net.minecraft;

import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    /** Stand-in for AbstractBlock.Settings (intermediary class_2251). */
    public static class class_2251 {
        boolean collidable = true;
        ToIntFunction<class_2680> luminance = state -> 0;
        float hardness;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_9634() {
            collidable = false;
            return this;
        }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.luminance = luminance;
            return this;
        }

        /** Tool requirement, sounds, map colour and piston behaviour: kept by no stand-in. */
        public class_2251 method_29292() {
            return this;
        }

        public class_2251 method_9632(float strength) {
            return method_9629(strength, strength);
        }

        /** The hardness, which slows mining; blast resistance is kept by no stand-in. */
        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            return this;
        }

        public class_2251 method_50013() {
            return this;
        }

        public class_2251 method_9618() {
            return this;
        }

        public class_2251 method_9626(class_2498 sounds) {
            return this;
        }

        public class_2251 method_31710(class_3620 color) {
            return this;
        }

        public class_2251 method_50012(class_3619 behavior) {
            return this;
        }
    }

    /** Stand-in for AbstractBlock.ContextPredicate (intermediary class_4973): a test of a state at a position. */
    @FunctionalInterface
    public interface class_4973 {
        boolean test(class_2680 state, class_1922 world, class_2338 pos);
    }
}
