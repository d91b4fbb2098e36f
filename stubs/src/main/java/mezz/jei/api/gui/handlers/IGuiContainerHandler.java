// Stand-in for the JEI API: mezz.jei.api.gui.handlers.IGuiContainerHandler.
package mezz.jei.api.gui.handlers;

public class IGuiContainerHandler<A> {
}
