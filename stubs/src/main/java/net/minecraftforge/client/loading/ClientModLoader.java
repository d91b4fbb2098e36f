// Stand-in for Forge 47: net.minecraftforge.client.loading.ClientModLoader (the client half of mod loading).
package net.minecraftforge.client.loading;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLauncher;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** Fires the client loading events on the mod bus and keeps what the mod registered through them. */
public final class ClientModLoader {
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    public static final Map<EntityType<?>, EntityRendererProvider<?>> ENTITY_RENDERERS = new LinkedHashMap<>();
    /** The player renderers by skin model, after the mod added its layers. */
    public static final Map<String, PlayerRenderer> SKINS = new LinkedHashMap<>();
    public static final Map<String, IGuiOverlay> OVERLAYS = new LinkedHashMap<>();
    public static final Set<ResourceLocation> ADDITIONAL_MODELS = new HashSet<>();

    private ClientModLoader() {}

    /** Client setup (with its enqueued work), then key mappings, models, renderers, overlays and layers; then JEI starts. */
    public static void start() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModLauncher.post(modBus, new FMLClientSetupEvent());
        modBus.post(new RegisterKeyMappingsEvent(KEY_MAPPINGS));
        modBus.post(new ModelEvent.RegisterAdditional(ADDITIONAL_MODELS));
        modBus.post(new EntityRenderersEvent.RegisterRenderers(ENTITY_RENDERERS));
        modBus.post(new RegisterGuiOverlaysEvent(OVERLAYS));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        SKINS.put("default", new PlayerRenderer(context, false));
        SKINS.put("slim", new PlayerRenderer(context, true));
        modBus.post(new EntityRenderersEvent.AddLayers(SKINS));
        if (net.minecraftforge.fml.ModList.get().isLoaded("jei")) mezz.jei.library.JeiStart.start();
    }
}
