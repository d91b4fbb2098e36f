// Stand-in for the JEI API: mezz.jei.api.constants.RecipeTypes.
package mezz.jei.api.constants;

public enum RecipeTypes {
}
