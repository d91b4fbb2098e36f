// Stand-in for Minecraft 1.20.1: net.minecraft.world.inventory.DataSlot.
package net.minecraft.world.inventory;

/**
 * Offers only get and set; Minecraft's version also keeps the last value to report changes.
 */
public abstract class DataSlot {
    public abstract int m_6501_();
    public abstract void m_6422_(int value);
}
