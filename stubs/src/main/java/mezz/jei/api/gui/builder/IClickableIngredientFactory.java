// Stand-in for the JEI API: mezz.jei.api.gui.builder.IClickableIngredientFactory (plain: wraps the value and its area).
package mezz.jei.api.gui.builder;

import java.util.Optional;

import mezz.jei.api.runtime.IClickableIngredient;
import net.minecraft.client.renderer.Rect2i;

public class IClickableIngredientFactory {
    public <V> IBuilder<V> createBuilder(V ingredient) {
        return new IBuilder<>(ingredient);
    }

    public static class IBuilder<V> {
        private final V ingredient;

        IBuilder(V ingredient) {
            this.ingredient = ingredient;
        }

        public Optional<IClickableIngredient<V>> buildWithArea(int x, int y, int width, int height) {
            return Optional.of(new IClickableIngredient<>(ingredient, new Rect2i(x, y, width, height)));
        }
    }
}
