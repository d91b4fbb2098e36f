// Stand-in for Minecraft 1.20.1: net.minecraft.world.inventory.ResultContainer.
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;

public class ResultContainer implements Container {
    private ItemStack item = ItemStack.f_41583_;

    @Override public int m_6643_() { return 1; }
    /**
     * Any slot but 0 gives EMPTY here, unlike Minecraft, which returns the one stored stack for
     * every index.
     */
    @Override public ItemStack m_8020_(int slot) { return slot == 0 ? item : ItemStack.f_41583_; }
    @Override public ItemStack m_7407_(int slot, int count) { return m_8016_(slot); }
    @Override public ItemStack m_8016_(int slot) { ItemStack s = item; item = ItemStack.f_41583_; return s; }
    @Override public void m_6836_(int slot, ItemStack stack) { item = stack; }
    @Override public void m_6596_() { }
    @Override public void m_6211_() { item = ItemStack.f_41583_; }
    /** Records the recipe; limited crafting is off in the stand-in, so every recipe may be used. */
    public boolean m_40135_(Level level, ServerPlayer player, Recipe<?> recipe) { return true; }
}
