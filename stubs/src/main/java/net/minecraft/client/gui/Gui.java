// Stand-in for Minecraft 1.20.1: net.minecraft.client.gui.Gui.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/** The in-game HUD. */
public class Gui {
    public Gui(Minecraft minecraft) {}
}
