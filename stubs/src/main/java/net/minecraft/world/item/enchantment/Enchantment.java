// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.enchantment.Enchantment.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.MobType;

public class Enchantment {
    private final String id;

    /** Stand-in constructor: the vanilla id path and the maximum level. */
    protected Enchantment(String id, int maxLevel) { this.id = id; }

    /** getDamageBonus: extra melee damage at the level against the mob type. */
    public float m_7335_(int level, MobType type) { return 0.0F; }

    String id() { return "minecraft:" + id; }
}
