// Stand-in for the Curios API: top.theillusivec4.curios.api.type.capability.ICurio.
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;

public interface ICurio {
    ItemStack getStack();

    default boolean canUnequip(SlotContext context) {
        return true;
    }
}
