// Stand-in for AzureLib: mod.azure.azurelib.cache.object.GeoCube.
package mod.azure.azurelib.cache.object;

import net.minecraft.world.phys.Vec3;
import org.joml.Matrix4f;

public record GeoCube(GeoQuad[] quads, Vec3 pivot, Vec3 rotation, Vec3 size, double inflate, boolean mirror,
                      Matrix4f transform, boolean[] normalFlips) {
}
