// Stand-in for the JEI API: mezz.jei.api.gui.handlers.IGuiProperties.
package mezz.jei.api.gui.handlers;

public class IGuiProperties {
}
