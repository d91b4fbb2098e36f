// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.crafting.RecipeType.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> f_44107_ = m_44119_("crafting");
    RecipeType<SmeltingRecipe> f_44108_ = m_44119_("smelting");

    /** register: a type named "minecraft:<name>". */
    static <T extends Recipe<?>> RecipeType<T> m_44119_(String name) {
        // Unlike the game, nothing is added to a registry.
        return new RecipeType<T>() {
            @Override public String toString() { return name; }
        };
    }
}
