// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.crafting.AbstractCookingRecipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractCookingRecipe implements Recipe<Container> {
    protected final RecipeType<?> f_43728_;
    protected final ResourceLocation f_43729_;
    protected final Ingredient f_43732_;
    protected final ItemStack f_43733_;
    protected final float f_43734_;
    protected final int f_43735_;

    /**
     * The group and category arguments are dropped here, so this class cannot report them as the
     * game's class does for the recipe book.
     */
    public AbstractCookingRecipe(RecipeType<?> type, ResourceLocation id, String group, CookingBookCategory category,
            Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        f_43728_ = type; f_43729_ = id;
        f_43732_ = ingredient; f_43733_ = result; f_43734_ = experience; f_43735_ = cookingTime;
    }

    @Override public boolean m_5818_(Container container, Level level) { return f_43732_.test(container.m_8020_(0)); }
    @Override public ItemStack m_5874_(Container container, RegistryAccess access) { return f_43733_.m_41777_(); }
    @Override public boolean m_8004_(int width, int height) { return true; }
    @Override public NonNullList<Ingredient> m_7527_() {
        NonNullList<Ingredient> list = NonNullList.m_122780_(1, Ingredient.f_43901_);
        list.set(0, f_43732_);
        return list;
    }
    public float m_43750_() { return f_43734_; }
    @Override public ItemStack m_8043_(RegistryAccess access) { return f_43733_; }
    public int m_43753_() { return f_43735_; }
    @Override public ResourceLocation m_6423_() { return f_43729_; }
    @Override public RecipeType<?> m_6671_() { return f_43728_; }
}
