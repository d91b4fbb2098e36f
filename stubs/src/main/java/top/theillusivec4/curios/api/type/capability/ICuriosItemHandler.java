// Stand-in for the Curios API: top.theillusivec4.curios.api.type.capability.ICuriosItemHandler (a player's slots, as the data assigns them).
package top.theillusivec4.curios.api.type.capability;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.world.entity.LivingEntity;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public class ICuriosItemHandler {
    /** The slot ids that data/<namespace>/curios/entities/*.json give to minecraft:player; Curios itself gives players none. */
    private static final Set<String> PLAYER_SLOTS = new LinkedHashSet<>();
    static {
        for (JsonElement file : SimpleJsonResourceReloadListener.scan("curios/entities").values()) {
            JsonObject json = file.getAsJsonObject();
            for (JsonElement entity : json.getAsJsonArray("entities"))
                if (new ResourceLocation(entity.getAsString()).equals(new ResourceLocation("player")))
                    json.getAsJsonArray("slots").forEach(slot -> PLAYER_SLOTS.add(slot.getAsString()));
        }
    }

    private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();

    /** One slot of each type the wearer is given (a slot type that no data resizes has one). */
    public ICuriosItemHandler(LivingEntity wearer) {
        for (String id : PLAYER_SLOTS) curios.put(id, new ICurioStacksHandler(1));
    }

    public Map<String, ICurioStacksHandler> getCurios() { return curios; }

    public Optional<ICurioStacksHandler> getStacksHandler(String identifier) {
        return Optional.ofNullable(curios.get(identifier));
    }
}
