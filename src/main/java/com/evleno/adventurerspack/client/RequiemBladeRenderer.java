/*
 * Draws the Requiem blade item from an extra model that models() registers on the client mod bus.
 * extension() hands out the item extension whose getCustomRenderer yields this renderer. m_108829_
 * then renders the BLADE model with the current pose, light and overlay.
 */
package com.evleno.adventurerspack.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Renders the Requiem blade item with a separately registered model, drawn from
 * this renderer.
 */
@Mod.EventBusSubscriber(modid = "adventurerspack", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class RequiemBladeRenderer extends BlockEntityWithoutLevelRenderer {
    public static final ResourceLocation BLADE =
            new ResourceLocation("adventurerspack", "item/requiem_blade");

    private RequiemBladeRenderer() {
        super(Minecraft.m_91087_().m_167982_(),
                Minecraft.m_91087_().m_167973_());
    }

    public static IClientItemExtensions extension() {
        return new IClientItemExtensions() {
            private RequiemBladeRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Created on first request rather than inside extension(), so the Minecraft
                // instance the constructor reads is only touched once rendering asks for it; that
                // extension then reuses the one instance.
                if (renderer == null) renderer = new RequiemBladeRenderer();
                return renderer;
            }
        };
    }

    @SubscribeEvent
    public static void models(ModelEvent.RegisterAdditional event) {
        event.register(BLADE);
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext ctx, PoseStack pose,
                          MultiBufferSource buffers, int light, int overlay) {
        Minecraft mc = Minecraft.m_91087_();
        pose.m_85836_();
        try {
            // Centre the model in the item's unit cube.
            pose.m_85837_(0.5, 0.5, 0.5);
            // ctx is not used here; every context renders BLADE the same way, with NONE.
            mc.m_91291_().m_115143_(stack, ItemDisplayContext.NONE, false, pose,
                    buffers, light, overlay, mc.m_91304_().getModel(BLADE));
        } finally {
            // Runs even if rendering throws, so the pose state saved before the try is always
            // restored and the caller's stack stays balanced.
            pose.m_85849_();
        }
    }
}
