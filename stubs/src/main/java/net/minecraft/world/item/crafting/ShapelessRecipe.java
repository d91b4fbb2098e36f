// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.crafting.ShapelessRecipe ("minecraft:crafting_shapeless").
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    final String group;
    final CraftingBookCategory category;
    final ItemStack result;
    final NonNullList<Ingredient> ingredients;

    public ShapelessRecipe(ResourceLocation id, String group, CraftingBookCategory category, ItemStack result, NonNullList<Ingredient> ingredients) {
        this.id = id; this.group = group; this.category = category; this.result = result; this.ingredients = ingredients;
    }

    @Override public ResourceLocation m_6423_() { return id; }
    @Override public RecipeSerializer<?> m_7707_() { return RecipeSerializer.f_44077_; }
    @Override public CraftingBookCategory m_245232_() { return category; }
    @Override public ItemStack m_8043_(RegistryAccess access) { return result; }
    @Override public NonNullList<Ingredient> m_7527_() { return ingredients; }
    @Override public boolean m_8004_(int w, int h) { return w * h >= ingredients.size(); }
    @Override public ItemStack m_5874_(CraftingContainer grid, RegistryAccess access) { return result.m_41777_(); }

    /** Every non-empty slot is used by exactly one ingredient. */
    @Override public boolean m_5818_(CraftingContainer grid, Level level) {
        List<ItemStack> inputs = new ArrayList<>();
        for (int i = 0; i < grid.m_6643_(); i++) if (!grid.m_8020_(i).m_41619_()) inputs.add(grid.m_8020_(i));
        return inputs.size() == ingredients.size() && assign(inputs, 0, new boolean[inputs.size()]);
    }

    private boolean assign(List<ItemStack> inputs, int ing, boolean[] used) {
        if (ing == ingredients.size()) return true;
        for (int i = 0; i < inputs.size(); i++)
            if (!used[i] && ingredients.get(ing).test(inputs.get(i))) {
                used[i] = true;
                if (assign(inputs, ing + 1, used)) return true;
                used[i] = false;
            }
        return false;
    }

    public static class Serializer implements RecipeSerializer<ShapelessRecipe> {
        @Override public ShapelessRecipe m_6729_(ResourceLocation id, JsonObject json) {
            NonNullList<Ingredient> list = NonNullList.m_122779_();
            for (JsonElement e : json.getAsJsonArray("ingredients")) {
                Ingredient i = Ingredient.m_43917_(e);
                if (!i.m_43947_()) list.add(i);
            }
            // Only an empty list is refused here; the game also throws when there are more
            // ingredients than a 3 by 3 grid holds.
            if (list.isEmpty()) throw new JsonParseException("No ingredients for shapeless recipe");
            String group = json.has("group") ? json.get("group").getAsString() : "";
            return new ShapelessRecipe(id, group, ShapedRecipe.category(json), ShapedRecipe.m_151274_(json.getAsJsonObject("result")), list);
        }
    }
}
