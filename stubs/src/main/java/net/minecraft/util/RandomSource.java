// Stand-in for Minecraft 1.20.1: net.minecraft.util.RandomSource.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** nextFloat in [0, 1) */
    float m_188501_();
    /** nextInt(bound) */
    int m_188503_(int bound);
    /** nextDouble in [0, 1) */
    double m_188500_();

    /** create */
    static RandomSource m_216327_() { return m_216335_(new Random().nextLong()); }

    /** create(seed) */
    static RandomSource m_216335_(long seed) {
        Random r = new Random(seed);
        return new RandomSource() {
            public float m_188501_() { return r.nextFloat(); }
            public int m_188503_(int bound) { return r.nextInt(bound); }
            public double m_188500_() { return r.nextDouble(); }
        };
    }
}
