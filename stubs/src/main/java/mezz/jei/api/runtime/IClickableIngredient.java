// Stand-in for the JEI API: mezz.jei.api.runtime.IClickableIngredient (plain: the value and its screen area).
package mezz.jei.api.runtime;

import net.minecraft.client.renderer.Rect2i;

public record IClickableIngredient<T>(T ingredient, Rect2i area) {
}
