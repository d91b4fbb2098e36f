// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.ArmorItem.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item implements Equipable {
    public enum Type {
        HELMET(EquipmentSlot.HEAD, "helmet"), CHESTPLATE(EquipmentSlot.CHEST, "chestplate"),
        LEGGINGS(EquipmentSlot.LEGS, "leggings"), BOOTS(EquipmentSlot.FEET, "boots");

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot, String name) { this.slot = slot; }

        public EquipmentSlot m_266308_() { return slot; }
    }

    protected final Type f_265916_;

    /**
     * Unlike vanilla, this builds no armor or toughness modifiers, so its attribute modifiers stay
     * empty.
     */
    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        super(properties.m_41499_(material.m_266425_(type)));
        this.f_265916_ = type;
    }

    public Type m_266204_() { return f_265916_; }
    @Override public EquipmentSlot m_40402_() { return f_265916_.m_266308_(); }
}
