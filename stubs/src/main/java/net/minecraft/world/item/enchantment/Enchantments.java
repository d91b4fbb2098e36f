// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.enchantment.Enchantments (only the enchantments the mod names).
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.MobType;

/**
 * Knows only these seven, so the helper adds no damage bonus for any other id, such as smite.
 */
public class Enchantments {
    static final Map<String, Enchantment> BY_ID = new LinkedHashMap<>();

    public static final Enchantment f_44975_ = reg(new Enchantment("binding_curse", 1));
    public static final Enchantment f_44977_ = reg(new Enchantment("sharpness", 5) {
        @Override public float m_7335_(int level, MobType type) { return 1.0F + Math.max(0, level - 1) * 0.5F; }
    });
    public static final Enchantment f_44986_ = reg(new Enchantment("unbreaking", 3));
    public static final Enchantment f_44988_ = reg(new Enchantment("power", 5));
    public static final Enchantment f_44989_ = reg(new Enchantment("punch", 2));
    public static final Enchantment f_44990_ = reg(new Enchantment("flame", 1));
    public static final Enchantment f_44952_ = reg(new Enchantment("infinity", 1));

    private static Enchantment reg(Enchantment e) { BY_ID.put(e.id(), e); return e; }
}
