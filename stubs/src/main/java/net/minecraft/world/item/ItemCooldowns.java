// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.ItemCooldowns (the owner calls m_41518_ once per tick).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Minecraft, adding, ending or removing a cooldown calls no onCooldownStarted or
 * onCooldownEnded hook.
 */
public class ItemCooldowns {
    private record Instance(int start, int end) { }

    private final Map<Item, Instance> cooldowns = new HashMap<>();
    private int tickCount;

    public boolean m_41519_(Item item) { return m_41521_(item, 0.0F) > 0.0F; }

    public float m_41521_(Item item, float partialTicks) {
        Instance c = cooldowns.get(item);
        if (c == null) return 0.0F;
        float total = c.end() - c.start();
        float left = c.end() - (tickCount + partialTicks);
        return Math.max(0.0F, Math.min(1.0F, left / total));
    }

    public void m_41518_() {
        tickCount++;
        cooldowns.values().removeIf(c -> c.end() <= tickCount);
    }

    public void m_41524_(Item item, int ticks) { cooldowns.put(item, new Instance(tickCount, tickCount + ticks)); }

    public void m_41527_(Item item) { cooldowns.remove(item); }
}
