// Stand-in for the Curios API: top.theillusivec4.curios.api.CuriosApi (players get an inventory; nothing is equipped at first).
package top.theillusivec4.curios.api;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

    private CuriosApi() {}

    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        // Only players get an inventory here, unlike Curios, which also serves other entities that
        // data gives slots.
        if (!(entity instanceof Player)) return LazyOptional.empty();
        ICuriosItemHandler inventory = INVENTORIES.computeIfAbsent(entity, ICuriosItemHandler::new);
        return LazyOptional.of(() -> inventory);
    }
}
