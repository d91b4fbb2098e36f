/*
 * Registers the pack's client pieces on the mod bus: eight key mappings, several of which
 * ClientEvents polls, item properties for the Requiem bows and the pack item, the pack menu
 * screen, the endgame projectile renderer and the tool overlay. setup defers its work through
 * enqueueWork and ends by calling AzureLibCompat.initClient.
 */
package com.evleno.adventurerspack.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.evleno.adventurerspack.AdventurersPack;
import com.evleno.adventurerspack.PackData;
import com.evleno.adventurerspack.Requiem;
import com.evleno.adventurerspack.RequiemBowItem;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "adventurerspack", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {
    /**
     * Each mapping must also be passed to the event in keys, or it is never registered.
     */
    public static final KeyMapping FORMS = new KeyMapping("key.adventurerspack.forms", InputConstants.Type.KEYSYM, 90, "key.categories.adventurerspack");
    public static final KeyMapping OPEN = new KeyMapping("key.adventurerspack.open", InputConstants.Type.KEYSYM, 66, "key.categories.adventurerspack");
    public static final KeyMapping TOOL = new KeyMapping("key.adventurerspack.tool", InputConstants.Type.KEYSYM, 86, "key.categories.adventurerspack");
    public static final KeyMapping CYCLE = new KeyMapping("key.adventurerspack.cycle", InputConstants.Type.KEYSYM, 78, "key.categories.adventurerspack");
    public static final KeyMapping WHEEL = new KeyMapping("key.adventurerspack.wheel", InputConstants.Type.KEYSYM, 71, "key.categories.adventurerspack");
    public static final KeyMapping PRESET = new KeyMapping("key.adventurerspack.preset", InputConstants.Type.KEYSYM, 82, "key.categories.adventurerspack");
    public static final KeyMapping OFFHAND = new KeyMapping("key.adventurerspack.offhand", InputConstants.Type.KEYSYM, 89, "key.categories.adventurerspack");
    public static final KeyMapping VIAL = new KeyMapping("key.adventurerspack.vial", InputConstants.Type.KEYSYM, 85, "key.categories.adventurerspack");

    @SubscribeEvent
    public static void setup(FMLClientSetupEvent e) {
        // enqueueWork runs these registrations on the main thread rather than during parallel mod
        // setup.
        e.enqueueWork(() -> {
            // Requiem.item(2) through item(4) must be RequiemBowItem or the cast throws; bow is a
            // new local on each pass, so each lambda binds its own item.
            for (int f = 2; f < 5; f++) {
                RequiemBowItem bow = (RequiemBowItem) Requiem.item(f);
                ItemProperties.register(bow, new ResourceLocation("pull"), (stack, level, entity, seed) -> {
                    // Returns 0 unless the entity is using this very stack, checked by reference;
                    // otherwise charge gets m_41779_() minus m_21212_(), so 100 and 90 give
                    // charge(10).
                    if (entity == null || entity.m_21211_() != stack) return 0f;
                    return bow.charge(stack.m_41779_() - entity.m_21212_());
                });
                // Returns 1 only while m_6117_() holds and this same stack is the one in use,
                // otherwise 0.
                ItemProperties.register(bow, new ResourceLocation("pulling"), (stack, level, entity, seed) -> entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1f : 0f);
            }
            MenuScreens.m_96206_(AdventurersPack.MENU.get(), (menu, inventory, title) -> new PackScreen(menu, inventory, title));
            // The tier property is read straight from the stack by PackData.tierOf.
            ItemProperties.register(AdventurersPack.PACK.get(), new ResourceLocation("adventurerspack", "tier"), (stack, level, entity, seed) -> PackData.tierOf(stack));
            AzureLibCompat.initClient();
        });
    }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers e) {
        e.registerEntityRenderer(AdventurersPack.ENDGAME_PROJECTILE.get(), EndgameRenderer::new);
    }

    @SubscribeEvent
    public static void keys(RegisterKeyMappingsEvent e) {
        e.register(FORMS);
        e.register(OPEN);
        e.register(TOOL);
        e.register(CYCLE);
        e.register(WHEEL);
        e.register(PRESET);
        e.register(OFFHAND);
        e.register(VIAL);
    }

    @SubscribeEvent
    public static void overlay(RegisterGuiOverlaysEvent e) {
        // The tool hand is drawn above all other overlays, using the full screen width and height.
        e.registerAboveAll("tool_hand", (gui, graphics, partialTick, width, height) -> ToolWheel.hand(graphics, width, height));
    }
}
