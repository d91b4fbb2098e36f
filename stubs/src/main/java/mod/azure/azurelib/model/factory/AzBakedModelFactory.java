// Stand-in for AzureLib: mod.azure.azurelib.model.factory.AzBakedModelFactory.
package mod.azure.azurelib.model.factory;

import mod.azure.azurelib.cache.object.GeoCube;
import mod.azure.azurelib.loading.json.raw.Cube;
import mod.azure.azurelib.loading.json.raw.ModelProperties;
import mod.azure.azurelib.loading.object.BoneStructure;
import mod.azure.azurelib.loading.object.GeometryTree;
import mod.azure.azurelib.model.AzBakedModel;
import mod.azure.azurelib.model.AzBone;

public abstract class AzBakedModelFactory {
    public abstract AzBakedModel constructGeoModel(GeometryTree tree);

    public abstract AzBone constructBone(BoneStructure bone, ModelProperties properties, AzBone parent);

    public abstract GeoCube constructCube(Cube cube, ModelProperties properties, AzBone bone);
}
