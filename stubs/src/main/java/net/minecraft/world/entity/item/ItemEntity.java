// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.item.ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

public class ItemEntity extends Entity {
    private static final EntityType<ItemEntity> TYPE = new EntityType<>(null, MobCategory.MISC, 0.25F, 0.25F, false);
    private ItemStack item = ItemStack.f_41583_;
    private int pickupDelay;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(TYPE, level);
        m_6034_(x, y, z);
        this.item = stack;
    }

    public ItemStack m_32055_() { return item; }
    public void m_32045_(ItemStack stack) { this.item = stack; }
    public boolean m_32063_() { return pickupDelay > 0; }
    public void m_32010_(int ticks) { this.pickupDelay = ticks; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        if (item.m_41619_()) m_146870_();
    }

    /** Pickup as Forge does it: EntityItemPickupEvent may cancel it; otherwise the inventory takes what fits. */
    @Override
    public void m_6123_(Player player) {
        if (m_9236_().f_46443_ || m_213877_() || pickupDelay > 0) return;
        if (MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, this)) || m_213877_()) return;
        int count = item.m_41613_();
        // m_7938_ gets only the number moved; Minecraft passes the full count from before the add,
        // checks the item's target owner and awards a stat.
        if (player.m_150109_().m_36054_(item)) {
            player.m_7938_(this, count - item.m_41613_());
            if (item.m_41619_()) m_146870_();
        }
    }
}
