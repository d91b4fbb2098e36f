// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.dimension.DimensionType (only the flags read; the overworld's values).
package net.minecraft.world.level.dimension;

public class DimensionType {
    private final boolean bedWorks;

    public DimensionType(boolean bedWorks) { this.bedWorks = bedWorks; }
    public boolean f_63862_() { return bedWorks; }
}
