// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.crafting.ShapedRecipe ("minecraft:crafting_shaped").
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ShapedRecipe implements CraftingRecipe {
    final int width, height;
    final NonNullList<Ingredient> recipeItems;
    final ItemStack result;
    private final ResourceLocation id;
    final String group;
    final CraftingBookCategory category;

    public ShapedRecipe(ResourceLocation id, String group, CraftingBookCategory category, int width, int height,
            NonNullList<Ingredient> recipeItems, ItemStack result) {
        this.id = id; this.group = group; this.category = category;
        this.width = width; this.height = height; this.recipeItems = recipeItems; this.result = result;
    }

    @Override public ResourceLocation m_6423_() { return id; }
    @Override public RecipeSerializer<?> m_7707_() { return RecipeSerializer.f_44076_; }
    @Override public CraftingBookCategory m_245232_() { return category; }
    @Override public ItemStack m_8043_(RegistryAccess access) { return result; }
    @Override public NonNullList<Ingredient> m_7527_() { return recipeItems; }
    @Override public boolean m_8004_(int w, int h) { return w >= width && h >= height; }

    @Override public boolean m_5818_(CraftingContainer grid, Level level) {
        for (int x = 0; x <= grid.m_39347_() - width; x++)
            for (int y = 0; y <= grid.m_39346_() - height; y++)
                if (matches(grid, x, y, true) || matches(grid, x, y, false)) return true;
        return false;
    }

    private boolean matches(CraftingContainer grid, int dx, int dy, boolean mirrored) {
        for (int x = 0; x < grid.m_39347_(); x++)
            for (int y = 0; y < grid.m_39346_(); y++) {
                int rx = x - dx, ry = y - dy;
                Ingredient ing = Ingredient.f_43901_;
                if (rx >= 0 && ry >= 0 && rx < width && ry < height)
                    ing = recipeItems.get(mirrored ? width - rx - 1 + ry * width : rx + ry * width);
                if (!ing.test(grid.m_8020_(x + y * grid.m_39347_()))) return false;
            }
        return true;
    }

    @Override public ItemStack m_5874_(CraftingContainer grid, RegistryAccess access) { return result.m_41777_(); }

    /** itemStackFromJson: {"item": id, "count": n, "nbt": {...}} */
    public static ItemStack m_151274_(JsonObject json) {
        ResourceLocation key = new ResourceLocation(json.get("item").getAsString());
        if (!ForgeRegistries.ITEMS.containsKey(key)) throw new JsonParseException("Unknown item '" + key + "'");
        Item item = ForgeRegistries.ITEMS.getValue(key);
        ItemStack stack = new ItemStack(item, json.has("count") ? json.get("count").getAsInt() : 1);
        if (json.has("nbt")) stack.m_41751_(Ingredient.snbt(json.get("nbt")));
        return stack;
    }

    static CraftingBookCategory category(JsonObject json) {
        String name = json.has("category") ? json.get("category").getAsString() : "misc";
        // Names match here in any letter case; the game accepts only the lowercase names.
        for (CraftingBookCategory c : CraftingBookCategory.values()) if (c.name().equalsIgnoreCase(name)) return c;
        return CraftingBookCategory.MISC;
    }

    public static class Serializer implements RecipeSerializer<ShapedRecipe> {
        /**
         * Unlike the game, this neither trims blank outer rows and columns from the pattern nor
         * limits it to a 3 by 3 grid, and it accepts a key symbol that the pattern never uses.
         */
        @Override public ShapedRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Map<Character, Ingredient> key = new HashMap<>();
            key.put(' ', Ingredient.f_43901_);
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("key").entrySet())
                key.put(e.getKey().charAt(0), Ingredient.m_43917_(e.getValue()));
            var rows = json.getAsJsonArray("pattern");
            int h = rows.size(), w = rows.get(0).getAsString().length();
            NonNullList<Ingredient> items = NonNullList.m_122780_(w * h, Ingredient.f_43901_);
            for (int y = 0; y < h; y++) {
                String row = rows.get(y).getAsString();
                if (row.length() != w) throw new JsonParseException("Invalid pattern: each row must be the same width");
                for (int x = 0; x < w; x++) {
                    Ingredient ing = key.get(row.charAt(x));
                    if (ing == null) throw new JsonParseException("Pattern references symbol '" + row.charAt(x) + "' but it's not defined in the key");
                    items.set(x + y * w, ing);
                }
            }
            String group = json.has("group") ? json.get("group").getAsString() : "";
            return new ShapedRecipe(id, group, category(json), w, h, items, m_151274_(json.getAsJsonObject("result")));
        }
    }
}
