// Stand-in for Minecraft 1.20.1: net.minecraft.world.inventory.ChestMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Rows of container slots followed by the player's main inventory (27) and hotbar (9). */
public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int rows;

    public ChestMenu(MenuType<?> type, int id, Inventory inv, Container container, int rows) {
        super(type, id);
        this.container = container;
        this.rows = rows;
        // There is no check that the container has rows times 9 slots; Minecraft's
        // checkContainerSize throws when it has fewer.
        container.m_5856_(inv.f_35978_);
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < 9; c++) m_38897_(new Slot(container, c + r * 9, 8 + c * 18, 18 + r * 18));
        int y = 31 + rows * 18;
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 9; c++) m_38897_(new Slot(inv, c + r * 9 + 9, 8 + c * 18, y + r * 18));
        for (int c = 0; c < 9; c++) m_38897_(new Slot(inv, c, 8 + c * 18, y + 58));
    }
    public static ChestMenu m_39237_(int id, Inventory inv, Container container) { return new ChestMenu(MenuType.f_39959_, id, inv, container, 3); }
    public static ChestMenu m_39255_(int id, Inventory inv) { return new ChestMenu(MenuType.f_39959_, id, inv, new SimpleContainer(27), 3); }

    @Override public boolean m_6875_(Player player) { return container.m_6542_(player); }
    @Override public ItemStack m_7648_(Player player, int index) {
        if (index < 0 || index >= f_38839_.size()) return ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_(), original = stack.m_41777_();
        int own = rows * 9;
        if (index < own ? !m_38903_(stack, own, f_38839_.size(), true) : !m_38903_(stack, 0, own, false)) return ItemStack.f_41583_;
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_); else slot.m_6654_();
        return original;
    }
    @Override public void m_6877_(Player player) { super.m_6877_(player); container.m_5785_(player); }
}
