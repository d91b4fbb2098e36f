// Stand-in for AzureLib: mod.azure.azurelib.model.factory.impl.AzBuiltinBakedModelFactory (boxes from raw cubes, no UVs).
package mod.azure.azurelib.model.factory.impl;

import java.util.ArrayList;
import java.util.List;

import mod.azure.azurelib.cache.object.GeoCube;
import mod.azure.azurelib.cache.object.GeoQuad;
import mod.azure.azurelib.cache.object.GeoVertex;
import mod.azure.azurelib.loading.json.raw.Cube;
import mod.azure.azurelib.loading.json.raw.ModelProperties;
import mod.azure.azurelib.loading.object.BoneStructure;
import mod.azure.azurelib.loading.object.GeometryTree;
import mod.azure.azurelib.model.AzBakedModel;
import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.model.factory.AzBakedModelFactory;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;

public class AzBuiltinBakedModelFactory extends AzBakedModelFactory {
    // Face order and axis (0 x, 1 y, 2 z) per face; odd faces lie on the positive side.
    private static final Direction[] FACES = {Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST};
    private static final int[] AXIS = {1, 1, 2, 2, 0, 0};

    @Override
    public AzBakedModel constructGeoModel(GeometryTree tree) {
        List<AzBone> top = new ArrayList<>();
        for (BoneStructure bone : tree.topLevelBones().values()) top.add(build(bone, tree.properties(), null));
        return new AzBakedModel(top);
    }

    private AzBone build(BoneStructure structure, ModelProperties properties, AzBone parent) {
        AzBone bone = constructBone(structure, properties, parent);
        for (Cube cube : structure.cubes()) bone.getCubes().add(constructCube(cube, properties, bone));
        for (BoneStructure child : structure.children().values()) bone.getChildBones().add(build(child, properties, bone));
        return bone;
    }

    @Override
    public AzBone constructBone(BoneStructure bone, ModelProperties properties, AzBone parent) {
        AzBone built = new AzBone(parent, bone.name());
        built.saveInitialSnapshot();
        return built;
    }

    @Override
    public GeoCube constructCube(Cube cube, ModelProperties properties, AzBone bone) {
        float[] lo = new float[3], hi = new float[3];
        for (int i = 0; i < 3; i++) {
            // Corners stay in the cube's raw units with no axis flipped, unlike AzureLib's
            // factory, which divides by 16 and negates x.
            lo[i] = (float) cube.origin()[i];
            hi[i] = (float) (cube.origin()[i] + cube.size()[i]);
        }
        GeoQuad[] quads = new GeoQuad[6];
        for (int f = 0; f < 6; f++) {
            int axis = AXIS[f], a = (axis + 1) % 3, b = (axis + 2) % 3;
            boolean positive = f % 2 == 1;
            // Corners wound so that (v1 - v0) x (v2 - v0) points out of the face.
            float[][] ab = positive
                    ? new float[][] {{lo[a], lo[b]}, {hi[a], lo[b]}, {hi[a], hi[b]}, {lo[a], hi[b]}}
                    : new float[][] {{lo[a], lo[b]}, {lo[a], hi[b]}, {hi[a], hi[b]}, {hi[a], lo[b]}};
            GeoVertex[] vertices = new GeoVertex[4];
            for (int i = 0; i < 4; i++) {
                float[] p = new float[3];
                p[axis] = positive ? hi[axis] : lo[axis];
                p[a] = ab[i][0];
                p[b] = ab[i][1];
                vertices[i] = new GeoVertex(new Vector3f(p[0], p[1], p[2]), 0, 0);
            }
            Vector3f normal = new Vector3f();
            normal.setComponent(axis, positive ? 1 : -1);
            quads[f] = new GeoQuad(vertices, normal, FACES[f]);
        }
        // Pivot and rotation are zero, inflate is 0 and mirror is false whatever the cube holds,
        // unlike AzureLib, which reads these from the raw cube.
        Vec3 zero = new Vec3(0, 0, 0);
        return new GeoCube(quads, zero, zero, new Vec3(cube.size()[0], cube.size()[1], cube.size()[2]),
                0, false, null, new boolean[6]);
    }
}
