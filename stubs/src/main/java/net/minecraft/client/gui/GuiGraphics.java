// Stand-in for Minecraft 1.20.1: net.minecraft.client.gui.GuiGraphics.
package net.minecraft.client.gui;

import java.util.List;
import java.util.Optional;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

/** Draws nothing; keeps a real pose stack and scissor depth so push/pop balance holds. */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private int scissorDepth;

    public PoseStack m_280168_() { return pose; }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) { return x + font.m_92895_(text); }
    public void m_280137_(Font font, String text, int x, int y, int color) {}
    public void m_280653_(Font font, Component text, int x, int y, int color) {}

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {}
    public void m_285795_(RenderType type, int x1, int y1, int x2, int y2, int z, int color) {}
    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {}
    public void m_280637_(int x, int y, int width, int height, int color) {}

    /**
     * Only the depth is counted and the rectangle is ignored, whereas Minecraft intersects it with
     * the enclosing scissor area and applies it.
     */
    public void m_280588_(int x1, int y1, int x2, int y2) { scissorDepth++; }
    public void m_280618_() {
        if (scissorDepth == 0) throw new IllegalStateException("Scissor stack underflow");
        scissorDepth--;
    }

    public void m_280480_(ItemStack stack, int x, int y) {}
    public void m_280203_(ItemStack stack, int x, int y) {}
    public void m_280370_(Font font, ItemStack stack, int x, int y) {}

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {}
    public void m_280159_(int x, int y, int blitOffset, int width, int height, TextureAtlasSprite sprite) {}

    public void m_280677_(Font font, List<Component> lines, Optional<TooltipComponent> image, int x, int y) {}
    public void m_280245_(Font font, List<? extends FormattedCharSequence> lines, int x, int y) {}
}
