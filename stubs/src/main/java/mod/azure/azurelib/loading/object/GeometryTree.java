// Stand-in for AzureLib: mod.azure.azurelib.loading.object.GeometryTree.
package mod.azure.azurelib.loading.object;

import java.util.Map;

import mod.azure.azurelib.loading.json.raw.ModelProperties;

public record GeometryTree(Map<String, BoneStructure> topLevelBones, ModelProperties properties) {
}
