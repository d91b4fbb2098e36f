// Stand-in for Minecraft 1.20.1: net.minecraft.world.SimpleContainer.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    public final NonNullList<ItemStack> f_19147_;

    public SimpleContainer(int size) { f_19147_ = NonNullList.m_122780_(size, ItemStack.f_41583_); }
    public SimpleContainer(ItemStack... stacks) {
        this(stacks.length);
        for (int i = 0; i < stacks.length; i++) f_19147_.set(i, stacks[i]);
    }
    @Override public int m_6643_() { return f_19147_.size(); }
    @Override public ItemStack m_8020_(int slot) { return slot >= 0 && slot < f_19147_.size() ? f_19147_.get(slot) : ItemStack.f_41583_; }
    @Override public ItemStack m_7407_(int slot, int count) { return ContainerHelper.m_18969_(f_19147_, slot, count); }
    @Override public ItemStack m_8016_(int slot) { return ContainerHelper.m_18966_(f_19147_, slot); }
    /**
     * The stack's count is not capped here, while vanilla trims it to m_6893_.
     */
    @Override public void m_6836_(int slot, ItemStack stack) { f_19147_.set(slot, stack); m_6596_(); }
    /**
     * Vanilla notifies its listeners here.
     */
    @Override public void m_6596_() { }
    @Override public void m_6211_() { for (int i = 0; i < f_19147_.size(); i++) f_19147_.set(i, ItemStack.f_41583_); m_6596_(); }
}
