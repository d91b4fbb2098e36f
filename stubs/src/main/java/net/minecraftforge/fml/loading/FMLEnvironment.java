// Stand-in for Forge 47: net.minecraftforge.fml.loading.FMLEnvironment.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/** The side the stand-in runs as; the launcher sets CLIENT in client mode. */
public class FMLEnvironment {
    public static Dist dist = Dist.DEDICATED_SERVER;
}
