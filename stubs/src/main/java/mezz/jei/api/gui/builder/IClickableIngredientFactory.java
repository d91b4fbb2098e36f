// Stand-in for the JEI API: mezz.jei.api.gui.builder.IClickableIngredientFactory.
package mezz.jei.api.gui.builder;

public class IClickableIngredientFactory {
}
