// Stand-in for AzureLib: mod.azure.azurelib.loading.object.BoneStructure (a raw bone and its children).
package mod.azure.azurelib.loading.object;

import java.util.List;
import java.util.Map;

import mod.azure.azurelib.loading.json.raw.Cube;

public record BoneStructure(String name, List<Cube> cubes, Map<String, BoneStructure> children) {
}
