// Stand-in for Minecraft 1.20.1: net.minecraft.client.gui.screens.inventory.AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.TooltipFlag;

/**
 * A screen over a menu: the panel (imageWidth x imageHeight) is centred at leftPos/topPos, render
 * finds the hovered slot, and clicks on slots go to the game mode as PICKUP (QUICK_MOVE with
 * shift, SWAP with a hotbar or offhand key over a slot); a click outside the panel drops the carried stack.
 */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected int f_97726_ = 176, f_97727_ = 166;
    protected int f_97729_ = 6, f_97731_;
    protected final T f_97732_;
    protected Slot f_97734_;
    protected int f_97735_, f_97736_;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_97731_ = f_97727_ - 94;
    }

    @Override
    public T m_6262_() { return f_97732_; }

    public int getGuiLeft() { return f_97735_; }
    public int getGuiTop() { return f_97736_; }
    public Slot getSlotUnderMouse() { return f_97734_; }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    /**
     * Calls containerTick with no alive check; Minecraft instead closes the container when the
     * player is dead or removed.
     */
    @Override
    public final void m_86600_() { m_181908_(); }

    protected void m_181908_() {}

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {}

    /** renderTooltip: the hovered slot's item tooltip, while nothing is carried. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Passes no tooltip image and a bare flag; Minecraft passes the stack's tooltip image and
        // the advanced-tooltips option.
        if (f_97734_ != null && f_97734_.m_6657_() && f_97732_.m_142621_().m_41619_())
            graphics.m_280677_(f_96547_, f_97734_.m_7993_().m_41651_(f_96541_.f_91074_, new TooltipFlag() {}), Optional.empty(), mouseX, mouseY);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(f_97735_, f_97736_, 0);
        f_97734_ = null;
        for (Slot slot : f_97732_.f_38839_) {
            if (!slot.m_6659_()) continue;
            m_280092_(graphics, slot);
            if (!m_97774_(slot, mouseX, mouseY)) continue;
            f_97734_ = slot;
            if (slot.m_280329_()) graphics.m_285795_(RenderType.m_285907_(), slot.f_40220_, slot.f_40221_, slot.f_40220_ + 16, slot.f_40221_ + 16, 0, 0x80FFFFFF);
        }
        m_280003_(graphics, mouseX, mouseY);
        graphics.m_280168_().m_85849_();
    }

    /**
     * Draws only the item, without the count, durability bar or empty-slot icon that Minecraft
     * adds.
     */
    private void m_280092_(GuiGraphics graphics, Slot slot) {
        graphics.m_280480_(slot.m_7993_(), slot.f_40220_, slot.f_40221_);
    }

    private boolean m_97774_(Slot slot, double mouseX, double mouseY) {
        return m_6774_(slot.f_40220_, slot.f_40221_, 16, 16, mouseX, mouseY);
    }

    protected boolean m_6774_(int x, int y, int width, int height, double mouseX, double mouseY) {
        mouseX -= f_97735_;
        mouseY -= f_97736_;
        return mouseX >= x - 1 && mouseX < x + width + 1 && mouseY >= y - 1 && mouseY < y + height + 1;
    }

    private Slot m_97744_(double mouseX, double mouseY) {
        for (Slot slot : f_97732_.f_38839_)
            if (slot.m_6659_() && m_97774_(slot, mouseX, mouseY)) return slot;
        return null;
    }

    protected boolean m_7467_(double mouseX, double mouseY, int left, int top, int button) {
        return mouseX < left || mouseY < top || mouseX >= left + f_97726_ || mouseY >= top + f_97727_;
    }

    protected void m_6597_(Slot slot, int slotId, int button, ClickType type) {
        if (slot != null) slotId = slot.f_40219_;
        f_96541_.f_91072_.m_171799_(f_97732_.f_38840_, slotId, button, type, f_96541_.f_91074_);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (super.m_6375_(mouseX, mouseY, button)) return true;
        // Only left and right clicks are handled; Minecraft also has middle-click clone, drag
        // splitting and double-click collect.
        if (button != 0 && button != 1) return false;
        Slot slot = m_97744_(mouseX, mouseY);
        boolean outside = slot == null && m_7467_(mouseX, mouseY, f_97735_, f_97736_, button);
        if (slot == null && !outside) return false;
        ClickType type = slot != null && m_96638_() ? ClickType.QUICK_MOVE : ClickType.PICKUP;
        m_6597_(slot, outside ? -999 : slot.f_40219_, button, type);
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (super.m_7933_(keyCode, scanCode, modifiers)) return true;
        if (f_96541_.f_91066_.f_92092_.m_90832_(keyCode, scanCode)) {
            m_7379_();
            return true;
        }
        // Uses fixed key codes instead of the player's hotbar and swap-offhand bindings, and
        // ignores the drop key, which Minecraft handles.
        if (f_97734_ != null && f_97732_.m_142621_().m_41619_()) {
            if (keyCode >= 49 && keyCode <= 57) m_6597_(f_97734_, f_97734_.f_40219_, keyCode - 49, ClickType.SWAP);
            else if (keyCode == 70) m_6597_(f_97734_, f_97734_.f_40219_, 40, ClickType.SWAP);
        }
        return true;
    }

    @Override
    public void m_7379_() {
        f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }

    @Override
    public void m_7861_() {
        if (f_96541_.f_91074_ != null) f_97732_.m_6877_(f_96541_.f_91074_);
    }
}
