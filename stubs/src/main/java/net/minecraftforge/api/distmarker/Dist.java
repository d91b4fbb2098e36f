// Stand-in for Forge 47: net.minecraftforge.api.distmarker.Dist.
package net.minecraftforge.api.distmarker;

/** The physical side a class or subscriber belongs to. */
public enum Dist {
    CLIENT, DEDICATED_SERVER;
}
