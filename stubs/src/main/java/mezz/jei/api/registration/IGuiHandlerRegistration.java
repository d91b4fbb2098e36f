// Stand-in for the JEI API: mezz.jei.api.registration.IGuiHandlerRegistration (records the handlers added).
package mezz.jei.api.registration;

import java.util.LinkedHashMap;
import java.util.Map;

import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.gui.handlers.IScreenHandler;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

public class IGuiHandlerRegistration {
    /**
     * Only recorded, keyed by class, so a repeat keeps the last; JEI applies them to screens.
     */
    public final Map<Class<?>, IScreenHandler<?>> screenHandlers = new LinkedHashMap<>();
    public final Map<Class<?>, IGuiContainerHandler<?>> containerHandlers = new LinkedHashMap<>();

    public <T extends Screen> void addGuiScreenHandler(Class<T> screenClass, IScreenHandler<T> handler) {
        screenHandlers.put(screenClass, handler);
    }

    public <T extends AbstractContainerScreen<?>> void addGuiContainerHandler(
            Class<? extends T> screenClass, IGuiContainerHandler<T> handler) {
        containerHandlers.put(screenClass, handler);
    }
}
