// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.alchemy.PotionUtils (the potion id lives in the stack tag under "Potion").
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    public static List<MobEffectInstance> m_43547_(ItemStack stack) { return m_43566_(stack.m_41783_()); }

    /**
     * Only the potion's own effects; Minecraft also appends custom effects stored in the tag.
     */
    public static List<MobEffectInstance> m_43566_(@Nullable CompoundTag tag) {
        return new ArrayList<>(m_43577_(tag).m_43488_());
    }

    public static Potion m_43579_(ItemStack stack) { return m_43577_(stack.m_41783_()); }

    public static Potion m_43577_(@Nullable CompoundTag tag) {
        return tag == null ? Potions.f_43598_ : Potion.m_43489_(tag.m_128461_("Potion"));
    }

    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        if (potion == Potions.f_43598_) stack.m_41749_("Potion");
        else stack.m_41784_().m_128359_("Potion", Potions.idOf(potion));
        return stack;
    }
}
