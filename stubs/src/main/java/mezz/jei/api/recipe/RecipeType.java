// Stand-in for the JEI API: mezz.jei.api.recipe.RecipeType (a category id).
package mezz.jei.api.recipe;

import net.minecraft.resources.ResourceLocation;

public record RecipeType<T>(ResourceLocation uid) {
}
