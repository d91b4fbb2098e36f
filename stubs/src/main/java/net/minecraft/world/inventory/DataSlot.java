// Stand-in for Minecraft 1.20.1: net.minecraft.world.inventory.DataSlot.
package net.minecraft.world.inventory;

public abstract class DataSlot {
    private int prev;

    public abstract int m_6501_();
    public abstract void m_6422_(int value);

    /** True when the value changed since the last check. */
    public boolean m_39409_() {
        int v = m_6501_();
        boolean changed = v != prev;
        prev = v;
        return changed;
    }

    public static DataSlot m_39401_() {
        return new DataSlot() {
            private int value;
            @Override public int m_6501_() { return value; }
            @Override public void m_6422_(int v) { value = v; }
        };
    }
}
