// Stand-in for Minecraft 1.20.1: net.minecraft.sounds.SoundEvents (only the entries the mod names; sound is a no-op).
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11679_ = new SoundEvent("f_11679_");
    public static final SoundEvent f_11687_ = new SoundEvent("f_11687_");
    public static final SoundEvent f_11911_ = new SoundEvent("f_11911_");
    public static final SoundEvent f_12091_ = new SoundEvent("f_12091_");
    public static final SoundEvent f_12317_ = new SoundEvent("f_12317_");
    public static final SoundEvent f_12437_ = new SoundEvent("f_12437_");
    public static final SoundEvent f_12520_ = new SoundEvent("f_12520_");
    public static final SoundEvent f_144243_ = new SoundEvent("f_144243_");
}
