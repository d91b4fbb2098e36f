// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.Item.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    /** BASE_ATTACK_DAMAGE_UUID and BASE_ATTACK_SPEED_UUID. */
    protected static final UUID f_41374_ = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID f_41375_ = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    /** BY_BLOCK: the item of each block, filled by BlockItem. */
    public static final java.util.Map<net.minecraft.world.level.block.Block, Item> f_41373_ = new java.util.HashMap<>();

    private final int maxStackSize, maxDamage;
    private final Rarity rarity;
    @Nullable private final Item craftingRemainingItem;
    @Nullable private final FoodProperties foodProperties;

    public Item(Properties p) {
        maxStackSize = p.maxStackSize; maxDamage = p.maxDamage; rarity = p.rarity;
        craftingRemainingItem = p.craftingRemainingItem; foodProperties = p.foodProperties;
    }

    @Override public Item m_5456_() { return this; }

    // ---- plain properties ----
    public int m_41459_() { return maxStackSize; }
    public int m_41462_() { return maxDamage; }
    public boolean m_41465_() { return maxDamage > 0; }
    public boolean m_41472_() { return foodProperties != null; }
    @Nullable public FoodProperties m_41473_() { return foodProperties; }
    public boolean m_41470_() { return craftingRemainingItem != null; }
    public String m_5524_() {
        // The path is used as is; vanilla turns each '/' in it into '.'.
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_();
    }
    public String m_5671_(ItemStack stack) { return m_5524_(); }
    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5671_(stack)); }
    public Rarity m_41460_(ItemStack stack) {
        if (!stack.m_41793_()) return rarity;
        return rarity == Rarity.COMMON || rarity == Rarity.UNCOMMON ? Rarity.RARE : rarity == Rarity.RARE ? Rarity.EPIC : rarity;
    }
    public int m_6473_() { return 0; }
    public boolean m_6832_(ItemStack repaired, ItemStack ingredient) { return false; }
    public boolean m_142095_() { return true; }

    // ---- hooks with neutral defaults ----
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Starts eating even on a full hunger bar; vanilla first asks the player whether they can
        // eat and fails otherwise.
        if (m_41472_()) { player.m_6672_(hand); return InteractionResultHolder.m_19096_(stack); }
        return InteractionResultHolder.m_19098_(stack);
    }
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Only players eat here, and only nutrition and saturation apply; vanilla also applies the
        // food's effects and plays the eating sounds.
        if (m_41472_() && entity instanceof Player p) {
            p.m_36324_().m_38707_(foodProperties.m_38744_(), foodProperties.m_38745_());
            if (!p.m_150110_().f_35937_) stack.m_41774_(1);
        }
        return stack;
    }
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {}
    public int m_8105_(ItemStack stack) { return m_41472_() ? (foodProperties.m_38748_() ? 16 : 32) : 0; }
    public UseAnim m_6164_(ItemStack stack) { return m_41472_() ? UseAnim.EAT : UseAnim.NONE; }
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }
    public float m_8102_(ItemStack stack, BlockState state) { return 1.0F; }
    public boolean m_8096_(BlockState state) { return false; }
    public boolean m_142522_(ItemStack stack) { return stack.m_41768_(); }
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }

    // ---- Forge IForgeItem hooks ----
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) { return m_7167_(slot); }
    public boolean isDamageable(ItemStack stack) { return m_41465_(); }
    public int getMaxDamage(ItemStack stack) { return m_41462_(); }
    public int getMaxStackSize(ItemStack stack) { return m_41459_(); }
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return m_8096_(state); }
    public boolean canPerformAction(ItemStack stack, ToolAction action) { return false; }
    /** Forge: the slot the item is worn in (Equipable items; anything else only in the main hand). */
    public boolean canEquip(ItemStack stack, EquipmentSlot slot, Entity entity) {
        Equipable e = Equipable.m_269088_(stack);
        return (e != null ? e.m_40402_() : EquipmentSlot.MAINHAND) == slot;
    }
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) { return false; }
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) { return false; }
    @Nullable public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}
    @Nullable public FoodProperties getFoodProperties(ItemStack stack, @Nullable LivingEntity entity) { return m_41473_(); }
    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        return m_41470_() ? new ItemStack(craftingRemainingItem) : ItemStack.f_41583_;
    }
    public int getBurnTime(ItemStack stack, @Nullable RecipeType<?> type) { return -1; }

    @Override public String toString() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? getClass().getSimpleName() : id.m_135815_();
    }

    public static class Properties {
        int maxStackSize = 64, maxDamage;
        Rarity rarity = Rarity.COMMON;
        Item craftingRemainingItem;
        FoodProperties foodProperties;

        public Properties m_41487_(int size) {
            if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
            maxStackSize = size; return this;
        }
        public Properties m_41499_(int damage) { return maxDamage == 0 ? m_41503_(damage) : this; }
        public Properties m_41503_(int damage) { maxDamage = damage; maxStackSize = 1; return this; }
        public Properties m_41497_(Rarity r) { rarity = r; return this; }
        /**
         * Ignored here; vanilla marks the item fire resistant.
         */
        public Properties m_41486_() { return this; }
        public Properties m_41495_(Item remainder) { craftingRemainingItem = remainder; return this; }
        public Properties m_41489_(FoodProperties food) { foodProperties = food; return this; }
    }
}
