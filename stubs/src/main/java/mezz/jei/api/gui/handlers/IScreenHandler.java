// Stand-in for the JEI API: mezz.jei.api.gui.handlers.IScreenHandler.
package mezz.jei.api.gui.handlers;

public class IScreenHandler<A> {
}
