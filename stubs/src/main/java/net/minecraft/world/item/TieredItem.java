// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.TieredItem.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Item.Properties properties) {
        super(properties.m_41499_(tier.m_6609_()));
        this.tier = tier;
    }

    public Tier m_43314_() { return tier; }
    @Override public int m_6473_() { return tier.m_6601_(); }
    @Override public boolean m_6832_(ItemStack repaired, ItemStack ingredient) {
        return tier.m_6282_().test(ingredient) || super.m_6832_(repaired, ingredient);
    }
}
