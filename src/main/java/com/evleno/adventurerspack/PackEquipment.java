/*
 * Gives every player a one-slot capability for a worn PackItem, plus a one-slot tool store, and
 * keeps clients in step with it. attach creates the capability and records it in ATTACHED, which
 * clone reads to copy both handlers to the new player entity; serialization nests the tool under
 * its own key. sync sends the full stack to the owner and a stripped visualStack to tracking
 * players, skipping stacks already sent as recorded in SENT. Login, respawn and dimension change
 * call sync, the latter two after clearing SENT to force a send.
 */
package com.evleno.adventurerspack;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "adventurerspack")
public final class PackEquipment {
    public static final int SLOT = 41;
    public static final Capability<PackEquipment> CAP =
        CapabilityManager.get(new CapabilityToken<>() {});

    /**
     * Accepts only PackItem stacks, one item at a time.
     */
    public final ItemStackHandler items = new ItemStackHandler(1) {
        @Override
        public boolean isItemValid(int s, ItemStack st) {
            return st.m_41720_() instanceof PackItem;
        }
        public int getSlotLimit(int s) { return 1; }
    };

    public static PackEquipment get(Player p) {
        // Throws rather than returning empty, so every caller assumes attach has run for this
        // player.
        return p.getCapability(CAP).orElseThrow(() -> new IllegalStateException("Missing backpack equipment"));
    }
    public static ItemStack stack(Player p) { return get(p).items.getStackInSlot(0); }

    /**
     * Weak keys let players be collected; clone looks up instances here rather than through the
     * capability.
     */
    private static final Map<Player, PackEquipment> ATTACHED =
        Collections.synchronizedMap(new WeakHashMap<>());

    // Tool currently equipped from the pack, saved under "EquippedTool".
    public final ItemStackHandler tool = new ItemStackHandler(1);

    public boolean toolEnabled;

    /**
     * -1 means no hotbar slot is recorded.
     */
    public int toolHotbarSlot = -1;

    // Visual-only copy of the pack for other players: keeps tier, camp kit, pouches,
    // sections and pouch slots, and shows at most one placeholder tool.
    public static ItemStack visualStack(ItemStack full) {
        // An empty pack maps to the empty stack, and an untagged one to a bare stack of the same
        // item.
        if (full.m_41619_()) return ItemStack.f_41583_;
        ItemStack v = new ItemStack(full.m_41720_());
        if (!full.m_41782_()) return v;

        CompoundTag srcRoot = full.m_41783_().m_128469_("Pack");
        CompoundTag root = new CompoundTag();
        root.m_128405_("Tier", srcRoot.m_128451_("Tier"));
        if (srcRoot.m_128441_("CampKit")) root.m_128365_("CampKit", srcRoot.m_128469_("CampKit"));
        if (srcRoot.m_128441_("Pouches")) root.m_128365_("Pouches", srcRoot.m_128469_("Pouches"));
        if (srcRoot.m_128441_("Sections")) root.m_128365_("Sections", srcRoot.m_128469_("Sections"));

        if (srcRoot.m_128441_("Items")) {
            CompoundTag src = srcRoot.m_128469_("Items"), dst = new CompoundTag();
            if (src.m_128441_("Size")) dst.m_128405_("Size", src.m_128451_("Size"));
            ListTag in = src.m_128437_("Items", 10), out = new ListTag();
            boolean shownTool = false;
            for (int i = 0; i < in.size(); i++) {
                CompoundTag t = in.m_128728_(i);
                // The slot byte is masked to 0 to 255 before the range checks.
                int s = t.m_128445_("Slot") & 255;
                // Slots 114 to 123 are copied as they are; of slots 108 to 113 only the first
                // match becomes a single placeholder in slot 108, so a pack with three tools shows
                // one, and every other slot is dropped.
                if (s >= PackData.MODULES && s < PackData.TOTAL)
                    out.add(t.m_6426_());
                else if (s >= PackData.TOOLS && s < PackData.MODULES && !shownTool) {
                    CompoundTag d = new CompoundTag();
                    d.m_128344_("Slot", (byte) PackData.TOOLS);
                    d.m_128359_("id", "minecraft:iron_sword");
                    d.m_128344_("Count", (byte)1);
                    out.add(d);
                    shownTool = true;
                }
            }
            dst.m_128365_("Items", out);
            root.m_128365_("Items", dst);
        }
        v.m_41784_().m_128365_("Pack", root);
        return v;
    }

    /** Keep tracking clients current without resending every server tick. */
    private static final Map<Player, ItemStack> SENT = new WeakHashMap<>();
    public static void sync(ServerPlayer player) {
        ItemStack current = stack(player);
        ItemStack sent = SENT.get(player);
        // Nothing is sent when the stack recorded in SENT matches the current one under m_41728_.
        if (sent != null && ItemStack.m_41728_(sent, current)) return;
        SENT.put(player, current.m_41777_());
        // The owner receives the full stack and tracking players receive visualStack, both under
        // the owner's entity id.
        Network.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new Network.Equipment(player.m_19879_(), current.m_41777_()));
        Network.CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> player), new Network.Equipment(player.m_19879_(), visualStack(current)));
    }

    @SubscribeEvent
    public static void startTracking(PlayerEvent.StartTracking e) {
        // Only one server player tracking another is handled, and an empty pack is not sent.
        if (!(e.getTarget() instanceof ServerPlayer target) || !(e.getEntity() instanceof ServerPlayer tracker)) return;
        ItemStack stack = stack(target);
        if (!stack.m_41619_()) Network.CHANNEL.send(PacketDistributor.PLAYER.with(() -> tracker),
            new Network.Equipment(target.m_19879_(), visualStack(stack)));
    }

    @SubscribeEvent
    public static void attach(AttachCapabilitiesEvent<Entity> e) {
        if (!(e.getObject() instanceof Player p)) return;
        PackEquipment impl = new PackEquipment();
        // Recorded here so clone can find this instance later.
        ATTACHED.put(p, impl);
        LazyOptional<PackEquipment> h = LazyOptional.of(() -> impl);
        e.addCapability(new ResourceLocation("adventurerspack", "equipment"), new ICapabilitySerializable<CompoundTag>() {
            public <T> LazyOptional<T> getCapability(Capability<T> c, Direction d) {
                return c == CAP ? h.cast() : LazyOptional.empty();
            }
            public CompoundTag serializeNBT() {
                CompoundTag tag = impl.items.serializeNBT();
                tag.m_128365_("EquippedTool", impl.tool.serializeNBT());
                return tag;
            }
            public void deserializeNBT(CompoundTag tag) {
                impl.items.deserializeNBT(tag);
                if (tag.m_128441_("EquippedTool")) impl.tool.deserializeNBT(tag.m_128469_("EquippedTool"));
            }
        });
        // The optional is invalidated along with the capability.
        e.addListener(h::invalidate);
    }

    @SubscribeEvent
    public static void clone(PlayerEvent.Clone e) {
        // Copies both handlers through NBT on every clone, and does nothing if either player was
        // never attached.
        PackEquipment src = ATTACHED.get(e.getOriginal()), dst = ATTACHED.get(e.getEntity());
        if (src != null && dst != null) {
            dst.items.deserializeNBT(src.items.serializeNBT());
            dst.tool.deserializeNBT(src.tool.serializeNBT());
        }
    }

    @SubscribeEvent
    public static void drops(LivingDropsEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer p)) return;
        // When the m_46207_ check on GameRules.f_46133_ is true, the pack stays in the capability.
        if (p.m_9236_().m_46469_().m_46207_(GameRules.f_46133_)) return;
        ItemStack st = stack(p);
        if (!st.m_41619_()) {
            get(p).items.setStackInSlot(0, ItemStack.f_41583_);
            e.getDrops().add(new ItemEntity(p.m_9236_(), p.m_20185_(), p.m_20186_(),
                p.m_20189_(), st));
        }
    }

    @SubscribeEvent public static void login(PlayerEvent.PlayerLoggedInEvent e) {
        if (e.getEntity() instanceof ServerPlayer p) sync(p);
    }
    @SubscribeEvent public static void respawn(PlayerEvent.PlayerRespawnEvent e) {
        // Clearing SENT forces a resend even when the stack is unchanged.
        if (e.getEntity() instanceof ServerPlayer p) { SENT.remove(p); sync(p); }
    }
    @SubscribeEvent public static void dimension(PlayerEvent.PlayerChangedDimensionEvent e) {
        if (e.getEntity() instanceof ServerPlayer p) { SENT.remove(p); sync(p); }
    }
}
