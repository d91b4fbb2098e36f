/*
 * Draws the extra panel for several PackMenu types from the menu's PackData, chosen by an int type
 * code. Types 2, 4 and 5 share a grey panel with slot frames, then each type adds its own bars,
 * text or placeholder icons. Values become fractions of fixed capacities drawn through bar,
 * vertical and gauge, and stillFluid tiles a tinted fluid sprite inside a gauge. Everything uses
 * absolute coordinates, so positions must line up with where the menu places its slots.
 */
package com.evleno.adventurerspack.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.evleno.adventurerspack.PackData;
import com.evleno.adventurerspack.PackMenu;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.templates.FluidTank;

final class WorkstationPanels {
    /**
     * Horizontal meter: a dark frame with the fill inset one pixel and the value clamped to 0..1,
     * so a 30 px bar at 0.5 fills round(28 × 0.5) = 14 px.
     */
    private static void bar(GuiGraphics g, int x, int y, int width, int height, float value, int color) {
        g.m_280509_(x, y, x + width, y + height, 0xFF373737);
        g.m_280509_(x + 1, y + 1, x + 1 + Math.round((width - 2) * Math.max(0f, Math.min(1f, value))), y + height - 1, color);
    }

    /**
     * Vertical meter filling from the bottom up; height 18 at 0.5 fills round(16 × 0.5) = 8 px
     * ending one pixel above the bottom edge.
     */
    private static void vertical(GuiGraphics g, int x, int y, int width, int height, float value, int color) {
        g.m_280509_(x, y, x + width, y + height, 0xFF373737);
        int filled = Math.round((height - 2) * Math.max(0f, Math.min(1f, value)));
        g.m_280509_(x + 1, y + height - 1 - filled, x + width - 1, y + height - 1, color);
    }

    /**
     * Type codes not listed below draw nothing.
     */
    static void draw(GuiGraphics g, Font font, PackMenu menu, int type) {
        PackData d = menu.data;
        if (type == 2 || type == 4 || type == 5) {
            g.m_280509_(386, 172, 540, 257, 0xFFC6C6C6);
            g.m_280637_(385, 171, 156, 87, 0xFFF0F0F0);
            // Only visible slots at x 380 or more get a frame, which picks this panel's slots out
            // of the rest of the menu.
            for (Slot slot : menu.f_38839_) if (slot.m_6659_() && slot.f_40220_ >= 380) {
                g.m_280509_(slot.f_40220_ - 1, slot.f_40221_ - 1, slot.f_40220_ + 17, slot.f_40221_ + 17, 0xFF373737);
                g.m_280509_(slot.f_40220_, slot.f_40221_, slot.f_40220_ + 17, slot.f_40221_ + 17, 0xFFFFFFFF);
                g.m_280509_(slot.f_40220_, slot.f_40221_, slot.f_40220_ + 16, slot.f_40221_ + 16, 0xFF8B8B8B);
            }
        }
        if (type == 2) {
            // Math.max(1, ...) avoids dividing by zero when no total is set; cook 100 of 200 gives
            // 0.5 and prints "50%".
            float progress = (float) d.cook / Math.max(1, d.cookTotal);
            bar(g, 459, 190, 30, 12, progress, 0xFFF3EFCF);
            g.m_280056_(font, ">", 484, 191, 0xFFE8E8E8, false);
            vertical(g, 424, 210, 12, 18, (float) d.burn / Math.max(1, d.burnTotal), 0xFFFFA535);
            g.m_280056_(font, Math.round(progress * 100f) + "%", 460, 211, 0xFF373737, false);
        } else if (type == 5) {
            g.m_280509_(461, 198, 464, 230, 0xFF656565);
            g.m_280509_(431, 227, 495, 230, 0xFF656565);
            for (int x : new int[] {431, 461, 491}) g.m_280509_(x, 227, x + 3, 237, 0xFF656565);
            // Fuel is shown against 20, and the progress bar assumes a full run of 400, so
            // brewTime 100 gives (400 − 100) / 400 = 0.75, while brewTime 0 shows empty.
            bar(g, 395, 207, 36, 6, d.brewFuel / 20f, 0xFFFFAA25);
            float progress = d.brewTime > 0 ? (400 - d.brewTime) / 400f : 0f;
            vertical(g, 507, 183, 10, 50, progress, 0xFFAE66D4);
            // Each empty slot of the three shows a placeholder item icon, 30 px apart.
            for (int i = 0; i < 3; i++) if (d.brew.getStackInSlot(i).m_41619_()) {
                g.m_280203_(new ItemStack(Items.f_42590_), 424 + i * 30, 238);
            }
        } else if (type == 4) {
            for (int i = 0; i < 3; i++) {
                int x = 410 + i * 44;
                // Three vial frames 44 px apart; the one at vialIndex gets a distinct outline.
                g.m_280637_(x - 4, 200, 24, 24, i == d.vialIndex ? 0xFFA45CE0 : 0xFF777777);
                if (d.vials.getStackInSlot(i).m_41619_()) g.m_280203_(new ItemStack(Items.f_42590_), x, 204);
            }
            ItemStack selected = d.vials.getStackInSlot(d.vialIndex);
            String name = selected.m_41619_() ? "Empty vial" : selected.m_41786_().getString();
            g.m_280056_(font, font.m_92834_(name, 150), 388, 234, 0xFF373737, false);
            // Only the first effect is named, with its amplifier shown one higher so amplifier 0
            // reads as 1; both text lines are cut to 150 px.
            List<MobEffectInstance> effects = PotionUtils.m_43547_(selected);
            String detail = effects.isEmpty() ? "Store a potion to begin"
                    : effects.get(0).m_19544_().m_19482_().getString() + " " + (effects.get(0).m_19564_() + 1);
            g.m_280056_(font, font.m_92834_(detail, 150), 388, 246, 0xFF494949, false);
        } else if (type == 11) {
            gauge(g, 392, 176, d.tank, d.tankIndex == 0);
            // Both tanks are read against a fixed 128000 capacity, so 64000 shows "50%".
            g.m_280056_(font, Math.round(100f * d.tank.getFluidAmount() / PackData.FLUID_CAPACITY) + "%", 424, 198, 0xFFFFF4DE, false);
            gauge(g, 476, 176, d.tankTwo, d.tankIndex == 1);
            g.m_280056_(font, Math.round(100f * d.tankTwo.getFluidAmount() / PackData.FLUID_CAPACITY) + "%", 508, 198, 0xFFFFF4DE, false);
            // Reads slot 471 of the menu directly, so this type needs a menu of at least 472
            // slots; an empty slot shows a placeholder icon.
            Slot slot = menu.f_38839_.get(PackMenu.FLUID_SLOT);
            if (slot.m_7993_().m_41619_()) g.m_280203_(new ItemStack(Items.f_42446_), slot.f_40220_, slot.f_40221_);
        } else if (type == 12) {
            // XP is a fraction of 200000 and energy below a fraction of 1,000,000; bar clamps
            // anything beyond those.
            bar(g, 386, 221, 154, 7, d.xpBank / (float) PackData.XP_CAPACITY, 0xFF7FE146);
        } else if (type == 13) {
            bar(g, 392, 188, 144, 18, d.energy / (float) PackData.ENERGY_CAPACITY, 0xFF3DDC97);
            g.m_280637_(391, 187, 146, 20, 0xFFC3BDA8);
            g.m_280056_(font, Math.round(100f * d.energy / PackData.ENERGY_CAPACITY) + "%", 454, 211, 0xFFFFF4DE, false);
            g.m_280056_(font, "Drain", 408, 227, 0xFFFFF4DE, false);
            g.m_280056_(font, "Charge", 486, 227, 0xFFFFF4DE, false);
            g.m_280056_(font, ">  >", 449, 245, 0xFFFFD770, false);
        }
    }

    /**
     * A 28 by 52 px column with a 48 px fill area, so 64000 units fills 24 px. Marks run every 10
     * px from 8 px down, giving four, and the outline colour marks the selected tank.
     */
    private static void gauge(GuiGraphics g, int x, int y, FluidTank tank, boolean selected) {
        int height = 52;
        g.m_280509_(x, y, x + 28, y + height, 0xFF202B30);
        int fill = Math.round((height - 4) * tank.getFluidAmount() / (float) PackData.FLUID_CAPACITY);
        // Skipped when the tank is empty or the amount rounds to zero pixels.
        if (!tank.isEmpty() && fill > 0) stillFluid(g, tank.getFluid(), x + 2, y + height - 2, 24, fill);
        g.m_280637_(x, y, 28, height, selected ? 0xFFFFD770 : 0xFFC3BDA8);
        for (int mark = y + 8; mark < y + height - 4; mark += 10) g.m_280509_(x + 2, mark, x + 8, mark + 1, 0xFFDDE5E7);
    }

    private static void stillFluid(GuiGraphics g, FluidStack stack, int x, int bottom, int width, int height) {
        // Tries the stack-specific still texture, then the fluid's default; with neither, nothing
        // is drawn.
        IClientFluidTypeExtensions ext = IClientFluidTypeExtensions.of(stack.getFluid());
        ResourceLocation still = ext.getStillTexture(stack);
        if (still == null) still = ext.getStillTexture();
        if (still == null) return;
        TextureAtlasSprite sprite = Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(still);
        int tint = ext.getTintColor(stack);
        // A tint of 0 becomes white and a tint with zero alpha is made opaque, for example
        // 0x00123456 becomes 0xFF123456, so the fluid is never drawn invisible.
        if (tint == 0) tint = 0xFFFFFFFF;
        else if ((tint >>> 24) == 0) tint |= 0xFF000000;
        RenderSystem.enableBlend();
        RenderSystem.setShaderColor((tint >> 16 & 0xFF) / 255f, (tint >> 8 & 0xFF) / 255f, (tint & 0xFF) / 255f, (tint >>> 24 & 0xFF) / 255f);
        int top = bottom - height;
        // Draws the sprite in 16 px pieces down from the top of the fill, with smaller pieces on
        // the last row and column; a 24 px width gives one 16 px and one 8 px piece.
        for (int yy = 0; yy < height; yy += 16) {
            int h = Math.min(16, height - yy);
            for (int xx = 0; xx < width; xx += 16) {
                int w = Math.min(16, width - xx);
                g.m_280159_(x + xx, top + yy, 0, w, h, sprite);
            }
        }
        // Resets the shader colour so the tint does not carry into later GUI draws.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }
}
