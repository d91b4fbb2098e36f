// Stand-in for Minecraft 1.20.1: net.minecraft.client.gui.components.EditBox.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** Single-line text field: typed characters go in at the cursor while it has focus. */
public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32, cursor;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public String m_94155_() { return value; }

    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursor = value.length();
    }

    public void m_94199_(int length) {
        maxLength = length;
        if (value.length() > length) value = value.substring(0, length);
        cursor = Math.min(cursor, value.length());
    }

    /**
     * Hint, border and text colour are ignored in this stub; Minecraft stores them for drawing.
     */
    public void m_257771_(Component hint) {}
    public void m_94182_(boolean bordered) {}
    public void m_94202_(int color) {}

    public boolean m_94204_() { return f_93624_ && m_93696_(); }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Only the six key codes below are handled; Minecraft's EditBox also handles text
        // selection, clipboard shortcuts and word jumps.
        if (!m_94204_()) return false;
        switch (keyCode) {
            case 259 -> { if (cursor > 0) { value = value.substring(0, cursor - 1) + value.substring(cursor); cursor--; } }
            case 261 -> { if (cursor < value.length()) value = value.substring(0, cursor) + value.substring(cursor + 1); }
            case 262 -> cursor = Math.min(value.length(), cursor + 1);
            case 263 -> cursor = Math.max(0, cursor - 1);
            case 268 -> cursor = 0;
            case 269 -> cursor = value.length();
            default -> { return false; }
        }
        return true;
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) { cursor = value.length(); }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}
}
