// Stand-in for Minecraft 1.20.1: net.minecraft.world.inventory.TransientCraftingContainer.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;

public class TransientCraftingContainer implements CraftingContainer {
    private final NonNullList<ItemStack> items;
    private final int width, height;
    private final AbstractContainerMenu menu;

    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        this.menu = menu; this.width = width; this.height = height;
        this.items = NonNullList.m_122780_(width * height, ItemStack.f_41583_);
    }
    @Override public int m_6643_() { return items.size(); }
    /**
     * A negative slot gives the empty stack here; vanilla checks only the upper bound.
     */
    @Override public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_; }
    @Override public ItemStack m_8016_(int slot) { return ContainerHelper.m_18966_(items, slot); }
    @Override public ItemStack m_7407_(int slot, int count) {
        ItemStack s = ContainerHelper.m_18969_(items, slot, count);
        if (!s.m_41619_() && menu != null) menu.m_6199_(this);
        return s;
    }
    /**
     * A null menu is skipped here; vanilla always notifies its menu.
     */
    @Override public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); if (menu != null) menu.m_6199_(this); }
    @Override public void m_6596_() { }
    @Override public void m_6211_() { for (int i = 0; i < items.size(); i++) items.set(i, ItemStack.f_41583_); }
    @Override public int m_39347_() { return width; }
    @Override public int m_39346_() { return height; }
}
