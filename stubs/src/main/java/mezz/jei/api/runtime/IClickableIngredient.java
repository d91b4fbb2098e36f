// Stand-in for the JEI API: mezz.jei.api.runtime.IClickableIngredient.
package mezz.jei.api.runtime;

public class IClickableIngredient<A> {
}
