// Stand-in for AzureLib: mod.azure.azurelib.cache.object.GeoVertex.
package mod.azure.azurelib.cache.object;

import org.joml.Vector3f;

public record GeoVertex(Vector3f position, float texU, float texV) {
}
