/*
 * Draws a button as a flat translucent fill, a frame and a centred label, replacing the default
 * look while keeping Button's press handling.
 */
package com.evleno.adventurerspack.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * Flat button: translucent dark fill, thin frame and a centred label.
 */
public class SoftButton extends Button {
    /** Draws the frame highlighted. */
    public boolean lit;
    public String packTooltip = "";

    public SoftButton(int x, int y, int w, int h, Component msg, OnPress onPress) {
        super(x, y, w, h, msg, onPress, f_252438_);
    }

    @Override
    protected void m_87963_(GuiGraphics g, int mx, int my, float pt) {
        if (!f_93624_) return;
        // The fill has three states: f_93623_ false gives the faint one, otherwise m_198029_ picks
        // the brighter or the default fill. The frame colour checks lit before m_198029_.
        int bg = !f_93623_ ? 0x44141012
                : (m_198029_() ? 0x99503830 : 0x66181014);
        g.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, bg);
        g.m_280637_(m_252754_(), m_252907_(), f_93618_, f_93619_,
                lit ? 0xCCE7D1A4 : (m_198029_() ? 0xCCB8A078 : 0x998A7050));
        int color = f_93623_ ? 0xFFE7D1A4 : 0xFF7A6E5C;
        // (height - 8) / 2 centres 8-pixel text vertically; for example, a 20-high button puts the
        // label 6 pixels down.
        g.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(), m_252754_() + f_93618_ / 2,
                m_252907_() + (f_93619_ - 8) / 2, color);
    }
}
