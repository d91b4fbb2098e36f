// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.crafting.RecipeManager: recipes by id.
// A new manager holds the vanilla smelting recipes the mod's tests name, and on first use the recipe JSON on the
// classpath.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> byName = new LinkedHashMap<>();

    private boolean loaded;

    public RecipeManager() {
        byName.put(new ResourceLocation("minecraft", "iron_ingot_from_smelting_raw_iron"), new SmeltingRecipe(
                new ResourceLocation("minecraft", "iron_ingot_from_smelting_raw_iron"), "iron_ingot",
                CookingBookCategory.MISC, Ingredient.m_43929_(Items.f_151050_), new ItemStack(Items.f_42416_), 0.7F, 200));
    }

    /**
     * Stand-in for the data-pack reload: on first use (the registries are filled by then) reads every
     * data/<namespace>/recipes/**.json on the classpath through the serializer registered for its "type".
     * A recipe that fails to parse is skipped with a message, as the host does.
     */
    private synchronized void load() {
        if (loaded) return;
        loaded = true;
        RecipeSerializer<?> init = RecipeSerializer.f_44076_; // registers the vanilla serializers
        SimpleJsonResourceReloadListener.scan("recipes").forEach((id, element) -> {
            try {
                JsonObject json = element.getAsJsonObject();
                ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
                RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(type);
                if (serializer == null) throw new JsonParseException("Invalid or unsupported recipe type '" + type + "'");
                byName.put(id, serializer.m_6729_(id, json));
            } catch (RuntimeException e) {
                System.err.println("Parsing error loading recipe " + id + ": " + e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        load();
        for (Recipe<?> r : byName.values())
            if (r.m_6671_() == type && ((T) r).m_5818_(container, level)) return Optional.of((T) r);
        return Optional.empty();
    }

    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) { load(); return Optional.ofNullable(byName.get(id)); }
}
