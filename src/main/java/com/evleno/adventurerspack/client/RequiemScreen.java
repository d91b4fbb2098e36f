/*
 * Shows a ring of the forms in Requiem.WHEEL_ORDER for the item in one inventory slot; the
 * constructor records that slot, the item's form at opening and the opening time. m_86600_ closes
 * the screen once that form or the selected slot no longer matches. Each draw call recomputes
 * hover through pick, which shares radius() with the drawing. Releasing the binding, clicking or
 * pressing a digit key goes through choose, which sends one WeaponForm and closes.
 */
package com.evleno.adventurerspack.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.evleno.adventurerspack.Network;
import com.evleno.adventurerspack.Requiem;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

public class RequiemScreen extends Screen {
    /**
     * expected is the form read when the wheel opened; it is sent back with the choice and marks
     * the current form in the ring.
     */
    private final int slot, expected;
    private final long openTime;
    private int hover = -1;
    private boolean cancelled = false;

    /**
     * These arrays are indexed by wheel position (hover), not by form value, so each needs one
     * entry per WHEEL_ORDER position, in the same order.
     */
    private static final String[] LABELS = {
        "Lance", "Pickaxe", "Axe", "Shovel", "Hoe", "Sword", "Double spear", "Shortbow", "Recurve", "Greatbow"
    };
    private static final String[] HINTS = {
        "Throw & recall", "Mine & harvest", "Cleave & chop", "Excavate & flatten", "Till & cultivate", "Sweeping strikes", "Extended reach", "3-arrow spread", "Piercing shot", "Heavy knockback"
    };
    private static final String[] CATEGORIES = {
        "[ MELEE ]", "[ HARVEST ]", "[ HARVEST ]", "[ HARVEST ]", "[ HARVEST ]", "[ MELEE ]", "[ MELEE ]", "[ RANGED ]", "[ RANGED ]", "[ RANGED ]"
    };
    private static final int[] CAT_COLORS = {
        0xFFFF5555, 0xFFFFD38A, 0xFF55FF55, 0xFFFFAA44, 0xFF88FF55, 0xFFFF6060, 0xFFFF7799, 0xFF55DDFF, 0xFF70B8FF, 0xFFAA88FF
    };

    public RequiemScreen(int slot, int expected) {
        super(Component.m_237113_("Endgame forms"));
        this.slot = slot;
        this.expected = expected;
        this.openTime = System.currentTimeMillis();
    }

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

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_86600_() {
        Minecraft mc = this.f_96541_;
        if (mc == null || mc.f_91074_ == null
            || Requiem.form(mc.f_91074_.m_150109_().m_8020_(slot)) != expected
            || (slot != 40 && mc.f_91074_.m_150109_().f_35977_ != slot)) {
            m_7379_();
        }
    }

    private double radius() {
        double maxDist = this.f_96543_ * 0.28, maxDistY = this.f_96544_ * 0.28;
        // Capped at 68 and at 28% of the smaller screen side: a 400×200 screen gives min(68, 112,
        // 56) = 56.
        return Math.min(68, Math.min(maxDist, maxDistY));
    }

    /** Slot under an absolute cursor position, or -1 in the dead zone. */
    private int pick(double mx, double my) {
        double dx = mx - this.f_96543_ / 2.0;
        double dy = my - this.f_96544_ / 2.0;
        double dist = Math.sqrt(dx * dx + dy * dy);
        // Dead zone under 22 pixels; the outer limit grows with radius(), so the hit area follows
        // the drawn ring.
        if (dist < 22 || dist > radius() + 28) return -1;
        int segments = Requiem.WHEEL_ORDER.length;
        double slice = 2.0 * Math.PI / segments;
        // Adding π/2 turns atan2's angle, measured from the right with y down, into clockwise from
        // straight up. With ten segments each slice is 36°: a cursor straight below gives π, (π +
        // π/10) / (π/5) = 5.5, index 5, the tile drawn at the bottom.
        double angle = Math.atan2(dy, dx) + Math.PI / 2.0;
        return Math.floorMod((int) Math.floor((angle + slice / 2.0) / slice), segments);
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // For the first 250 ms the binding need not be held, so a quick tap leaves the ring up
        // briefly and then finishes with whatever hover holds at that point.
        if (System.currentTimeMillis() - openTime > 250 && !isKeyDown(ClientSetup.FORMS)) {
            finishAndClose();
            return;
        }

        int cx = this.f_96543_ / 2, cy = this.f_96544_ / 2;
        double radius = radius();

        hover = pick(mouseX, mouseY);

        int segments = Requiem.WHEEL_ORDER.length;
        int r = (int) Math.round(radius + 24);
        gfx.m_280509_(cx - r, cy - r, cx + r, cy + r, 0x550A0B12);
        gfx.m_280509_(cx - r + 6, cy - r + 6, cx + r - 6, cy + r - 6, 0x880E1018);
        gfx.m_280509_(cx - r + 12, cy - r + 12, cx + r - 12, cy + r - 12, 0xBB11131C);

        // 40 dots are placed 9° apart. Every fourth is highlighted, which with ten segments lands
        // on the 36° slice boundaries that pick uses.
        for (int i = 0; i < 40; i++) {
            double a = Math.PI * i / 20.0;
            int px = cx + (int) Math.round(Math.cos(a) * radius);
            int py = cy + (int) Math.round(Math.sin(a) * radius);
            gfx.m_280509_(px, py, px + 1, py + 1, i % 4 == 0 ? 0xFFFFD38A : 0x408A6699);
        }

        for (int i = 0; i < segments; i++) {
            int form = Requiem.WHEEL_ORDER[i];
            // Uses the same clockwise-from-up placement as pick, so tile i sits at the centre of
            // slice i.
            double a = Math.PI * 2 * i / segments - Math.PI / 2;
            int x = cx + (int) Math.round(Math.cos(a) * radius);
            int y = cy + (int) Math.round(Math.sin(a) * radius);
            boolean isHovered = i == hover;
            boolean isCurrent = form == expected;

            // Square rack, not a disc: translucent dark panel with a flat frame.
            if (isHovered) {
                gfx.m_280509_(x - 13, y - 13, x + 13, y + 13, 0xD0781228);
                gfx.m_280637_(x - 14, y - 14, 28, 28, 0x80FF7088);
                gfx.m_280637_(x - 13, y - 13, 26, 26, 0xFFFFDF70);
            } else {
                gfx.m_280509_(x - 12, y - 12, x + 12, y + 12, 0xCC11141C);
                gfx.m_280637_(x - 12, y - 12, 24, 24, isCurrent ? 0xFFFFD38A : 0x60526072);
            }
            ItemStack stack = new ItemStack(Requiem.item(form));
            gfx.m_280168_().m_85836_();
            gfx.m_280168_().m_252880_(x, y, 0);
            float s = isHovered ? 1.35f : 1.1f;
            gfx.m_280168_().m_85841_(s, s, 1f);
            // The 16-pixel item is drawn at -8,-8 after the translate, so the scale grows it about
            // the tile centre.
            gfx.m_280480_(stack, -8, -8);
            gfx.m_280168_().m_85849_();

            // Number tag overlays the corner (keys 1-9 then 0).
            int num = i == 9 ? 0 : i + 1;
            gfx.m_280056_(this.f_96547_, String.valueOf(num), x + 5, y - 12, isHovered ? 0xFFFFFFFF : 0x70A0B0C0, false);
        }

        gfx.m_280509_(cx - 28, cy - 22, cx + 28, cy + 20, 0xEE0E1016);
        gfx.m_280637_(cx - 28, cy - 22, 56, 42, hover >= 0 ? 0xFFFFD38A : 0x60505A68);

        if (hover >= 0) {
            gfx.m_280137_(this.f_96547_, CATEGORIES[hover], cx, cy - 18, CAT_COLORS[hover]);
            gfx.m_280137_(this.f_96547_, "\u00A76\u00A7l" + LABELS[hover], cx, cy - 5, 0xFFFFFFFF);
            gfx.m_280137_(this.f_96547_, "\u00A7d" + HINTS[hover], cx, cy + 7, 0xFFE0A0FF);
        } else {
            gfx.m_280137_(this.f_96547_, "[ ENDGAME ]", cx, cy - 18, 0xFFE088FF);
            gfx.m_280137_(this.f_96547_, "Choose Form", cx, cy - 5, 0xFFE4E8ED);
            gfx.m_280137_(this.f_96547_, "\u00A781" + "0 Bound Forms", cx, cy + 7, 0xFF888888);
        }
        String toggle = ClientSetup.FORMS.m_90863_().getString();
        gfx.m_280137_(this.f_96547_, "Release " + toggle + " to transform \u00B7 Click or 1\u20139, 0",
            cx, cy + (int) radius + 36, 0x00BECAD5);
    }

    /**
     * An index outside WHEEL_ORDER, such as a digit key beyond the ring size, sends nothing but
     * still closes.
     */
    private void choose(int index) {
        if (index >= 0 && index < Requiem.WHEEL_ORDER.length) {
            Network.CHANNEL.sendToServer(
                new Network.WeaponForm(
                    slot, expected, Requiem.WHEEL_ORDER[index]));
        }
        Minecraft mc = this.f_96541_;
        if (mc != null) mc.m_91152_(null);
    }

    private void finishAndClose() {
        // Sends only when not cancelled and the cursor is on a tile; otherwise it just closes.
        if (!cancelled && hover >= 0) {
            choose(hover);
        } else {
            Minecraft mc = this.f_96541_;
            if (mc != null) mc.m_91152_(null);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // Picks from the click position instead of the stored hover, so a click counts even
            // before the next draw updates hover; a click in the dead zone is consumed without
            // closing.
            int chosen = pick(mouseX, mouseY);
            if (chosen >= 0) choose(chosen);
            return true;
        }
        if (button == 1) {
            cancelled = true;
            m_7379_();
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7920_(int keyCode, int scanCode, int modifiers) {
        // A release of the forms binding finishes at once with no grace period, unlike the polled
        // check in the draw call.
        if (ClientSetup.FORMS.m_90832_(keyCode, scanCode)) { finishAndClose(); return true; }
        return super.m_7920_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (ClientSetup.FORMS.m_90830_(button)) { finishAndClose(); return true; }
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // Keys 1-9 map to positions 0-8 and send immediately, without waiting for the binding's
        // release.
        if (key >= GLFW.GLFW_KEY_1 && key <= GLFW.GLFW_KEY_9) {
            choose(key - GLFW.GLFW_KEY_1);
            return true;
        }
        if (key == GLFW.GLFW_KEY_0) {
            choose(9);
            return true;
        }
        // Pressing the key again: select if past the grace period, otherwise cancel.
        if (ClientSetup.FORMS.m_90832_(key, scan)) {
            if (System.currentTimeMillis() - openTime > 250) finishAndClose();
            else m_7379_();
            return true;
        }
        return super.m_7933_(key, scan, mods);
    }
}
