// Stand-in for AzureLib: mod.azure.azurelib.cache.object.GeoQuad.
package mod.azure.azurelib.cache.object;

import net.minecraft.core.Direction;
import org.joml.Vector3f;

public record GeoQuad(GeoVertex[] vertices, Vector3f normal, Direction direction) {
}
