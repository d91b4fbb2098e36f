// Stand-in for Minecraft 1.20.1: net.minecraft.client.KeyMapping.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;

public class KeyMapping {
    /** Every mapping made so far, by name. */
    public static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();

    private final InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int value, String category) {
        this.key = type.m_84895_(value);
        ALL.put(name, this);
    }

    /** Stand-in input: queues one press, as a key-down event would. */
    public void click() { clickCount++; }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** releaseAll: every mapping goes up and drops its queued clicks, as when a screen opens. */
    public static void m_90847_() {
        for (KeyMapping k : ALL.values()) {
            k.clickCount = 0;
            k.m_7249_(false);
        }
    }

    public boolean m_90857_() { return isDown; }
    /** setDown: the key went down or up. */
    public void m_7249_(boolean down) { isDown = down; }

    public boolean m_90832_(int keysym, int scancode) {
        return key.m_84868_() == InputConstants.Type.SCANCODE ? key.m_84873_() == scancode
                : key.m_84868_() == InputConstants.Type.KEYSYM && key.m_84873_() == keysym;
    }

    public boolean m_90830_(int button) { return key.m_84868_() == InputConstants.Type.MOUSE && key.m_84873_() == button; }

    public Component m_90863_() { return key.m_84875_(); }
    public InputConstants.Key getKey() { return key; }
}
