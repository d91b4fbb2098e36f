// Stand-in for the JEI API: mezz.jei.api.registration.IRecipeCatalystRegistration (records the catalysts added).
package mezz.jei.api.registration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.world.level.ItemLike;

public class IRecipeCatalystRegistration {
    public final Map<RecipeType<?>, List<ItemLike>> catalysts = new LinkedHashMap<>();

    public void addRecipeCatalysts(RecipeType<?> recipeType, ItemLike... items) {
        // Only recorded here; JEI shows them beside the category.
        catalysts.computeIfAbsent(recipeType, k -> new ArrayList<>()).addAll(List.of(items));
    }
}
