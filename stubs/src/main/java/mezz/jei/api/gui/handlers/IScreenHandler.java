// Stand-in for the JEI API: mezz.jei.api.gui.handlers.IScreenHandler.
package mezz.jei.api.gui.handlers;

import java.util.Optional;

import mezz.jei.api.gui.builder.IClickableIngredientFactory;
import mezz.jei.api.runtime.IClickableIngredient;
import net.minecraft.client.gui.screens.Screen;

public interface IScreenHandler<T extends Screen> {
    IGuiProperties apply(T screen);

    default Optional<IClickableIngredient<?>> getClickableIngredientUnderMouse(
            IClickableIngredientFactory factory, T screen, double mouseX, double mouseY) {
        return Optional.empty();
    }
}
