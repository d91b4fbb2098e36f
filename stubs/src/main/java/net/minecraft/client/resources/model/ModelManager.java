// Stand-in for Minecraft 1.20.1: net.minecraft.client.resources.model.ModelManager.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** One placeholder baked model per location asked for. */
public class ModelManager {
    private final Map<ResourceLocation, BakedModel> models = new HashMap<>();

    public BakedModel getModel(ResourceLocation location) { return models.computeIfAbsent(location, l -> new BakedModel() {}); }
}
