// Stand-in for Minecraft 1.20.1: net.minecraft.world.flag.FeatureFlagSet (every feature is enabled in the stand-in).
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    private static final FeatureFlagSet ALL = new FeatureFlagSet();

    private FeatureFlagSet() { }
    public static FeatureFlagSet allForStandIn() { return ALL; }
}
