// Stand-in for the JEI API: mezz.jei.api.registration.IRecipeTransferRegistration (records the handlers added).
package mezz.jei.api.registration;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class IRecipeTransferRegistration {
    public record Transfer(Class<?> menuClass, MenuType<?> menuType, RecipeType<?> recipeType,
                           int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount) {}

    public final List<Transfer> transfers = new ArrayList<>();

    public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(
            Class<? extends C> menuClass, MenuType<C> menuType, RecipeType<R> recipeType,
            int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount) {
        // Only recorded; JEI builds a handler from it that fills the recipe slots from the
        // inventory slots.
        transfers.add(new Transfer(menuClass, menuType, recipeType,
                recipeSlotStart, recipeSlotCount, inventorySlotStart, inventorySlotCount));
    }
}
