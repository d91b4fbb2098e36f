// Stand-in for AzureLib: mod.azure.azurelib.model.cache.AzBakedModelCache (a plain map; nothing loads resources).
package mod.azure.azurelib.model.cache;

import java.util.HashMap;
import java.util.Map;

import mod.azure.azurelib.model.AzBakedModel;
import net.minecraft.resources.ResourceLocation;

public class AzBakedModelCache {
    private static final AzBakedModelCache INSTANCE = new AzBakedModelCache();
    private final Map<ResourceLocation, AzBakedModel> models = new HashMap<>();

    public static AzBakedModelCache getInstance() { return INSTANCE; }

    /**
     * Always gives null here, since nothing ever fills the map; AzureLib fills its cache when
     * resources reload.
     */
    public AzBakedModel getNullable(ResourceLocation location) { return models.get(location); }
}
