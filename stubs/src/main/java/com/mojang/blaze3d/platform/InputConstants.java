// Stand-in for Mojang libraries of Minecraft 1.20.1: com.mojang.blaze3d.platform.InputConstants.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;

public class InputConstants {
    /** Stand-in keyboard state: GLFW key codes currently held (tests press and release them). */
    public static final Set<Integer> HELD = new HashSet<>();

    /**
     * Reads HELD and ignores the window, where Minecraft asks GLFW whether the key is down.
     */
    public static boolean m_84830_(long window, int key) { return HELD.contains(key); }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        public Key m_84895_(int value) { return new Key(this, value); }
    }

    public static final class Key {
        private final Type type;
        private final int value;

        Key(Type type, int value) { this.type = type; this.value = value; }

        public Type m_84868_() { return type; }
        public int m_84873_() { return value; }

        /**
         * A literal name here, not Minecraft's translated key name.
         */
        public Component m_84875_() {
            String name = type == Type.MOUSE ? "Button " + (value + 1)
                    : (value >= 32 && value < 127) ? String.valueOf((char) value) : "key." + type.name().toLowerCase() + "." + value;
            return Component.m_237113_(name);
        }

        @Override public boolean equals(Object o) { return o instanceof Key k && k.type == type && k.value == value; }
        @Override public int hashCode() { return type.hashCode() * 31 + value; }
    }
}
