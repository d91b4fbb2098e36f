// Stand-in for Minecraft 1.20.1: net.minecraft.world.Container.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();
    ItemStack m_8020_(int slot);
    ItemStack m_7407_(int slot, int count);
    ItemStack m_8016_(int slot);
    void m_6836_(int slot, ItemStack stack);
    void m_6596_();
    /**
     * Always true in this stub, while vanilla leaves stillValid to each container.
     */
    default boolean m_6542_(Player player) { return true; }
    void m_6211_();
    default int m_6893_() { return 64; }
    default void m_5856_(Player player) { }
    default void m_5785_(Player player) { }
}
