/*
 * Defines armor pieces that share one anonymous ArmorMaterial and differ only by slot type and a
 * winged flag fixed at construction. The material draws per-slot durability and defense from two
 * parallel tables. Its other values are constant. isDamageable and m_142522_ return false for
 * every stack. The winged flag enables elytra flight with a periodic game event, picks a separate
 * texture, adds a tooltip line, and lets inventory ticks reach AzureLibDispatcher when AzureLib is
 * loaded.
 */
package com.evleno.adventurerspack;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.fml.ModList;

public class IgnisArmorItem extends ArmorItem {

    public static final ArmorMaterial MATERIAL = new ArmorMaterial() {
        // Indexed by type.ordinal(), so the order must follow ArmorItem.Type's constant order, one
        // entry per type. m_266425_ multiplies by 45, so 13 gives 585 and 16 gives 720.
        private static final int[] HEALTH = {11, 16, 15, 13};
        // Indexed the same way as HEALTH. These values, 4.5 and 0.15 are restated as text in
        // GuideBook's Armor topic, so change both together.
        private static final int[] DEFENSE = {5, 12, 9, 5};

        @Override public int m_266425_(ArmorItem.Type type) { return HEALTH[type.ordinal()] * 45; }

        @Override public int m_7366_(ArmorItem.Type type) { return DEFENSE[type.ordinal()]; }
        @Override public int m_6646_() { return 22; }
        @Override public SoundEvent m_7344_() { return SoundEvents.f_11679_; }
        @Override public Ingredient m_6230_() {
            return Ingredient.m_43929_(new ItemLike[]{AdventurersPack.CRIMSON_INGOT.get()});
        }
        @Override public String m_6082_() { return "adventurerspack:ignis_armor"; }
        @Override public float m_6651_() { return 4.5f; }
        @Override public float m_6649_() { return 0.15f; }
    };

    private final boolean winged;

    public IgnisArmorItem(ArmorItem.Type type, boolean winged) {
        super(MATERIAL, type, new Item.Properties()
                .m_41497_(Rarity.EPIC)
                .m_41486_());
        this.winged = winged;
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        return false;
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        return false;
    }

    @Override
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        return winged;
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        if (!winged) return false;
        if (!entity.m_9236_().f_46443_) {
            int next = flightTicks + 1;
            // next is the count after this tick: flightTicks 9 gives 10 and emits, while 10 gives
            // 11 and does not, so the event fires once per ten ticks.
            if (next % 10 == 0) {
                entity.m_146850_(GameEvent.f_223705_);
            }
        }
        // Winged pieces return true on both sides, and nothing here damages the stack.
        return true;
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.m_6883_(stack, level, entity, slotId, isSelected);
        if (!winged || level.f_46443_) return;
        // AzureLib may not be installed; only reach AzureLibDispatcher
        // when the mod is loaded.
        if (entity instanceof Player
                && ModList.get().isLoaded("azurelib")) {
            AzureLibDispatcher.tickWingedArmor((Player) entity, stack);
        }
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        if (winged) return "adventurerspack:textures/models/armor/ignis_armor_winged.png";
        return "adventurerspack:textures/models/armor/ignis_armor.png";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (winged)
            tooltip.add(Component.m_237113_("Winged armor with Elytra flight capabilities.")
                    .m_130940_(ChatFormatting.DARK_GREEN));
        // Every piece gets this line, and winged pieces get it after their extra line.
        tooltip.add(Component.m_237113_("Forged from Crimson Ingots. 50% stronger than netherite. Indestructible.")
                .m_130940_(ChatFormatting.DARK_RED));
    }
}
