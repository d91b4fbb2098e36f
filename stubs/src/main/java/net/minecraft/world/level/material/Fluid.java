// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.material.Fluid.
package net.minecraft.world.level.material;

public class Fluid {
    private final String name;

    public Fluid(String name) { this.name = name; }
    /** Vanilla id path, e.g. "water". */
    public String nameForStandIn() { return name; }
    @Override public String toString() { return "minecraft:" + name; }
}
