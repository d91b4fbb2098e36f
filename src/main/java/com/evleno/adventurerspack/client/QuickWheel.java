/*
 * Radial picker with eight labelled slots around the screen centre: four compartment tabs read
 * from the carried pack, then four fixed presets. tick opens it while no screen is shown and a
 * pack is found. Every draw call first polls the wheel binding through isKeyDown, then recomputes
 * selection from the cursor and redraws. Releasing the binding, seen by polling or by a release
 * event, runs finishAndClose, which sends one Network.Action with the selection unless the wheel
 * was cancelled or the cursor sat outside the ring.
 */
package com.evleno.adventurerspack.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.evleno.adventurerspack.Network;
import com.evleno.adventurerspack.PackData;
import com.evleno.adventurerspack.PackItem;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class QuickWheel extends Screen {
    /** The slice under the cursor (-1 = center/none). */
    private int selection = -1;
    /** Right-click or Escape cancels instead of selecting. */
    private boolean cancelled = false;

    public QuickWheel() {
        super(Component.m_237113_("Quick Wheel"));
    }

    /** True iff the key (keyboard OR mouse-button binding) is physically held. */
    public static boolean isKeyDown(KeyMapping km) {
        if (km == null) return false;
        long window = Minecraft.m_91087_().m_91268_().m_85439_();
        InputConstants.Key k = km.getKey();
        if (k.m_84868_() == InputConstants.Type.KEYSYM) {
            return GLFW.glfwGetKey(window, k.m_84873_()) == GLFW.GLFW_PRESS;
        } else if (k.m_84868_() == InputConstants.Type.MOUSE) {
            return GLFW.glfwGetMouseButton(window, k.m_84873_()) == GLFW.GLFW_PRESS;
        }
        return false;
    }

    public static void reset() {}

    /** Opens the wheel when no screen is open, a pack is carried and the wheel key is used. */
    public static void tick(Minecraft mc) {
        if (mc.f_91074_ == null) return;
        // Requiring no open screen keeps the wheel from replacing another screen or reopening
        // itself while it is already shown.
        if (mc.f_91080_ == null && PackItem.find(mc.f_91074_) >= 0
                && (ClientSetup.WHEEL.m_90857_() || ClientSetup.WHEEL.m_90859_())) {
            mc.m_91152_(new QuickWheel());
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_7379_() {
        cancelled = true;
        super.m_7379_();
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Button 1 cancels; every other button is swallowed without acting, because the choice is
        // made when the wheel binding is released, not on click.
        if (button == 1) {
            cancelled = true;
            m_7379_();
            return true;
        }
        // Consume everything — clicks must never reach the world underneath.
        return true;
    }

    @Override
    public boolean m_7920_(int keyCode, int scanCode, int modifiers) {
        // A release of the wheel binding, here as a key and below as a mouse button, ends the
        // wheel at once instead of waiting for the next frame's poll.
        if (ClientSetup.WHEEL.m_90832_(keyCode, scanCode)) { finishAndClose(); return true; }
        return super.m_7920_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (ClientSetup.WHEEL.m_90830_(button)) { finishAndClose(); return true; }
        return super.m_6348_(mouseX, mouseY, button);
    }

    private void finishAndClose() {
        // Nothing is sent for a cancel or for the -1 dead-zone value, but the screen closes in
        // every case.
        if (!cancelled && selection >= 0) {
            Network.CHANNEL.sendToServer(new Network.Action(6, selection));
        }
        Minecraft mc = this.f_96541_;
        if (mc != null) mc.m_91152_(null);
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // Key released: finish with the current selection and close.
        if (!isKeyDown(ClientSetup.WHEEL)) {
            finishAndClose();
            return;
        }

        Minecraft mc = this.f_96541_;

        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;

        // Selection from the cursor angle: 0 = up, clockwise. Center dead zone
        // reads as "no selection".
        double dx = mouseX - cx;
        double dy = mouseY - cy;
        double dist = Math.sqrt(dx * dx + dy * dy);
        // The ring accepts 34 to 102 pixels from centre; nearer or farther reads as -1, so
        // releasing there sends nothing.
        if (dist < 34 || dist > 102) {
            selection = -1;
        } else {
            // atan2(dx, -dy) measures clockwise from straight up, and adding π/8 centres each 45°
            // slice on its label. Example: cursor straight right gives π/2, (π/2 + π/8) / (π/4) =
            // 2.5, slice 2; an angle of -0.1 becomes 2π - 0.1, giving 8, which floorMod wraps to
            // 0.
            double angle = Math.atan2(dx, -dy); // 0 = up, positive = right
            if (angle < 0) angle += Math.PI * 2;
            selection = Math.floorMod((int) Math.floor((angle + Math.PI / 8.0) / (Math.PI / 4.0)), 8);
        }

        // Selection is already updated above, so it stays current even when the player or pack is
        // gone and nothing is drawn.
        if (mc == null || mc.f_91074_ == null) return;
        int idx = PackItem.find(mc.f_91074_);
        if (idx < 0) return;
        // PackData is rebuilt from the carried stack every frame, so labels follow the stack's
        // current contents; tabNames must hold at least four entries.
        PackData data = new PackData(PackItem.stack(mc.f_91074_, idx));

        final int INNER_R = 34;
        String[] labels = {
            data.tabNames[0], data.tabNames[1], data.tabNames[2], data.tabNames[3],
            "Mining", "Building", "Combat", "Travel"
        };

        int panel = 0x66_140F0C;
        int edge = 0x99_181412;
        int ink = 0xFF_FFF4DE;
        disc(gfx, cx, cy, INNER_R + 62, panel);
        disc(gfx, cx, cy, INNER_R + 52, edge);

        for (int i = 0; i < 8; i++) {
            double a = i * (Math.PI / 4.0);
            int x = cx + (int) Math.round(Math.sin(a) * 70);
            int y = cy + (int) Math.round(-Math.cos(a) * 70);

            // Presets get their own text tint.
            boolean preset = i >= 4;
            String label = fit(labels[i], 40);
            // w is a half-width: a label 40 wide gives 25, a box 50 wide, and short labels still
            // get a box 36 wide.
            int w = Math.max(18, this.f_96547_.m_92895_(label) / 2 + 5);
            int textColor = (i == selection) ? 0xFF_FFF4DE : (preset ? 0xFF_8FD9CC : 0xFF_E7D1A4);
            gfx.m_280509_(x - w, y - 6, x + w, y + 12, (i == selection) ? 0xEE_3A2A1C : 0xCC_1A1612);
            // outline: bright when selected, faint when idle
            gfx.m_280637_(x - w, y - 6, w * 2, 18, (i == selection) ? 0xFF_E7D1A4 : 0x66_594C37);
            gfx.m_280137_(this.f_96547_, label, x, y, textColor);
        }

        gfx.m_280137_(this.f_96547_, "Compartments", cx, cy - 10, 0xFF_E7D1A4);
        gfx.m_280137_(this.f_96547_, "Presets", cx, cy + 2, 0xFF_8FD9CC);

        String tip;
        if (selection < 0) {
            tip = "Release to cancel";
        } else {
            tip = (selection < 4 ? "Compartment: " : "Preset: ") + labels[selection];
        }
        int tw = this.f_96547_.m_92895_(tip);
        gfx.m_280509_(cx - tw / 2 - 5, cy + INNER_R + 80 - 3, cx + tw / 2 + 5, cy + INNER_R + 80 + 11, 0xE0_10141C);
        gfx.m_280137_(this.f_96547_, tip, cx, cy + INNER_R + 80, ink);
    }

    /** Filled disc drawn as horizontal scanlines. */
    private static void disc(GuiGraphics gfx, int cx, int cy, int r, int color) {
        for (int dy = -r; dy <= r; dy++) {
            // Each row's half-width comes from the circle equation and is truncated. The +1 on the
            // right edge keeps the centre column, so r = 86 at dy = 0 covers 173 pixels, and the
            // top and bottom rows are one pixel each.
            int half = (int) Math.sqrt((double) r * r - (double) dy * dy);
            gfx.m_280509_(cx - half, cy + dy, cx + half + 1, cy + dy + 1, color);
        }
    }

    /** Clamps a label to maxWidth, ending it with ".." when cut. */
    private String fit(String text, int maxWidth) {
        if (this.f_96547_.m_92895_(text) <= maxWidth) return text;
        // Math.max(0, ...) keeps the width budget from going negative when the suffix alone is
        // wider than maxWidth.
        String cut = this.f_96547_.m_92834_(text, Math.max(0, maxWidth - this.f_96547_.m_92895_("..")));
        return cut + "..";
    }

    public static void draw(GuiGraphics gfx, int screenW, int screenH) {
        // no-op
    }
}
