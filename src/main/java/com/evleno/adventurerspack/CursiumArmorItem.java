/*
 * Defines an unbreakable armor set on one shared material, where winged pieces also act as Elytra
 * and a server tick handler lends flight to any player wearing one of these items in the chest
 * slot. The handler records its grant in a persistent-data flag so it later revokes only the
 * flight it gave, leaving other sources alone. Winged pieces also forward inventory ticks to
 * AzureLibDispatcher when azurelib is loaded.
 */
package com.evleno.adventurerspack;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "adventurerspack")
public class CursiumArmorItem extends ArmorItem {
    // Persistent-data flag marking flight granted by the chestplate.
    private static final String FLIGHT = "EndgameFlight";
    /**
     * The per-type tables are indexed by the armor type's ordinal, so their order must follow that
     * enum.
     */
    public static final ArmorMaterial MATERIAL = new ArmorMaterial() {
        private static final int[] HEALTH = {11, 16, 15, 13};
        private static final int[] DEFENSE = {9, 24, 18, 9};

        @Override
        public int m_266425_(final Type type) {
            // Table value times 45: ordinal 1 gives 16 * 45 = 720.
            return HEALTH[type.ordinal()] * 45;
        }

        @Override
        public int m_7366_(final Type type) {
            return DEFENSE[type.ordinal()];
        }

        @Override
        public int m_6646_() {
            return 45;
        }

        @Override
        public SoundEvent m_7344_() {
            return SoundEvents.f_11679_;
        }

        @Override
        public Ingredient m_6230_() {
            return Ingredient.m_43929_(AdventurersPack.ENDGAME_INGOT.get());
        }

        @Override
        public String m_6082_() {
            return "adventurerspack:cursium_mage_armor";
        }

        @Override
        public float m_6651_() {
            return 9;
        }

        @Override
        public float m_6649_() {
            return 0.3f;
        }
    };
    /**
     * Set per instance; it switches Elytra flight, the texture, a tooltip line and the azurelib
     * tick.
     */
    private final boolean winged;

    public CursiumArmorItem(final Type type, final boolean winged) {
        super(MATERIAL, type, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_());
        this.winged = winged;
    }

    @Override
    public boolean isDamageable(final ItemStack stack) {
        return false;
    }

    @Override
    public boolean m_142522_(final ItemStack stack) {
        return false;
    }

    @Override
    public boolean canElytraFly(final ItemStack stack, final LivingEntity entity) {
        return winged;
    }

    @Override
    public boolean elytraFlightTick(final ItemStack stack, final LivingEntity entity, final int flightTicks) {
        // Non-winged pieces return false at once and emit nothing.
        if (!winged) return false;
        if (!entity.m_9236_().f_46443_) {
            final int nextFlightTick = flightTicks + 1;
            // Server only, every tenth tick counted from one: flightTicks 9 gives 10 and emits the
            // game event, flightTicks 10 gives 11 and does not.
            if (nextFlightTick % 10 == 0) entity.m_146850_(GameEvent.f_223705_);
        }
        return true;
    }

    @Override
    public void m_6883_(final ItemStack stack, final Level level, final Entity entity,
                        final int slotId, final boolean isSelected) {
        super.m_6883_(stack, level, entity, slotId, isSelected);
        // The dispatcher is reached only on the server, only for a player holder, and only when
        // azurelib is loaded.
        if (winged && !level.f_46443_ && entity instanceof final Player player && ModList.get().isLoaded("azurelib"))
            AzureLibDispatcher.tickWingedArmor(player, stack);
    }

    @Override
    public @org.jetbrains.annotations.NotNull String getArmorTexture(final ItemStack stack, final Entity entity,
                                                                     final EquipmentSlot slot, final String type) {
        return winged
            ? "adventurerspack:textures/models/armor/cursium_mage_armor_elytra.png"
            : "adventurerspack:textures/models/armor/cursium_mage_armor.png";
    }

    @Override
    public void m_7373_(final ItemStack stack, @Nullable final Level level, final List<Component> lines,
                        final TooltipFlag flag) {
        if (winged) lines.add(Component.m_237113_("Winged armor with Elytra flight capabilities.")
            .m_130940_(ChatFormatting.DARK_GREEN));
        // The flight line shows only on the chestplate type, matching the handler below, which
        // reads only the chest slot.
        if (m_266204_() == Type.CHESTPLATE) lines.add(Component.m_237113_("Grants flight while worn.")
            .m_130940_(ChatFormatting.AQUA));
        lines.add(Component.m_237113_("Forged from End Game Ingots. 200% stronger than netherite. Indestructible.")
            .m_130940_(ChatFormatting.GOLD));
    }

    @SubscribeEvent
    public static void flight(final TickEvent.PlayerTickEvent e) {
        // Runs once per tick, at END and only on the server, so the flag and abilities change in
        // one place.
        if (e.phase != TickEvent.Phase.END || e.player.m_9236_().f_46443_) return;
        final Player player = e.player;
        final boolean wearing = player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof CursiumArmorItem;
        // While these hold, the handler never grants flight and never changes the ability fields.
        final boolean vanillaFlight = player.m_7500_() || player.m_5833_();
        final CompoundTag tag = player.getPersistentData();
        if (wearing && !vanillaFlight) {
            // Grants, and records the grant, only while f_35936_ is off, so flight already given
            // by another source is never claimed; otherwise m_6885_ is skipped so it is not called
            // every tick.
            if (!player.m_150110_().f_35936_) {
                tag.m_128379_(FLIGHT, true);
                player.m_150110_().f_35936_ = true;
                player.m_6885_();
            }
        } else if (tag.m_128471_(FLIGHT) && !wearing) {
            tag.m_128473_(FLIGHT);
            // The flag is dropped even when vanillaFlight holds, but the ability fields are then
            // left as they are.
            if (!vanillaFlight) {
                player.m_150110_().f_35936_ = false;
                player.m_150110_().f_35935_ = false;
                player.m_6885_();
            }
        }
    }
}
