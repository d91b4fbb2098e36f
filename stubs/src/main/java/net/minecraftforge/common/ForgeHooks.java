// Stand-in for Forge 47: net.minecraftforge.common.ForgeHooks.
package net.minecraftforge.common;

import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.ForgeRegistries;

/** Forge's game hooks: fuel burn times (item override first, then the vanilla fuel table). */
public class ForgeHooks {
    private static final Map<String, Integer> VANILLA_FUEL = Map.of(
            "lava_bucket", 20000, "coal_block", 16000, "blaze_rod", 2400, "coal", 1600, "charcoal", 1600,
            "oak_log", 300, "oak_planks", 300, "stick", 100);

    public static int getBurnTime(ItemStack stack, RecipeType<?> recipeType) {
        if (stack.m_41619_()) return 0;
        int ret = stack.m_41720_().getBurnTime(stack, recipeType);
        if (ret != -1) return ret;
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Eight fixed fuels, no burn-time event; Forge posts FurnaceFuelBurnTimeEvent and uses
        // vanilla's full fuel map.
        return key == null || !key.m_135827_().equals("minecraft") ? 0 : VANILLA_FUEL.getOrDefault(key.m_135815_(), 0);
    }
}
