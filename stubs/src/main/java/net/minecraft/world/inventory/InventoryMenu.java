// Stand-in for Minecraft 1.20.1: net.minecraft.world.inventory.InventoryMenu.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** The player's own menu: result 0, 2x2 grid 1-4, armor 5-8 (head first), main 9-35, hotbar 36-44, offhand 45. */
public class InventoryMenu extends AbstractContainerMenu {
    public static final ResourceLocation f_39692_ = new ResourceLocation("textures/atlas/blocks.png");
    private final TransientCraftingContainer craftSlots = new TransientCraftingContainer(this, 2, 2);
    private final ResultContainer resultSlots = new ResultContainer();

    public InventoryMenu(Inventory inv, boolean active, Player owner) {
        super(null, 0);
        m_38897_(new ResultSlot(owner, craftSlots, resultSlots, 0, 154, 28));
        for (int i = 0; i < 4; i++) m_38897_(new Slot(craftSlots, i, 98 + i % 2 * 18, 18 + i / 2 * 18));
        // Armor slots hold one item but accept any; Minecraft admits only gear for that slot and
        // blocks taking off curse-of-binding items.
        for (int i = 0; i < 4; i++) m_38897_(new Slot(inv, 39 - i, 8, 8 + i * 18) {
            @Override public int m_6641_() { return 1; }
        });
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 9; c++) m_38897_(new Slot(inv, c + (r + 1) * 9, 8 + c * 18, 84 + r * 18));
        for (int c = 0; c < 9; c++) m_38897_(new Slot(inv, c, 8 + c * 18, 142));
        m_38897_(new Slot(inv, 40, 77, 62));
    }

    @Override public boolean m_6875_(Player player) { return true; }

    @Override public ItemStack m_7648_(Player player, int index) {
        if (index < 0 || index >= f_38839_.size()) return ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        boolean moved = index < 9 || index == 45 ? m_38903_(stack, 9, 45, false)
                : index < 36 ? m_38903_(stack, 36, 45, false) : m_38903_(stack, 9, 36, false);
        if (!moved) return ItemStack.f_41583_;
        slot.m_5852_(stack.m_41619_() ? ItemStack.f_41583_ : stack);
        slot.m_142406_(player, stack);
        return original;
    }

    @Override public void m_6877_(Player player) {
        super.m_6877_(player);
        resultSlots.m_6211_();
        for (int i = 0; i < craftSlots.m_6643_(); i++) {
            ItemStack s = craftSlots.m_8016_(i);
            // Runs on both sides; Minecraft returns the grid items only on the server.
            if (!s.m_41619_() && !player.m_150109_().m_36054_(s)) player.m_36176_(s, false);
        }
    }
}
