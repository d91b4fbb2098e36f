// Stand-in for Mojang libraries of Minecraft 1.20.1: com.mojang.blaze3d.platform.Window.
package com.mojang.blaze3d.platform;

public class Window {
    /** GUI-scaled size of the stand-in window; tests may change it. */
    public int guiWidth = 427, guiHeight = 240;

    /** The window handle: no window is opened, and GLFW, never initialised here, answers every key as released. */
    public long m_85439_() { return 1L; }
    public int m_85445_() { return guiWidth; }
    public int m_85446_() { return guiHeight; }
}
