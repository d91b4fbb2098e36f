// Stand-in for Minecraft 1.20.1: net.minecraft.util.RandomSource.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** nextFloat in [0, 1) */
    float m_188501_();

    /** create */
    static RandomSource m_216327_() { return m_216335_(new Random().nextLong()); }

    /** create(seed) */
    static RandomSource m_216335_(long seed) {
        Random r = new Random(seed);
        // Backed by java.util.Random and offers only nextFloat, where vanilla's RandomSource has
        // many more methods.
        return new RandomSource() {
            public float m_188501_() { return r.nextFloat(); }
        };
    }
}
