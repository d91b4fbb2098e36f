// Stand-in for AzureLib: mod.azure.azurelib.model.AzBone (name, cubes, children, rotation, initial snapshot).
package mod.azure.azurelib.model;

import java.util.ArrayList;
import java.util.List;

import mod.azure.azurelib.cache.object.GeoCube;

public class AzBone {
    private final String name;
    private final List<GeoCube> cubes = new ArrayList<>();
    private final List<AzBone> children = new ArrayList<>();
    private float rotX, rotY, rotZ;
    private AzBoneSnapshot initialSnapshot;

    /**
     * The parent is ignored here, unlike AzureLib's bone, which stores it as its parent.
     */
    public AzBone(AzBone parent, String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public List<GeoCube> getCubes() { return cubes; }

    public List<AzBone> getChildBones() { return children; }

    public float getRotX() { return rotX; }

    public float getRotY() { return rotY; }

    public float getRotZ() { return rotZ; }

    public void updateRotation(float x, float y, float z) {
        rotX = x;
        rotY = y;
        rotZ = z;
    }

    public void saveInitialSnapshot() {
        initialSnapshot = new AzBoneSnapshot(this);
    }

    public AzBoneSnapshot getInitialAzSnapshot() { return initialSnapshot; }
}
