// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.ItemStack.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    @Nullable private final Item item;
    private int count;
    @Nullable private CompoundTag tag;
    /** Forge capability data ("ForgeCaps") carried with the stack. */
    @Nullable private CompoundTag capNBT;
    @Nullable private List<ICapabilityProvider> providers;

    public ItemStack(@Nullable ItemLike item) { this(item, 1); }
    public ItemStack(@Nullable ItemLike item, int count) { this(item, count, null); }
    public ItemStack(@Nullable ItemLike item, int count, @Nullable CompoundTag capNBT) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
        this.capNBT = capNBT == null ? null : capNBT.m_6426_();
    }

    // ---- identity and count ----
    public Item m_41720_() { return item == null || count <= 0 ? Items.f_41852_ : item; }
    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    public boolean m_204117_(TagKey<Item> key) { return !m_41619_() && key.entries.contains(ForgeRegistries.ITEMS.getKey(m_41720_())); }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int n) { count = n; }
    public void m_41769_(int n) { count += n; }
    public void m_41774_(int n) { count -= n; }
    public ItemStack m_41620_(int n) {
        int k = Math.min(n, m_41613_());
        ItemStack out = m_255036_(k);
        m_41774_(k);
        return out;
    }
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack out = new ItemStack(item, count, capNBT);
        if (tag != null) out.tag = tag.m_6426_();
        return out;
    }
    public ItemStack m_255036_(int n) {
        if (m_41619_()) return f_41583_;
        ItemStack out = m_41777_();
        out.m_41764_(n);
        return out;
    }
    public int m_41741_() { return m_41720_().getMaxStackSize(this); }
    public boolean m_41753_() { return m_41741_() > 1 && (!m_41763_() || !m_41768_()); }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_150930_(b.m_41720_()) && (a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag));
    }
    public static boolean m_41728_(ItemStack a, ItemStack b) {
        if (a == b) return true;
        return a.m_41613_() == b.m_41613_() && m_150942_(a, b) && Objects.equals(a.capNBT, b.capNBT);
    }

    // ---- tag ----
    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.m_128456_(); }
    @Nullable public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    public void m_41751_(@Nullable CompoundTag t) { tag = t; }
    public CompoundTag m_41698_(String key) {
        CompoundTag root = m_41784_();
        if (!root.m_128425_(key, 10)) root.m_128365_(key, new CompoundTag());
        return root.m_128469_(key);
    }
    @Nullable public CompoundTag m_41737_(String key) { return tag != null && tag.m_128425_(key, 10) ? tag.m_128469_(key) : null; }
    public void m_41749_(String key) { if (tag != null) { tag.m_128473_(key); if (tag.m_128456_()) tag = null; } }

    // ---- save / load through the item registry ----
    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128344_("Count", (byte) count);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        // Writes the capability data given at construction; Forge instead serializes the attached
        // capabilities' current state.
        if (capNBT != null && !capNBT.m_128456_()) out.m_128365_("ForgeCaps", capNBT.m_6426_());
        return out;
    }
    public static ItemStack m_41712_(CompoundTag in) {
        // A malformed id throws here; vanilla's loader catches it, logs it and returns the empty
        // stack.
        Item it = ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.m_128461_("id")));
        if (it == null || it == Items.f_41852_) return f_41583_;
        ItemStack out = new ItemStack(it, in.m_128445_("Count"), in.m_128425_("ForgeCaps", 10) ? in.m_128469_("ForgeCaps") : null);
        if (in.m_128425_("tag", 10)) out.tag = in.m_128469_("tag").m_6426_();
        return out;
    }
    public CompoundTag serializeNBT() { return m_41739_(new CompoundTag()); }

    // ---- Forge capabilities: gathered once through AttachCapabilitiesEvent<ItemStack> ----
    public <T> LazyOptional<T> getCapability(Capability<T> cap) { return getCapability(cap, null); }
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (m_41619_()) return LazyOptional.empty();
        // Providers are gathered on first query rather than at construction, and the stored
        // capability data is never read back into them, unlike Forge.
        if (providers == null) {
            AttachCapabilitiesEvent<ItemStack> e = new AttachCapabilitiesEvent<>(ItemStack.class, this);
            MinecraftForge.EVENT_BUS.post(e);
            providers = new ArrayList<>(e.getCapabilities().values());
        }
        for (ICapabilityProvider p : providers) {
            LazyOptional<T> o = p.getCapability(cap, side);
            if (o.isPresent()) return o;
        }
        return LazyOptional.empty();
    }

    // ---- damage ----
    public boolean m_41763_() { return !m_41619_() && m_41720_().isDamageable(this) && (tag == null || !tag.m_128471_("Unbreakable")); }
    public boolean m_41768_() { return m_41763_() && m_41773_() > 0; }
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }
    public int m_41776_() { return m_41720_().getMaxDamage(this); }
    public boolean m_150947_() { return m_41720_().m_142522_(this); }
    /** hurtAndBreak: creative players and unbreakable stacks take no damage; Unbreaking is not rolled. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Runs on either side here; vanilla damages only on the server.
        if (!m_41763_() || amount <= 0 || entity instanceof Player p && p.m_150110_().f_35937_) return;
        int d = m_41773_() + amount;
        m_41721_(d);
        if (d >= m_41776_()) { onBroken.accept(entity); m_41774_(1); m_41721_(0); }
    }

    // ---- names, rarity, tooltip ----
    public Component m_41786_() {
        CompoundTag display = m_41737_("display");
        if (display != null && display.m_128425_("Name", 8)) {
            // Only the top-level text field is read; vanilla parses the full component JSON and
            // drops a Name it cannot parse.
            try { return Component.m_237113_(JsonParser.parseString(display.m_128461_("Name")).getAsJsonObject().get("text").getAsString()); }
            catch (RuntimeException ignored) { }
        }
        return m_41720_().m_7626_(this);
    }
    public ItemStack m_41714_(@Nullable Component name) {
        CompoundTag display = m_41698_("display");
        // The name is flattened to plain text; vanilla stores its full JSON with styles.
        if (name != null) { JsonObject o = new JsonObject(); o.addProperty("text", name.getString()); display.m_128359_("Name", o.toString()); }
        else display.m_128473_("Name");
        return this;
    }

    // ---- enchantments (stored in the tag, as in the host) ----
    public ListTag m_41785_() { return tag != null ? tag.m_128437_("Enchantments", 10) : new ListTag(); }
    public boolean m_41793_() { return tag != null && tag.m_128425_("Enchantments", 9) && !m_41785_().isEmpty(); }
    public void m_41663_(Enchantment ench, int level) {
        CompoundTag root = m_41784_();
        ListTag list = root.m_128425_("Enchantments", 9) ? root.m_128437_("Enchantments", 10) : new ListTag();
        list.add(EnchantmentHelper.m_182443_(EnchantmentHelper.m_182432_(ench), (byte) level));
        root.m_128365_("Enchantments", list);
    }

    // ---- use and combat, handed to the item ----
    public InteractionResult m_41661_(UseOnContext ctx) { return m_41720_().m_6225_(ctx); }
    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) { return m_41720_().m_7203_(level, player, hand); }
    public ItemStack m_41671_(Level level, LivingEntity entity) { return m_41720_().m_5922_(this, level, entity); }
    public void m_41666_(Level level, Entity entity, int slot, boolean selected) { m_41720_().m_6883_(this, level, entity, slot, selected); }
    public int m_41779_() { return m_41720_().m_8105_(this); }
    public void m_41640_(LivingEntity target, Player attacker) { m_41720_().m_7579_(this, target, attacker); }
    public float m_41691_(BlockState state) { return m_41720_().m_8102_(this, state); }
    public boolean m_41735_(BlockState state) { return m_41720_().isCorrectToolForDrops(this, state); }
    public boolean m_41614_() { return m_41720_().m_41472_(); }
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) { return m_41720_().getAttributeModifiers(slot, this); }
    public boolean canEquip(EquipmentSlot slot, Entity entity) { return m_41720_().canEquip(this, slot, entity); }
    /**
     * Always true here; vanilla checks the item's required features against the enabled set.
     */
    public boolean m_246617_(FeatureFlagSet enabled) { return true; }
    public boolean canPerformAction(ToolAction action) { return m_41720_().canPerformAction(this, action); }
    @Nullable public FoodProperties getFoodProperties(@Nullable LivingEntity entity) { return m_41720_().getFoodProperties(this, entity); }
    public ItemStack getCraftingRemainingItem() { return m_41720_().getCraftingRemainingItem(this); }

    /** getTooltipLines: the name, then the lines the item appends. */
    public List<Component> m_41651_(@Nullable Player player, TooltipFlag flag) {
        // Vanilla also adds rarity colour, enchantment and attribute lines, and durability in
        // advanced mode, and fires Forge's tooltip event.
        List<Component> lines = new ArrayList<>();
        lines.add(m_41786_());
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }

    @Override public String toString() { return m_41613_() + " " + m_41720_(); }
}
