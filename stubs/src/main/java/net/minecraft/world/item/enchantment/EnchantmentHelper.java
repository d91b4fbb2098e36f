// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.enchantment.EnchantmentHelper (enchantments live in the stack tag).
package net.minecraft.world.item.enchantment;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static CompoundTag m_182443_(@Nullable ResourceLocation id, int level) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", String.valueOf(id));
        tag.m_128376_("lvl", (short) level);
        return tag;
    }

    public static int m_182438_(CompoundTag tag) { return Math.max(0, Math.min(255, tag.m_128451_("lvl"))); }
    @Nullable public static ResourceLocation m_182432_(Enchantment e) { return new ResourceLocation(e.id()); }

    /** getItemEnchantmentLevel */
    public static int m_44843_(Enchantment e, ItemStack stack) {
        if (stack.m_41619_()) return 0;
        ListTag list = stack.m_41785_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            // The id is matched as a full string, so an id stored without the minecraft namespace
            // is not found here, while the game parses both ids and matches them.
            if (e.id().equals(t.m_128461_("id"))) return m_182438_(t);
        }
        return 0;
    }

    /** getDamageBonus: summed over the stack's enchantments. */
    public static float m_44833_(ItemStack stack, MobType type) {
        float bonus = 0.0F;
        ListTag list = stack.m_41785_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            Enchantment e = Enchantments.BY_ID.get(t.m_128461_("id"));
            if (e != null) bonus += e.m_7335_(m_182438_(t), type);
        }
        return bonus;
    }

    /** Thorns-style reactions and post-damage effects are not simulated. */
    public static void m_44823_(LivingEntity target, Entity attacker) {}
    public static void m_44896_(LivingEntity attacker, Entity target) {}

    public static boolean m_44920_(ItemStack stack) { return m_44843_(Enchantments.f_44975_, stack) > 0; }
}
