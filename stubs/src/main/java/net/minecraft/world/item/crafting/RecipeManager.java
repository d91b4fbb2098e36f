// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.crafting.RecipeManager: recipes by id.
// A new manager holds the vanilla smelting recipes the mod's tests name; m_44054_ adds (or replaces) recipes.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> byName = new LinkedHashMap<>();

    public RecipeManager() {
        m_44054_(List.of(new SmeltingRecipe(new ResourceLocation("minecraft", "iron_ingot_from_smelting_raw_iron"), "iron_ingot",
                CookingBookCategory.MISC, Ingredient.m_43929_(Items.f_151050_), new ItemStack(Items.f_42416_), 0.7F, 200)));
    }

    /** replaceRecipes in the host; here it adds to the recipes already held. */
    public void m_44054_(Iterable<? extends Recipe<?>> recipes) {
        for (Recipe<?> r : recipes) byName.put(r.m_6423_(), r);
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        for (Recipe<?> r : byName.values())
            if (r.m_6671_() == type && ((T) r).m_5818_(container, level)) return Optional.of((T) r);
        return Optional.empty();
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        List<T> out = new ArrayList<>();
        for (Recipe<?> r : byName.values()) if (r.m_6671_() == type) out.add((T) r);
        return out;
    }

    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) { return Optional.ofNullable(byName.get(id)); }

    public Collection<Recipe<?>> m_44051_() { return byName.values(); }

    public java.util.stream.Stream<ResourceLocation> m_44073_() { return byName.keySet().stream(); }
}
