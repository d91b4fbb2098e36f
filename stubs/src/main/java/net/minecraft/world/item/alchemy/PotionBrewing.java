// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.alchemy.PotionBrewing (only the vanilla mixes the mod's tests name).
package net.minecraft.world.item.alchemy;

import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;

public class PotionBrewing {
    private record Mix(Potion from, Item ingredient, Potion to) { }

    /**
     * Three potion mixes and no container mixes, so no ingredient here changes a potion's
     * container.
     */
    private static List<Mix> mixes() {
        return List.of(
                new Mix(Potions.f_43599_, Items.f_42588_, Potions.f_43602_),
                new Mix(Potions.f_43599_, Items.f_42546_, Potions.f_43600_),
                new Mix(Potions.f_43602_, Items.f_42546_, Potions.f_43623_));
    }

    /** isIngredient */
    public static boolean m_43506_(ItemStack stack) {
        for (Mix m : mixes()) if (stack.m_150930_(m.ingredient())) return true;
        return false;
    }

    /** hasMix: a potion container whose potion mixes with the ingredient. */
    public static boolean m_43508_(ItemStack input, ItemStack ingredient) {
        if (!(input.m_41720_() instanceof PotionItem)) return false;
        Potion potion = PotionUtils.m_43579_(input);
        for (Mix m : mixes()) if (m.from() == potion && ingredient.m_150930_(m.ingredient())) return true;
        return false;
    }

    /** mix: the brewed stack, or the input unchanged. */
    public static ItemStack m_43529_(ItemStack ingredient, ItemStack input) {
        if (input.m_41619_()) return input;
        Potion potion = PotionUtils.m_43579_(input);
        for (Mix m : mixes())
            if (m.from() == potion && ingredient.m_150930_(m.ingredient()))
                return PotionUtils.m_43549_(new ItemStack(input.m_41720_()), m.to());
        return input;
    }
}
