// Stand-in for Minecraft's random source.
package net.minecraft.util;

import java.util.Random;

/**
 * Every source here wraps java.util.Random and has only nextInt to implement, unlike Minecraft's
 * interface, which also declares nextLong, nextDouble and the other next methods.
 */
public interface RandomSource {
    static RandomSource create() {
        Random random = new Random();
        return random::nextInt;
    }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return random::nextInt;
    }

    int nextInt(int bound);

    default int nextIntBetweenInclusive(int min, int max) {
        return min + nextInt(max - min + 1);
    }

    /** A float in [0, 1), from 24 random bits. */
    default float nextFloat() {
        return nextInt(1 << 24) / (float) (1 << 24);
    }
}
