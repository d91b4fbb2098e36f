/*
 * Runs a radial tool picker. A per-tick check opens the screen while the tool or forms key is
 * held. Each frame then recomputes the aimed slot from the cursor angle and draws the ring.
 * Releasing the key, clicking, or pressing a number key commits through finishAndClose, which
 * sends one action to the server and closes. The ring has six slots normally and ten when
 * ToolHand.hasEndgame is true, and the number keys, labels and info card follow the same count. A
 * cancelled flag, set by right-click or any other close, suppresses the send, while the static
 * hand method is a separate hotbar indicator that reads the same pack and mirror state.
 */
package com.evleno.adventurerspack.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.evleno.adventurerspack.ClientMirror;
import com.evleno.adventurerspack.Network;
import com.evleno.adventurerspack.PackData;
import com.evleno.adventurerspack.PackItem;
import com.evleno.adventurerspack.Requiem;
import com.evleno.adventurerspack.ToolEquipment;
import com.evleno.adventurerspack.ToolHand;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

/** Hold the tool or forms key and aim at a slot, then release to choose it.
 *  A quick tap with no selection draws or stows the kit. */
public class ToolWheel extends Screen {
    /**
     * Time the screen opened; it separates a quick tap (under 250 ms) from a hold and delays the
     * auto-close check in the render method.
     */
    private final long openTime;
    /**
     * Aimed slot index, or -1 for none; rewritten from the cursor every frame, and set directly by
     * number keys just before committing.
     */
    private int selected = -1;
    /**
     * Once true, finishAndClose still closes the screen but sends nothing to the server.
     */
    private boolean cancelled = false;

    public ToolWheel() {
        super(Component.m_237113_("Tool kit"));
        this.openTime = System.currentTimeMillis();
    }

    /**
     * Polls the physical key or mouse button through GLFW on the game window, so it reports the
     * real held state even while this screen has input focus; a null mapping or any binding type
     * other than keyboard key or mouse button reads as not held.
     */
    public static boolean isKeyDown(KeyMapping mapping) {
        if (mapping == null) return false;
        long window = Minecraft.m_91087_().m_91268_().m_85439_();
        InputConstants.Key key = mapping.getKey();
        if (key.m_84868_() == InputConstants.Type.KEYSYM) {
            return GLFW.glfwGetKey(window, key.m_84873_()) == GLFW.GLFW_PRESS;
        } else if (key.m_84868_() == InputConstants.Type.MOUSE) {
            return GLFW.glfwGetMouseButton(window, key.m_84873_()) == GLFW.GLFW_PRESS;
        }
        return false;
    }

    public static void reset() {
    }

    /** Opens the wheel while the tool or forms key is held. */
    public static void tick(Minecraft m) {
        if (m.f_91074_ == null) return;
        // Either the held state or a pending press of the mapping counts, so a press registered
        // since the last tick still opens the wheel.
        boolean tool = ClientSetup.TOOL.m_90857_() || ClientSetup.TOOL.m_90859_();
        boolean forms = ClientSetup.FORMS.m_90857_() || ClientSetup.FORMS.m_90859_();
        // Opens only when no other screen is shown and the player is neither using an item nor
        // spectating; because the wheel becomes the current screen, this also stops it being
        // reopened every tick while it is up.
        if (m.f_91080_ == null && (tool || forms) && !m.f_91074_.m_6117_() && !m.f_91074_.m_5833_()) {
            // Requires either a pack found on the player (find gives a negative index when there
            // is none) or a tool the client mirror reports as active.
            if (PackItem.find(m.f_91074_) < 0 && !ClientMirror.toolActive) {
                // Without either, the forms key opens the form ring for a Requiem or Endgame form
                // held in the selected slot.
                int slot = m.f_91074_.m_150109_().f_35977_, form = Requiem.form(m.f_91074_.m_150109_().m_8020_(slot));
                if (forms && form >= 0) m.m_91152_(new RequiemScreen(slot, form));
                return;
            }
            m.m_91152_(new ToolWheel());
        }
    }

    /**
     * Returning false keeps the game running behind the wheel instead of pausing it.
     */
    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Closing this way marks the wheel cancelled, so finishAndClose would send nothing.
     */
    @Override
    public void m_7379_() {
        this.cancelled = true;
        super.m_7379_();
    }

    @Override
    public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
        // Right-click cancels; left-click commits only when a slot is aimed, and every click is
        // consumed so nothing passes through.
        if (pButton == 1) { this.cancelled = true; this.m_7379_(); return true; }
        if (pButton == 0 && selected >= 0) { this.finishAndClose(); return true; }
        return true;
    }

    @Override
    public boolean m_7920_(int keyCode, int scanCode, int modifiers) {
        // Releasing the tool or forms key commits whatever is aimed; with nothing aimed this
        // becomes the quick-tap path in finishAndClose.
        if (ClientSetup.TOOL.m_90832_(keyCode, scanCode) || ClientSetup.FORMS.m_90832_(keyCode, scanCode)) {
            this.finishAndClose();
            return true;
        }
        return super.m_7920_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_6348_(double mx, double my, int button) {
        // Same release handling for when either mapping is bound to a mouse button.
        if (ClientSetup.TOOL.m_90830_(button) || ClientSetup.FORMS.m_90830_(button)) {
            this.finishAndClose();
            return true;
        }
        return super.m_6348_(mx, my, button);
    }

    /** The number keys pick a slot directly: 1-6, or 1-9 and 0 with the endgame wheel. */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (f_96541_ == null || f_96541_.f_91074_ == null) return super.m_7933_(keyCode, scanCode, modifiers);
        // The endgame check is redone on each press, as in the render method, so the slot range
        // matches the wheel being drawn; d stays null when no pack is found.
        int packSlot = PackItem.find(f_96541_.f_91074_);
        PackData d = packSlot < 0 ? null : new PackData(PackItem.stack(f_96541_.f_91074_, packSlot));
        boolean eg = ToolHand.hasEndgame(f_96541_.f_91074_, d);
        if (keyCode >= GLFW.GLFW_KEY_1 && keyCode <= GLFW.GLFW_KEY_9) {
            // GLFW codes for keys 1 to 9 are consecutive, so key 1 maps to slot 0 and key 6 to
            // slot 5; keys 7 to 9 are ignored on the six-slot wheel and fall through to the
            // default handling.
            int slot = keyCode - GLFW.GLFW_KEY_1;
            if (eg || slot < 6) {
                this.selected = slot;
                this.finishAndClose();
                return true;
            }
        } else if (keyCode == GLFW.GLFW_KEY_0 && eg) {
            // Key 0 reaches the tenth slot, index 9, which the ring labels as 0.
            this.selected = 9;
            this.finishAndClose();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Commits and closes in one step; the screen is cleared even when cancelled or when there is
     * no player.
     */
    private void finishAndClose() {
        if (!this.cancelled && this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
            // An aimed or chosen slot is sent to the server; a quick release
            // with nothing aimed draws or stows the kit.
            if (this.selected >= 0) {
                Network.CHANNEL.sendToServer(new Network.Action(11, this.selected));
            } else if (System.currentTimeMillis() - this.openTime < 250) {
                Network.CHANNEL.sendToServer(new Network.Action(1));
            }
        }
        if (this.f_96541_ != null) this.f_96541_.m_91152_(null);
    }

    /**
     * The four tables below are indexed by slot 0 to 9 on the endgame wheel and must keep ten
     * entries in the ring's order.
     */
    private static final String[] LABELS_10 = {"Lance", "Pickaxe", "Axe", "Shovel", "Hoe",
            "Sword", "Double spear", "Shortbow", "Recurve", "Greatbow"};

    private static final String[] HINTS_10 = {
            "Throw & recall",
            "Mine & harvest",
            "Cleave & chop",
            "Excavate & flatten",
            "Till & cultivate",
            "Sweeping strikes",
            "Extended reach",
            "3-arrow spread",
            "Piercing shot",
            "Heavy knockback"
    };

    private static final String[] CATEGORIES_10 = {
            "[ MELEE ]", "[ HARVEST ]", "[ HARVEST ]", "[ HARVEST ]", "[ HARVEST ]",
            "[ MELEE ]", "[ MELEE ]", "[ RANGED ]", "[ RANGED ]", "[ RANGED ]"
    };

    private static final int[] CAT_COLORS_10 = {
            0xFFFF5555, 0xFFFFD38A, 0xFF55FF55, 0xFFFFAA44, 0xFF88FF55,
            0xFFFF6060, 0xFFFF7799, 0xFF55DDFF, 0xFF70B8FF, 0xFFAA88FF
    };

    /**
     * Six-entry tables for the normal wheel, indexed by slot 0 to 5.
     */
    private static final String[] BADGES_6 = {"[ MELEE ]", "[ MINING ]", "[ CHOPPING ]", "[ DIGGING ]", "[ FARMING ]", "[ RANGED ]"};
    private static final int[] BADGE_COLORS_6 = {0xFFFF5555, 0xFFFFD38A, 0xFF55FF55, 0xFFFFAA44, 0xFF88FF55, 0xFF55DDFF};

    /**
     * Draws the wheel each frame and also updates the aimed slot, so hover follows the cursor
     * without a separate mouse-move handler.
     */
    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {
        // After the first 250 ms the wheel closes itself once neither key is held, catching a
        // release the release handlers missed; before that only those handlers can close it, which
        // keeps the tap window open.
        if (System.currentTimeMillis() - this.openTime > 250 && !isKeyDown(ClientSetup.TOOL) && !isKeyDown(ClientSetup.FORMS)) {
            this.finishAndClose();
            return;
        }
        if (f_96541_ == null || f_96541_.f_91074_ == null) return;
        int packSlot = PackItem.find(f_96541_.f_91074_);
        PackData d = packSlot < 0 ? null : new PackData(PackItem.stack(f_96541_.f_91074_, packSlot));
        boolean eg = ToolHand.hasEndgame(f_96541_.f_91074_, d);
        // Endgame uses 10 slots on a 74 px ring with a 46 px deadzone; otherwise 6 slots, 68 px
        // and 42 px.
        int count = eg ? 10 : 6;
        double radius = eg ? 74 : 68;
        double deadzone = eg ? 46 : 42;
        int cx = this.f_96543_ / 2, cy = this.f_96544_ / 2;

        double dx = mx - cx, dy = my - cy;
        double dist = Math.sqrt(dx * dx + dy * dy);
        // The cursor aims at a slot only between the deadzone and 28 px past the ring, for example
        // 42 to 96 px from centre on the six-slot wheel.
        if (dist < deadzone || dist > radius + 28) {
            this.selected = -1;
        } else {
            double angle = Math.atan2(dy, dx);
            double step = (Math.PI * 2) / count;
            // A quarter turn makes straight up zero, and half a step centres each sector on its
            // icon. With 6 slots (step about 1.047), straight up gives atan2 = -π/2, so (0 +
            // 0.524) / 1.047 = 0.5, floor 0, the top slot; straight down gives (π + 0.524) / 1.047
            // = 3.5, slot 3. floorMod turns the negative results from the upper left into the last
            // index.
            this.selected = Math.floorMod((int) Math.floor((angle + Math.PI / 2 + step / 2) / step), count);
        }

        // The backdrop reaches 22 px beyond the ring, 96 px on the endgame wheel and 90 px
        // otherwise, and the three layered discs step in 8 px at a time.
        int rBack = (int) Math.round(radius + 22);

        // Dim frame behind the wheel.
        disc(g, cx, cy, rBack, 0x660A0B12);
        disc(g, cx, cy, rBack - 8, 0x9910141C);
        disc(g, cx, cy, rBack - 16, 0xCC12151E);

        // Tick marks around the ring.
        int compassSteps = count * 4;
        // Four ticks per slot, starting from the rightmost point of the ring; every fourth one is
        // drawn bright.
        for (int i = 0; i < compassSteps; i++) {
            double ca = i * Math.PI * 2 / compassSteps;
            int px = cx + (int) Math.round(Math.cos(ca) * radius);
            int py = cy + (int) Math.round(Math.sin(ca) * radius);
            g.m_280509_(px, py, px + 1, py + 1, i % 4 == 0 ? (eg ? 0xFFFFD38A : 0xFF70F5E8) : 0x407A8A9A);
        }

        // Slot positions start at the top (minus a quarter turn) and run clockwise on screen, the
        // same layout the hover maths assumes.
        for (int i = 0; i < count; i++) {
            double angle = i * Math.PI * 2 / count - Math.PI / 2;
            int x = cx + (int) Math.round(Math.cos(angle) * radius);
            int y = cy + (int) Math.round(Math.sin(angle) * radius);
            boolean hover = i == this.selected;
            ItemStack tool = ToolHand.getToolSlot(f_96541_.f_91074_, d, i);
            boolean filled = !tool.m_41619_();
            // Half-size of each slot square: 24 px wide on the endgame ring, 26 px otherwise.
            int half = eg ? 12 : 13;

            // A hovered slot gets a glow and a double outline.
            if (hover) {
                int glow = eg ? 0xD0781228 : 0xD0163248;
                g.m_280509_(x - half - 1, y - half - 1, x + half + 1, y + half + 1, glow);
                g.m_280637_(x - half - 2, y - half - 2, (half + 2) * 2, (half + 2) * 2, eg ? 0x80FF7088 : 0x8070F5E8);
                g.m_280637_(x - half - 1, y - half - 1, (half + 1) * 2, (half + 1) * 2, eg ? 0xFFFFDF70 : 0xFF5DF2D6);
            } else {
                g.m_280509_(x - half, y - half, x + half, y + half, 0xCC11141C);
                g.m_280637_(x - half, y - half, half * 2, half * 2, filled ? (eg ? 0x90A068B8 : 0x7052687A) : 0x4034404C);
            }
            if (filled) {
                g.m_280168_().m_85836_();
                // After translating to the slot centre, the item is drawn at -8,-8 so its 16 px
                // icon stays centred when scaled (1.35 hovered, 1.1 on the endgame ring, 1.0
                // otherwise); the push and pop keep the scale from leaking into later draws.
                g.m_280168_().m_252880_(x, y, 0);
                float scale = hover ? 1.35f : eg ? 1.1f : 1.0f;
                g.m_280168_().m_85841_(scale, scale, 1.0f);
                g.m_280480_(tool, -8, -8);
                g.m_280168_().m_85849_();
            } else {
                g.m_280509_(x - 2, y - 2, x + 2, y + 2, 0x408A9BB0);
            }

            // Slot number, set just outside the slot away from the hub.
            int num = (i == 9) ? 0 : (i + 1);
            String numStr = String.valueOf(num);
            // Pushed 7 px beyond the slot's half-size along the slot's own angle, then shifted
            // left by half the text width to centre it.
            int nx = x + (int) Math.round(Math.cos(angle) * (half + 7)) - f_96547_.m_92895_(numStr) / 2;
            int ny = y + (int) Math.round(Math.sin(angle) * (half + 7)) - 4;
            g.m_280056_(f_96547_, numStr, nx, ny, hover ? 0xFFFFFFFF : 0xD0C8D4DE, true);
        }

        // Centred card describing whatever is under the cursor.
        int plate = (int) deadzone - 4;
        String title, detail, hint = null;
        int titleColor, hintColor = 0xFFE7D1A4;

        if (this.selected >= 0) {
            ItemStack tool = ToolHand.getToolSlot(f_96541_.f_91074_, d, this.selected);
            // Endgame text comes from the fixed ten-entry tables; otherwise only the badge is
            // fixed and the detail comes from the actual tool in the slot.
            if (eg) {
                title = CATEGORIES_10[this.selected];
                titleColor = CAT_COLORS_10[this.selected];
                detail = LABELS_10[this.selected];
                hint = HINTS_10[this.selected];
                hintColor = 0xFFFFD0E8;
            } else {
                title = BADGES_6[this.selected];
                titleColor = BADGE_COLORS_6[this.selected];
                if (!tool.m_41619_()) {
                    detail = tool.m_41786_().getString();
                    // Damageable tools show remaining over maximum durability, so max 250 with 40
                    // damage gives "210 / 250"; other tools show "Ready".
                    hint = tool.m_41763_() ? (tool.m_41776_() - tool.m_41773_() + " / " + tool.m_41776_()) : "Ready";
                    hintColor = 0xFFB7D4C8;   // wear colour
                } else {
                    detail = "Empty slot";
                    hint = "No tool in this rack";
                    hintColor = 0xFF9AA4AE;
                }
            }
        } else {
            title = eg ? "[ ENDGAME ]" : "[ TOOL KIT ]";
            titleColor = eg ? 0xFFE088FF : 0xFF70D9C0;
            detail = eg ? "Select a form" : "Aim at a tool";
            hint = eg ? "10 forms, one weapon" : "A quick tap draws or stows";
            hintColor = 0xFFB7C4CE;
        }

        // Card text is 10 px narrower than the card, so fit leaves a margin on each side.
        int textWidth = plate * 2 - 10;
        g.m_280509_(cx - plate, cy - 16, cx + plate, cy + 14, 0xF00E1218);
        g.m_280637_(cx - plate, cy - 16, plate * 2, 30, this.selected >= 0 ? 0xFFFFD38A : 0x80609090);
        g.m_280137_(f_96547_, fit(title, textWidth), cx, cy - 12, titleColor);
        g.m_280137_(f_96547_, fit(detail, textWidth), cx, cy - 1, 0xFFFFF4DE);

        if (hint != null) {
            String hs = fit(hint, 180);
            int hw = f_96547_.m_92895_(hs);
            // The hint sits 34 px past the ring and is capped at 180 px; the footer follows 16 px
            // lower.
            int hy = cy + (int) radius + 34;
            g.m_280509_(cx - hw / 2 - 5, hy - 3, cx + hw / 2 + 5, hy + 11, 0xE010141C);
            g.m_280137_(f_96547_, hs, cx, hy, hintColor);
        }

        // Footer naming the key the player is actually holding.
        boolean toolKey = !(isKeyDown(ClientSetup.FORMS) && !isKeyDown(ClientSetup.TOOL));
        String keyName = (toolKey ? ClientSetup.TOOL : ClientSetup.FORMS).m_90863_().getString();
        String slots = eg ? "1-9 or 0" : "1-6";
        g.m_280137_(f_96547_,
                "Release " + keyName + "  ·  " + slots + "  ·  right-click cancels",
                cx, cy + (int) radius + 50, 0xFFB0BCC8);
    }

    /**
     * Fills a circle with one-pixel rows, each with half-width floor(sqrt(r² - dy²)) computed in
     * double. For r = 3, dy 0 gives half-width 3 and a 7 px row, and dy ±3 gives a single pixel.
     */
    private static void disc(GuiGraphics g, int cx, int cy, int r, int color) {
        for (int dy = -r; dy <= r; dy++) {
            int dx = (int) Math.sqrt((double) r * r - (double) dy * dy);
            g.m_280509_(cx - dx, cy + dy, cx + dx + 1, cy + dy + 1, color);
        }
    }

    /** Never let a label spill past the card it is drawn on. */
    private String fit(String text, int width) {
        // Text that fits is returned unchanged; otherwise it is trimmed to the width minus that of
        // ".." and ".." is appended, so the result stays within width, with Math.max keeping the
        // trim width non-negative.
        if (this.f_96547_.m_92895_(text) <= width) return text;
        String cut = this.f_96547_.m_92834_(text, Math.max(0, width - this.f_96547_.m_92895_("..")));
        return cut + "..";
    }

    /** Indicator beside the hotbar showing the tool-hand state. */
    public static void hand(GuiGraphics g, int w, int h) {
        Minecraft m = Minecraft.m_91087_();
        // Nothing is drawn without a player or while the HUD-hiding option is on.
        if (m.f_91074_ == null || m.f_91066_.f_92062_) return;
        // Same gate as tick: a pack is found or the tool is mirrored as active.
        if (!(ClientMirror.toolActive || PackItem.find(m.f_91074_) >= 0)) return;
        // Placed to the right of the hotbar when the main arm is right, otherwise to the left.
        int x = w / 2 + (m.f_91074_.m_5737_() == HumanoidArm.RIGHT ? 100 : -122);
        int y = h - 22;
        g.m_280509_(x, y, x + 22, y + 22, 0x40202020);
        // When toolCursor reports true, a frame from the widgets texture is drawn one pixel around
        // the 22 px box; otherwise only a plain outline.
        if (ClientMirror.toolCursor(m.f_91074_)) {
            g.m_280218_(new ResourceLocation("textures/gui/widgets.png"), x - 1, y - 1, 0, 22, 24, 22);
        } else {
            g.m_280637_(x, y, 22, 22, 0xFF70D9C0);
        }
        // Show the equipped tool on the slot.
        if (ToolEquipment.active(m.f_91074_)) {
            ItemStack held = ToolEquipment.stack(m.f_91074_);
            g.m_280480_(held, x + 3, y + 3);
            // Item decorations such as count or durability are drawn over the icon.
            g.m_280370_(m.f_91062_, held, x + 3, y + 3);
        }
    }
}
