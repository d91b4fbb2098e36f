// Stand-in for AzureLib: mod.azure.azurelib.model.AzBoneSnapshot (a bone's rotation at one moment).
package mod.azure.azurelib.model;

public class AzBoneSnapshot {
    private final float rotX, rotY, rotZ;

    public AzBoneSnapshot(AzBone bone) {
        rotX = bone.getRotX();
        rotY = bone.getRotY();
        rotZ = bone.getRotZ();
    }

    public float getRotX() { return rotX; }

    public float getRotY() { return rotY; }

    public float getRotZ() { return rotZ; }
}
