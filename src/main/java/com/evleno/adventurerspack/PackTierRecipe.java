/*
 * A shaped 3 by 3 upgrade recipe that raises a pack's tier by one, capped at 4. matches checks the
 * grid, and assemble copies the pack from the top middle and rewrites only Pack.Tier, so the rest
 * of its data carries over. The display result and ingredient list describe the same layout for
 * recipe viewers. Serializer reads from, center, sides and an optional category from JSON, and
 * writes the same fields to the network in a fixed order that its reader must mirror.
 */
package com.evleno.adventurerspack;

import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class PackTierRecipe implements CraftingRecipe {
  private final ResourceLocation id;
  private final CraftingBookCategory category;
  final int fromTier;
  private final Ingredient center, sides;

  public PackTierRecipe(ResourceLocation id, CraftingBookCategory category, int fromTier,
      Ingredient center, Ingredient sides) {
    this.id = id;
    this.category = category;
    this.fromTier = fromTier;
    this.center = center;
    this.sides = sides;
  }

  public boolean matches(CraftingContainer grid, Level level) {
    // Only a grid of exactly 3 by 3 matches.
    return grid.m_39347_() == 3 && grid.m_39346_() == 3 && matched(grid);
  }

  private boolean matched(CraftingContainer grid) {
    // Layout by index: 1 is the pack at exactly fromTier, 4 the center, 3 and 5 the sides, and 7
    // plus corners 0, 2, 6 and 8 are fixed items.
    ItemStack pack = grid.m_8020_(1);
    if (!(pack.m_41720_() instanceof PackItem) || PackData.tierOf(pack) != fromTier) return false;
    if (!center.test(grid.m_8020_(4)) || !sides.test(grid.m_8020_(3)) || !sides.test(grid.m_8020_(5))
        || !grid.m_8020_(7).m_150930_(Items.f_42416_)) return false;
    for (int i : new int[] {0, 2, 6, 8}) if (!grid.m_8020_(i).m_150930_(Items.f_42454_)) return false;
    return true;
  }

  public ItemStack assemble(CraftingContainer grid, RegistryAccess access) {
    ItemStack pack = grid.m_8020_(1);
    if (!(pack.m_41720_() instanceof PackItem)) return ItemStack.f_41583_;
    ItemStack result = pack.m_41777_();
    // The copy is cut to one item before its tier changes.
    result.m_41764_(1);
    CompoundTag tag = result.m_41784_();
    CompoundTag data = tag.m_128469_("Pack");
    // For example, fromTier 2 yields 3, and fromTier 4 stays 4.
    data.m_128405_("Tier", Math.min(4, fromTier + 1));
    // Putting the compound back ensures the tag holds the updated Pack entry.
    tag.m_128365_("Pack", data);
    return result;
  }

  @Override public boolean m_8004_(int width, int height) { return width >= 3 && height >= 3; }
  @Override public ItemStack m_8043_(RegistryAccess access) {
    ItemStack stack = new ItemStack(AdventurersPack.PACK.get());
    CompoundTag data = new CompoundTag();
    data.m_128405_("Tier", Math.min(4, fromTier + 1));
    stack.m_41784_().m_128365_("Pack", data);
    return stack;
  }
  @Override public ResourceLocation m_6423_() { return id; }
  @Override public RecipeSerializer<?> m_7707_() { return AdventurersPack.TIER_RECIPE.get(); }
  @Override public CraftingBookCategory m_245232_() { return category; }

  @Override public NonNullList<Ingredient> m_7527_() {
    NonNullList<Ingredient> ingredients = NonNullList.m_122780_(9, Ingredient.f_43901_);
    for (int i : new int[] {0, 2, 6, 8}) ingredients.set(i, Ingredient.m_43929_(Items.f_42454_));
    JsonObject json = new JsonObject();
    json.addProperty("type", "forge:partial_nbt");
    json.addProperty("item", "adventurerspack:adventurers_pack");
    json.addProperty("nbt", "{Pack:{Tier:" + fromTier + "}}");
    // Tier 0 packs match by item alone; higher tiers use the partial NBT ingredient built above,
    // requiring that Pack.Tier.
    ingredients.set(1, fromTier == 0 ? Ingredient.m_43929_(AdventurersPack.PACK.get())
        : Ingredient.m_43917_(json));
    ingredients.set(3, sides);
    ingredients.set(4, center);
    ingredients.set(5, sides);
    ingredients.set(7, Ingredient.m_43929_(Items.f_42416_));
    return ingredients;
  }

  @Override public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) {
    return assemble(container, access);
  }

  @Override public boolean m_5818_(CraftingContainer container, Level level) {
    return matches(container, level);
  }

  public static class Serializer implements RecipeSerializer<PackTierRecipe> {
    @Override public PackTierRecipe m_6729_(ResourceLocation id, JsonObject json) {
      int from = GsonHelper.m_13927_(json, "from");
      Ingredient center = Ingredient.m_43917_(json.get("center"));
      Ingredient sides = Ingredient.m_43917_(json.get("sides"));
      // A missing category defaults to equipment, and an unknown name falls back to EQUIPMENT as
      // well.
      return new PackTierRecipe(id, category(GsonHelper.m_13851_(json, "category", "equipment")),
          from, center, sides);
    }

    @Override public PackTierRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
      // Reads tier, center, sides and category in the same order m_6178_ writes them.
      int from = buffer.m_130242_();
      Ingredient center = Ingredient.m_43940_(buffer);
      Ingredient sides = Ingredient.m_43940_(buffer);
      return new PackTierRecipe(id, buffer.m_130066_(CraftingBookCategory.class), from, center, sides);
    }

    @Override public void m_6178_(FriendlyByteBuf buffer, PackTierRecipe recipe) {
      buffer.m_130130_(recipe.fromTier);
      recipe.center.m_43923_(buffer);
      recipe.sides.m_43923_(buffer);
      buffer.m_130068_(recipe.category);
    }

    private static CraftingBookCategory category(String name) {
      return switch (name) {
        case "building" -> CraftingBookCategory.BUILDING;
        case "redstone" -> CraftingBookCategory.REDSTONE;
        case "misc" -> CraftingBookCategory.MISC;
        default -> CraftingBookCategory.EQUIPMENT;
      };
    }
  }
}
