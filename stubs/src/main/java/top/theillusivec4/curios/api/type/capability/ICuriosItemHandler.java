// Stand-in for the Curios API: top.theillusivec4.curios.api.type.capability.ICuriosItemHandler (slots "back" and "belt", one each).
package top.theillusivec4.curios.api.type.capability;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public class ICuriosItemHandler {
    private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();

    public ICuriosItemHandler(LivingEntity wearer) {
        curios.put("back", new ICurioStacksHandler(1));
        curios.put("belt", new ICurioStacksHandler(1));
    }

    public Map<String, ICurioStacksHandler> getCurios() { return curios; }

    public Optional<ICurioStacksHandler> getStacksHandler(String identifier) {
        return Optional.ofNullable(curios.get(identifier));
    }
}
