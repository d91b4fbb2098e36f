// Stand-in for the JEI API: mezz.jei.api.constants.RecipeTypes.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.resources.ResourceLocation;

public final class RecipeTypes {
    /**
     * Typed as Object and holding only an id here, unlike JEI's constants, which also carry their
     * recipe class.
     */
    public static final RecipeType<Object> CRAFTING = new RecipeType<>(new ResourceLocation("minecraft", "crafting"));
    public static final RecipeType<Object> SMELTING = new RecipeType<>(new ResourceLocation("minecraft", "smelting"));
    public static final RecipeType<Object> BREWING = new RecipeType<>(new ResourceLocation("minecraft", "brewing"));

    private RecipeTypes() {}
}
