// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.ArmorMaterials (only the vanilla material the stand-in's items use).
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.crafting.Ingredient;

public enum ArmorMaterials implements ArmorMaterial {
    DIAMOND("diamond", 33, new int[] {3, 8, 6, 3}, 10, 2.0F, 0.0F);

    /** Durability per type (helmet, chestplate, leggings, boots), times the material's multiplier. */
    private static final int[] HEALTH = {11, 16, 15, 13};
    private final String name;
    private final int multiplier, enchantmentValue;
    private final int[] defense;
    private final float toughness, knockbackResistance;

    ArmorMaterials(String name, int multiplier, int[] defense, int enchantmentValue, float toughness, float knockbackResistance) {
        this.name = name; this.multiplier = multiplier; this.defense = defense;
        this.enchantmentValue = enchantmentValue; this.toughness = toughness; this.knockbackResistance = knockbackResistance;
    }

    @Override public int m_266425_(ArmorItem.Type type) { return HEALTH[type.ordinal()] * multiplier; }
    @Override public int m_7366_(ArmorItem.Type type) { return defense[type.ordinal()]; }
    @Override public int m_6646_() { return enchantmentValue; }
    /** No sounds in the stand-in. */
    @Override public SoundEvent m_7344_() { return null; }
    @Override public Ingredient m_6230_() { return Ingredient.m_43929_(Items.f_42415_); }
    @Override public String m_6082_() { return name; }
    @Override public float m_6651_() { return toughness; }
    @Override public float m_6649_() { return knockbackResistance; }
}
