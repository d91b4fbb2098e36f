// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.player.Player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingGetProjectileEvent;

public abstract class Player extends LivingEntity {
    private static final EntityType<Player> TYPE = new EntityType<>(null, MobCategory.MISC, 0.6F, 1.8F, false);

    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final FoodData foodData = new FoodData();
    private final PlayerEnderChestContainer enderChest = new PlayerEnderChestContainer();
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    /** What displayClientMessage showed, oldest first (for tests to read). */
    public final List<Component> messages = new ArrayList<>();
    public final InventoryMenu f_36095_;
    public AbstractContainerMenu f_36096_;
    public int f_36078_;
    public float f_36080_;
    private int totalExperience;

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(TYPE, level);
        // Without a profile id the entity keeps its own UUID; Minecraft derives an offline-player
        // UUID from the profile name.
        if (profile != null && profile.getId() != null) this.uuid = profile.getId();
        m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        m_146922_(yRot);
        this.f_36095_ = new InventoryMenu(inventory, !level.f_46443_, this);
        this.f_36096_ = f_36095_;
    }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public FoodData m_36324_() { return foodData; }
    public PlayerEnderChestContainer m_36327_() { return enderChest; }
    @Override protected float eyeHeight() { return 1.62F; }

    /**
     * Fixed false here, as is the next; in Minecraft both are abstract, answered by client and
     * server subclasses.
     */
    public boolean m_7500_() { return false; }
    @Override public boolean m_5833_() { return false; }
    /**
     * Always true; Minecraft refuses when both players are allied on a team without friendly fire.
     */
    public boolean m_7099_(Player other) { return true; }
    public double getBlockReach() { return m_7500_() ? 5.0D : 4.5D; }
    public void m_6885_() { }
    /** Back to the inventory menu (the server player also runs the menu's removed hook). */
    public void m_6915_() { f_36096_ = f_36095_; }
    public void m_7938_(Entity entity, int count) { }
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
    public void m_36246_(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }

    // flight
    public void m_36320_() { setFallFlying(true); }
    public void m_36321_() { setFallFlying(false); }

    // equipment through the inventory
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) return inventory.m_36056_();
        if (slot == EquipmentSlot.OFFHAND) return inventory.f_35976_.get(0);
        return inventory.f_35975_.get(slot.m_20749_());
    }
    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.f_35974_.set(inventory.f_35977_, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.f_35976_.set(0, stack);
        else inventory.f_35975_.set(slot.m_20749_(), stack);
    }

    /** Ammo for a bow-like weapon: held ammo first, then the inventory; then LivingGetProjectileEvent. */
    public ItemStack m_6298_(ItemStack weapon) {
        if (!(weapon.m_41720_() instanceof ProjectileWeaponItem bow)) return ItemStack.f_41583_;
        ItemStack found = ItemStack.f_41583_;
        Predicate<ItemStack> any = bow.m_6437_();
        if (any.test(m_21206_())) found = m_21206_();
        else if (any.test(m_21205_())) found = m_21205_();
        else {
            for (int i = 0; i < inventory.m_6643_(); i++) {
                ItemStack s = inventory.m_8020_(i);
                if (any.test(s)) { found = s; break; }
            }
        }
        LivingGetProjectileEvent event = new LivingGetProjectileEvent(this, weapon, found);
        MinecraftForge.EVENT_BUS.post(event);
        found = event.getProjectileItemStack();
        // The creative arrow comes after the event here; Forge passes it into the event for
        // listeners to see.
        if (found.m_41619_() && abilities.f_35937_) return new ItemStack(Items.f_42412_);
        return found;
    }

    // experience
    public int m_36323_() {
        return f_36078_ >= 30 ? 112 + (f_36078_ - 30) * 9 : f_36078_ >= 15 ? 37 + (f_36078_ - 15) * 5 : 7 + f_36078_ * 2;
    }
    /**
     * No PlayerXpEvent.XpChange is posted; Forge posts it first and may cancel or change the
     * amount.
     */
    public void m_6756_(int xp) {
        f_36080_ += (float) xp / (float) m_36323_();
        totalExperience = (int) Math.max(0, Math.min(Integer.MAX_VALUE, (long) totalExperience + xp));
        while (f_36080_ < 0.0F) {
            float points = f_36080_ * m_36323_();
            if (f_36078_ > 0) {
                giveLevels(-1);
                f_36080_ = 1.0F + points / m_36323_();
            } else {
                giveLevels(-1);
                f_36080_ = 0.0F;
            }
        }
        while (f_36080_ >= 1.0F) {
            f_36080_ = (f_36080_ - 1.0F) * m_36323_();
            giveLevels(1);
            f_36080_ /= m_36323_();
        }
    }
    private void giveLevels(int levels) {
        f_36078_ += levels;
        if (f_36078_ < 0) {
            f_36078_ = 0;
            f_36080_ = 0.0F;
            totalExperience = 0;
        }
    }

    // dropping: the entity goes through ItemTossEvent, as Forge does
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        // includeThrower is ignored and no throw motion is set; Minecraft records the thrower when
        // asked and launches the item forward.
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3D, m_20189_(), stack);
        item.m_32010_(40);
        ItemTossEvent event = new ItemTossEvent(item, this);
        if (MinecraftForge.EVENT_BUS.post(event)) return null;
        if (!m_9236_().f_46443_) m_9236_().m_7967_(event.getEntity());
        return event.getEntity();
    }

    @Override
    protected void dropEquipment(List<ItemEntity> drops) {
        // Minecraft also destroys items with Curse of Vanishing before dropping; here each
        // non-empty stack drops.
        if (m_9236_().m_46469_().m_46207_(GameRules.f_46133_)) return;
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack s = inventory.m_8020_(i);
            if (s.m_41619_()) continue;
            inventory.m_6836_(i, ItemStack.f_41583_);
            drops.add(new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3D, m_20189_(), s));
        }
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        // Inventory.tick, as aiStep runs it: each stack's inventoryTick with its index in its compartment
        for (List<ItemStack> list : List.of(inventory.f_35974_, inventory.f_35975_, inventory.f_35976_))
            for (int i = 0; i < list.size(); i++)
                if (!list.get(i).m_41619_()) list.get(i).m_41666_(m_9236_(), this, i, inventory.f_35977_ == i);
        // Food data is not ticked here; Minecraft's player tick updates it on the server side.
        cooldowns.m_41518_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    // saving
    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Inventory", inventory.m_36026_(new ListTag()));
        tag.m_128405_("SelectedItemSlot", inventory.f_35977_);
        tag.m_128405_("XpLevel", f_36078_);
        tag.m_128350_("XpP", f_36080_);
        tag.m_128405_("XpTotal", totalExperience);
        tag.m_128350_("Health", m_21223_());
        CompoundTag a = new CompoundTag();
        a.m_128379_("flying", abilities.f_35935_);
        a.m_128379_("mayfly", abilities.f_35936_);
        a.m_128379_("instabuild", abilities.f_35937_);
        tag.m_128365_("abilities", a);
    }
    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inventory.m_36035_(tag.m_128437_("Inventory", 10));
        inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
        f_36078_ = tag.m_128451_("XpLevel");
        f_36080_ = tag.m_128457_("XpP");
        totalExperience = tag.m_128451_("XpTotal");
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
        CompoundTag a = tag.m_128469_("abilities");
        abilities.f_35935_ = a.m_128471_("flying");
        abilities.f_35936_ = a.m_128471_("mayfly");
        abilities.f_35937_ = a.m_128471_("instabuild");
    }
}
