// Stand-in for AzureLib: mod.azure.azurelib.model.AzBakedModel (bone tree with a by-name index).
package mod.azure.azurelib.model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AzBakedModel {
    private final Map<String, AzBone> bonesByName = new LinkedHashMap<>();

    public AzBakedModel(List<AzBone> topLevelBones) {
        topLevelBones.forEach(this::index);
    }

    private void index(AzBone bone) {
        bonesByName.put(bone.getName(), bone);
        bone.getChildBones().forEach(this::index);
    }

    public Map<String, AzBone> getBonesByName() { return bonesByName; }

    public AzBone getBoneOrNull(String name) { return bonesByName.get(name); }
}
