// Stand-in for JEI's start on the client: finds the @JeiPlugin classes and runs their registrations once.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.ModLauncher;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;

/** The plugins found and what they registered: GUI handlers, recipe transfer handlers and catalysts. */
public final class JeiStart {
    public static final List<IModPlugin> PLUGINS = new ArrayList<>();
    public static final IGuiHandlerRegistration GUI_HANDLERS = new IGuiHandlerRegistration();
    public static final IRecipeTransferRegistration TRANSFERS = new IRecipeTransferRegistration();
    public static final IRecipeCatalystRegistration CATALYSTS = new IRecipeCatalystRegistration();

    private JeiStart() {}

    /** Constructs each @JeiPlugin class of the mod (FML's scan data), then calls its registration methods in JEI's order. */
    public static synchronized void start() {
        if (!PLUGINS.isEmpty()) return;
        for (String name : ModLauncher.classesWith(JeiPlugin.class)) {
            try { PLUGINS.add((IModPlugin) ModLauncher.load(name).getConstructor().newInstance()); }
            catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        }
        for (IModPlugin plugin : PLUGINS) plugin.registerRecipeCatalysts(CATALYSTS);
        for (IModPlugin plugin : PLUGINS) plugin.registerGuiHandlers(GUI_HANDLERS);
        for (IModPlugin plugin : PLUGINS) plugin.registerRecipeTransferHandlers(TRANSFERS);
    }
}
