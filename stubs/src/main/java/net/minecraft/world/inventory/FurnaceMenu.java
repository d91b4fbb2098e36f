// Stand-in for Minecraft 1.20.1: net.minecraft.world.inventory.FurnaceMenu (slots input 0, fuel 1, result 2, then the player's inventory).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class FurnaceMenu extends AbstractContainerMenu {
    private final Container container;

    public FurnaceMenu(int id, Inventory inv) { this(id, inv, new SimpleContainer(3)); }
    public FurnaceMenu(int id, Inventory inv, Container container) {
        super(MenuType.f_39964_, id);
        this.container = container;
        m_38897_(new Slot(container, 0, 56, 17));
        // The fuel slot takes any item; Minecraft's takes only fuel and buckets.
        m_38897_(new Slot(container, 1, 56, 53));
        m_38897_(new Slot(container, 2, 116, 35) {
            @Override public boolean m_5857_(ItemStack stack) { return false; }
        });
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 9; c++) m_38897_(new Slot(inv, c + r * 9 + 9, 8 + c * 18, 84 + r * 18));
        for (int c = 0; c < 9; c++) m_38897_(new Slot(inv, c, 8 + c * 18, 142));
    }

    @Override public boolean m_6875_(Player player) { return container.m_6542_(player); }
    @Override public ItemStack m_7648_(Player player, int index) {
        if (index < 0 || index >= f_38839_.size()) return ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_(), original = stack.m_41777_();
        // From the player's slots every item goes to input or fuel; Minecraft sends only
        // smeltables and fuel there.
        if (index < 3 ? !m_38903_(stack, 3, f_38839_.size(), true) : !m_38903_(stack, 0, 2, false)) return ItemStack.f_41583_;
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_); else slot.m_6654_();
        slot.m_142406_(player, stack);
        return original;
    }
}
