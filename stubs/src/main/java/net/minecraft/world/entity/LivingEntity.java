// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.LivingEntity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

public class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private float health;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private boolean fallFlying;
    private int fallFlyTicks;
    private BlockPos sleepingPos;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = m_21233_();
    }

    // health
    public float m_21223_() { return health; }
    /**
     * Fixed at 20, while vanilla reads the max-health attribute.
     */
    public float m_21233_() { return 20.0F; }
    public void m_21153_(float value) { this.health = Math.max(0.0F, Math.min(value, m_21233_())); }
    /** heal: only a living entity gains health (for instant-health effects). */
    public void m_5634_(float amount) { if (health > 0.0F) m_21153_(health + amount); }
    public MobType m_6336_() { return MobType.f_21640_; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The full amount comes off, with no armor, invulnerability frames or Forge hurt events as
        // in vanilla.
        if (m_9236_().f_46443_ || m_213877_() || health <= 0.0F) return false;
        m_21153_(health - amount);
        if (health <= 0.0F) die(source);
        return true;
    }

    /** Death: LivingDeathEvent (cancelling stops the rest), drops through LivingDropsEvent, removal (not for players). */
    protected void die(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        List<ItemEntity> drops = new ArrayList<>();
        // Only this hook fills the drops, while vanilla also adds loot-table items and experience.
        dropEquipment(drops);
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, true)))
            for (ItemEntity e : drops) m_9236_().m_7967_(e);
        // Removed at once, while vanilla removes the entity only after its death animation.
        if (!(this instanceof net.minecraft.world.entity.player.Player)) m_142687_(RemovalReason.KILLED);
    }
    protected void dropEquipment(List<ItemEntity> drops) { }

    // effects
    public boolean m_7292_(MobEffectInstance effect) { effects.add(effect); return true; }

    // equipment
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }
    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }

    // using an item
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack;
        useItemRemaining = stack.m_41779_();
        usedHand = hand;
    }
    public boolean m_6117_() { return !useItem.m_41619_(); }
    public InteractionHand m_7655_() { return usedHand; }
    public ItemStack m_21211_() { return useItem; }
    public int m_21212_() { return useItemRemaining; }
    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }
    /** Called when the use key is let go: the item's releaseUsing hook, then use stops. */
    public void m_21253_() {
        if (!useItem.m_41619_()) useItem.m_41720_().m_5551_(useItem, m_9236_(), this, useItemRemaining);
        m_5810_();
    }

    // flight, sleep
    public boolean m_21255_() { return fallFlying; }
    protected void setFallFlying(boolean value) { this.fallFlying = value; }
    public boolean m_5803_() { return sleepingPos != null; }
    public Optional<BlockPos> m_21257_() { return Optional.ofNullable(sleepingPos); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_6117_()) {
            if (m_21120_(usedHand) != useItem) m_5810_();
            else if (--useItemRemaining <= 0 && !m_9236_().f_46443_) {
                ItemStack result = useItem.m_41671_(m_9236_(), this);
                m_5810_();
                if (result != m_21120_(usedHand)) m_21008_(usedHand, result);
            }
        }
        // updateFallFlying: gliding goes on while the chest item can fly (Forge's canElytraFly/elytraFlightTick)
        if (fallFlying && !m_9236_().f_46443_) {
            ItemStack chest = m_6844_(EquipmentSlot.CHEST);
            fallFlying = chest.m_41720_().canElytraFly(chest, this) && chest.m_41720_().elytraFlightTick(chest, this, fallFlyTicks);
        }
        fallFlyTicks = fallFlying ? fallFlyTicks + 1 : 0;
    }
}
