/*
 * Reshapes AzureLib models after they are built. The built-in factory builds everything first.
 * constructGeoModel then finds bones named ap_taper_<bottom>_<top> and swaps each of their cubes
 * for a copy made by taper. taper scales every vertex's x and z about the cube's centre by a
 * factor blended from bottom to top by the vertex's height, and it recomputes each face normal.
 */
package com.evleno.adventurerspack.client;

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
import mod.azure.azurelib.model.factory.impl.AzBuiltinBakedModelFactory;

import org.joml.Vector3f;

public final class ArmorShapeFactory extends AzBakedModelFactory {
    private final AzBakedModelFactory delegate = new AzBuiltinBakedModelFactory();

    @Override
    public AzBakedModel constructGeoModel(GeometryTree tree) {
        AzBakedModel model = delegate.constructGeoModel(tree);
        for (AzBone bone : model.getBonesByName().values()) {
            if (!bone.getName().startsWith("ap_taper_")) continue;
            // Bone name carries bottom and top scale in percent: ap_taper_<bottom>_<top>
            String[] s = bone.getName().split("_");
            // The name needs four parts with integer percentages in the third and fourth, or
            // parseInt or the array index throws; ap_taper_80_120 gives bottom 0.8 and top 1.2.
            float bottom = Integer.parseInt(s[2]) / 100f, top = Integer.parseInt(s[3]) / 100f;
            bone.getCubes().replaceAll(c -> taper(c, bottom, top));
        }
        return model;
    }

    private static GeoCube taper(GeoCube cube, float bottom, float top) {
        // The bounds start at opposite infinities so the first vertex sets them; null quads are
        // skipped here and stay null in the copy.
        Vector3f min = new Vector3f(Float.POSITIVE_INFINITY), max = new Vector3f(Float.NEGATIVE_INFINITY);
        for (GeoQuad q : cube.quads()) if (q != null) for (GeoVertex v : q.vertices()) {
            min.min(v.position());
            max.max(v.position());
        }
        // A cube with no height would divide by zero in t, so it is returned unchanged.
        if (max.y - min.y < 1e-6f) return cube;
        float cx = (min.x + max.x) / 2, cz = (min.z + max.z) / 2;
        GeoQuad[] quads = new GeoQuad[cube.quads().length];
        for (int q = 0; q < quads.length; q++) {
            GeoQuad quad = cube.quads()[q];
            if (quad == null) continue;
            GeoVertex[] verts = new GeoVertex[quad.vertices().length];
            for (int i = 0; i < verts.length; i++) {
                GeoVertex v = quad.vertices()[i];
                Vector3f p = new Vector3f(v.position());
                // t is 0 at the lowest vertex and 1 at the highest; with 0.8 and 1.2, a vertex
                // halfway up scales by 1.0, and a bottom vertex 2 units from the centre moves to
                // 1.6, while y never changes.
                float t = (p.y - min.y) / (max.y - min.y);
                float scale = bottom + (top - bottom) * t;
                p.x = cx + (p.x - cx) * scale;
                p.z = cz + (p.z - cz) * scale;
                verts[i] = new GeoVertex(p, v.texU(), v.texV());
            }
            // Recompute the face normal, keeping the original orientation
            Vector3f n = new Vector3f(verts[1].position()).sub(verts[0].position()).cross(new Vector3f(verts[2].position()).sub(verts[0].position())).normalize();
            // The cross product above uses only the first three vertices, so every quad needs at
            // least three; its sign follows the winding, so it is flipped when it points against
            // the old normal.
            if (n.dot(quad.normal()) < 0) n.negate();
            quads[q] = new GeoQuad(verts, n, quad.direction());
        }
        return new GeoCube(quads, cube.pivot(), cube.rotation(), cube.size(), cube.inflate(), cube.mirror(), cube.transform(), cube.normalFlips());
    }

    /**
     * Bones and cubes are built exactly as the built-in factory builds them; only the finished
     * model is changed.
     */
    @Override
    public AzBone constructBone(BoneStructure bone, ModelProperties properties, AzBone parent) {
        return delegate.constructBone(bone, properties, parent);
    }

    @Override
    public GeoCube constructCube(Cube cube, ModelProperties properties, AzBone bone) {
        return delegate.constructCube(cube, properties, bone);
    }
}
