/*
 * Defines the mod's single Forge SimpleChannel and every message carried on it. Client requests
 * (Action, Command, WeaponForm) are decoded on the server and run on the main thread against the
 * sending player. Server pushes (Display, HandState, VanillaReady, Equipment) only write into
 * ClientMirror or client-side equipment state. Each record pairs a static encode and decode that
 * must handle fields in exactly the same order, plus a handle that queues its work and marks the
 * packet handled. init must run before any send, because it binds each record to a fixed id and
 * direction.
 */
package com.evleno.adventurerspack;

import com.evleno.adventurerspack.client.ClientToolEquipment;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

public class Network {
    /**
     * Client and server each accept only an exact match of this string, so a change to any message
     * layout needs a new value here, or mismatched sides would misread packets.
     */
    private static final String VERSION = "14";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("adventurerspack", "main"), () -> VERSION, VERSION::equals, VERSION::equals);

    /**
     * Generic server-bound request: kind selects the branch in handle, and arg carries a tool
     * index, tab or preset choice depending on kind; the one-argument constructor sends arg 0.
     */
    public record Action(int kind, int arg) {
        public Action(int kind) { this(kind, 0); }
        /**
         * kind is written before arg and decode reads them in that same order; changing one side
         * alone would silently swap the two fields.
         */
        public static void encode(Action m, FriendlyByteBuf b) { b.m_130130_(m.kind); b.m_130130_(m.arg); }
        public static Action decode(FriendlyByteBuf b) { return new Action(b.m_130242_(), b.m_130242_()); }
        public static void handle(Action m, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context c = ctx.get();
            // The lambda runs later on the server thread, while setPacketHandled at the end runs
            // at once, before that work executes.
            c.enqueueWork(() -> {
                ServerPlayer p = c.getSender();
                // A missing sender, a player failing the m_6084_ check or a player passing m_5833_
                // drops the request before any kind is examined.
                if (p == null || !p.m_6084_() || p.m_5833_()) return;
                // Kind 10 calls m_6915_ and answers the same player with VanillaReady, so the
                // client knows the server has acted.
                if (m.kind == 10) {
                    p.m_6915_();
                    Network.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new Network.VanillaReady());
                    return;
                }
                // Kind 9 is tested before the open-menu guard below, so it works even with a
                // container open; nothing changes when ToolHand.manual is true, arg 0 restores,
                // and arg 1 reselects only if f_36096_ is f_36095_ and a tool is active.
                if (m.kind == 9) {
                    if (ToolHand.manual(p)) return;
                    if (m.arg == 0) ToolHand.restore(p);
                    else if (m.arg == 1 && p.f_36096_ == p.f_36095_ && ToolHand.active(p)) {
                        PackEvents.selectTool(p, false);
                        ToolHand.touch(p);
                    }
                    return;
                }
                // Every kind after this point requires f_36096_ to be the same object as f_36095_;
                // otherwise the request is ignored.
                if (p.f_36096_ != p.f_36095_) return;
                if (m.kind == 0) { PackItem.open(p, PackItem.wornSlot(p)); return; }
                // Kind 11 draws tool index arg; when find returns a negative slot, data is null
                // and ToolHand.draw receives that null.
                if (m.kind == 11) {
                    int packSlot = PackItem.find(p);
                    PackData data = packSlot < 0 ? null : PackItem.data(p, PackItem.stack(p, packSlot));
                    ToolHand.draw(p, data, m.arg);
                    return;
                }
                // Kind 1 toggles: an active tool is restored, otherwise the first usable tool in
                // pack slots 108 to 113 is drawn, e.g. if only slot 110 is usable, tool index 2 is
                // drawn.
                if (m.kind == 1) {
                    if (ToolHand.active(p)) { ToolHand.restore(p); return; }
                    int packSlot = PackItem.find(p);
                    if (packSlot < 0) return;
                    PackData d = PackItem.data(p, PackItem.stack(p, packSlot));
                    for (int tool = 0; tool < 6; tool++) if (ToolHand.usable(d.items.getStackInSlot(PackData.TOOLS + tool))) { ToolHand.draw(p, d, tool); break; }
                    return;
                }
                // The remaining kinds need a pack; a negative result from find ends the request.
                int i = PackItem.find(p);
                if (i < 0) return;
                ItemStack st = PackItem.stack(p, i);
                PackData pd = PackItem.data(p, st);
                if (m.kind == 0) PackItem.open(p, i);
                else if (m.kind == 2) {
                    // Scans the 18 bulk slots starting after the current one and wrapping, e.g.
                    // selected 17 with n=1 gives s=0; if no slot has a positive count holding a
                    // BlockItem, selected stays as it was and the message names that slot.
                    for (int n = 1; n <= 18; n++) {
                        int s = (pd.selected + n) % 18;
                        if (pd.counts[s] > 0 && pd.bulk[s].m_41720_() instanceof BlockItem) { pd.selected = s; break; }
                    }
                    // Saved whether or not the selection moved.
                    pd.save();
                    p.m_5661_(Component.m_237113_("Building: ").m_7220_(pd.bulk[pd.selected].m_41786_()), true);
                } else if (m.kind == 3) {
                    pd.cycleOffhand(p);
                } else if (m.kind == 4) {
                    // Any wrap past the last preset is left to applyPreset; the message reads
                    // PRESET_NAMES at whatever preset it sets.
                    pd.applyPreset(pd.preset + 1);
                    p.m_5661_(Component.m_237113_("Preset: " + PackData.PRESET_NAMES[pd.preset]), true);
                } else if (m.kind == 6) {
                    // arg 0 to 3 selects a tab directly; arg 4 to 7 goes through map to a preset,
                    // e.g. arg 4 gives preset 1 and arg 7 gives preset 0; any other arg does
                    // nothing.
                    if (m.arg >= 0 && m.arg < PackData.TABS) {
                        pd.tab = m.arg;
                        pd.save();
                        p.m_5661_(Component.m_237113_("Tab: " + pd.tabNames[pd.tab]), true);
                    } else if (m.arg >= 4 && m.arg < 8) {
                        int[] map = {PackData.MINING, PackData.BUILDING, PackData.COMBAT, PackData.TRAVEL};
                        pd.applyPreset(map[m.arg - 4]);
                        p.m_5661_(Component.m_237113_("Preset: " + PackData.PRESET_NAMES[pd.preset]), true);
                    }
                } else if (m.kind == 7) {
                    pd.useVial(p);
                } else if (m.kind == 8) {
                    PackEvents.launchRocket(p, pd);
                }
            });
            c.setPacketHandled(true);
        }
    }

    /**
     * Server-bound text command acted on only while the sender has a PackMenu open; text is capped
     * at 256 characters on both sides, and a null text is sent as an empty string.
     */
    public record Command(int kind, int arg, String text) {
        public static void encode(Command m, FriendlyByteBuf b) { b.m_130130_(m.kind); b.m_130130_(m.arg); b.m_130072_(m.text == null ? "" : m.text, 256); }
        public static Command decode(FriendlyByteBuf b) { return new Command(b.m_130242_(), b.m_130242_(), b.m_130136_(256)); }
        public static void handle(Command m, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context c = ctx.get();
            c.enqueueWork(() -> {
                ServerPlayer p = c.getSender();
                // Dropped unless the sender's open menu is a PackMenu that also passes m_6875_ for
                // this player.
                if (p == null || !(p.f_36096_ instanceof PackMenu mn) || !mn.m_6875_(p)) return;
                if (m.kind == 1 && m.arg >= 0 && m.arg < PackData.TABS) {
                    // Kind 1 renames tab arg through cleanName, giving the default name of that
                    // tab as its fallback.
                    mn.data.tabNames[m.arg] = PackData.cleanName(m.text, PackData.DEFAULT_NAMES[m.arg]);
                    mn.data.save();
                } else if (m.kind == 2) {
                    // Kind 2 parses text as an item id; an unparseable id gives null, and an
                    // unknown item or Items.f_41852_ is ignored.
                    ResourceLocation id = ResourceLocation.m_135820_(m.text == null ? "" : m.text);
                    Item it = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
                    if (it != null && it != Items.f_41852_) mn.data.track(it);
                } else if (m.kind == 3) {
                    // Kind 3 acts only if text equals the decimal form of mn.f_38840_, e.g. text
                    // "7" for value 7, so a request aimed at another menu id stops before m_6366_.
                    if (!Integer.toString(mn.f_38840_).equals(m.text)) return;
                    mn.m_6366_(p, m.arg);
                } else return;
                // Reached only by the three accepted kinds; any other kind returns above without
                // calling m_38946_.
                mn.m_38946_();
            });
            c.setPacketHandled(true);
        }
    }

    /**
     * Client-bound snapshot tied to a container id and stored in ClientMirror.
     */
    public record Display(int containerId, CompoundTag tag) {
        public static void encode(Display m, FriendlyByteBuf b) { b.m_130130_(m.containerId); b.m_130079_(m.tag); }
        public static Display decode(FriendlyByteBuf b) { return new Display(b.m_130242_(), b.m_130260_()); }
        public static void handle(Display m, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context c = ctx.get();
            c.enqueueWork(() -> {
                // A null tag leaves the previous id and tag in place, so the two fields always
                // change together.
                if (m.tag != null) {
                    ClientMirror.containerId = m.containerId;
                    ClientMirror.tag = m.tag;
                }
            });
            c.setPacketHandled(true);
        }
    }

    /**
     * Client-bound tool state; the two ints use fixed width here, unlike the other records, and
     * decode must keep the same field order.
     */
    public record HandState(boolean active, int source, int slot, ItemStack original, ItemStack equipped, boolean manual) {
        static void encode(HandState m, FriendlyByteBuf b) {
            b.writeBoolean(m.active);
            b.writeInt(m.source);
            b.writeInt(m.slot);
            b.m_130055_(m.original);
            b.m_130055_(m.equipped);
            b.writeBoolean(m.manual);
        }

        static HandState decode(FriendlyByteBuf b) {
            return new HandState(b.readBoolean(), b.readInt(), b.readInt(),
                b.m_130267_(), b.m_130267_(), b.readBoolean());
        }

        static void handle(HandState m, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context c = ctx.get();
            c.enqueueWork(() -> {
                ClientMirror.toolActive = m.active;
                ClientMirror.toolSource = m.source;
                ClientMirror.toolSlot = m.slot;
                ClientMirror.originalHand = m.original;
                // toolManual is stored only together with active, so an inactive state always
                // clears it.
                ClientMirror.toolManual = m.active && m.manual;
                ClientToolEquipment.update(m.active, m.slot, m.equipped);
            });
            c.setPacketHandled(true);
        }
    }

    /**
     * Sends the tool state only to p itself, never to tracking players.
     */
    public static void sendToolHand(ServerPlayer p, boolean active, int source, int slot,
                                    ItemStack original,
                                    ItemStack equipped,
                                    boolean manual) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> p),
            new HandState(active, source, slot, original, equipped, manual));
    }

    /**
     * Sends to p alone; the id lets the client pair the tag with a container.
     */
    public static void sendDisplay(ServerPlayer p, int id, CompoundTag tag) { CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new Display(id, tag)); }

    // Sent once the server has closed the player's open container.
    public record VanillaReady() {
        static void encode(VanillaReady m, FriendlyByteBuf b) {}
        static VanillaReady decode(FriendlyByteBuf b) { return new VanillaReady(); }
        /**
         * The record has no fields, so encode writes nothing; handle only raises the client flag.
         */
        static void handle(VanillaReady m, Supplier<NetworkEvent.Context> ctx) { ctx.get().enqueueWork(() -> ClientMirror.vanillaReady = true); ctx.get().setPacketHandled(true); }
    }

    // Mirrors a player's worn pack to clients.
    public record Equipment(int playerId, ItemStack stack) {
        static void encode(Equipment m, FriendlyByteBuf b) { b.m_130130_(m.playerId); b.m_130055_(m.stack); }
        static Equipment decode(FriendlyByteBuf b) { return new Equipment(b.m_130242_(), b.m_130267_()); }
        static void handle(Equipment m, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                Minecraft mc = Minecraft.m_91087_();
                // Updates the capability of whichever player has this entity id in the client
                // level, doing nothing when no level is loaded; if the id is the local player's,
                // ClientMirror.equipment is set as well.
                if (mc.f_91073_ != null && mc.f_91073_.m_6815_(m.playerId) instanceof Player pl)
                    PackEquipment.get(pl).items.setStackInSlot(0, m.stack);
                if (mc.f_91074_ != null && mc.f_91074_.m_19879_() == m.playerId) ClientMirror.equipment = m.stack;
            });
            ctx.get().setPacketHandled(true);
        }
    }

    /** Asks the server to transform the weapon in [slot]; [expected] guards against a stale request. */
    public record WeaponForm(int slot, int expected, int target) {
        static void encode(WeaponForm m, FriendlyByteBuf b) {
            b.m_130130_(m.slot); b.m_130130_(m.expected); b.m_130130_(m.target);
        }
        static WeaponForm decode(FriendlyByteBuf b) {
            return new WeaponForm(b.m_130242_(), b.m_130242_(), b.m_130242_());
        }
        static void handle(WeaponForm m, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context c = ctx.get();
            c.enqueueWork(() -> {
                ServerPlayer p = c.getSender();
                // Only the sender's presence is checked here; slot, expected and target are passed
                // unchecked to Requiem.transform.
                if (p != null) Requiem.transform(p, m.slot, m.expected, m.target);
            });
            c.setPacketHandled(true);
        }
    }

    /**
     * Each message gets an explicit numeric id and direction, so the order of these calls does not
     * matter, but both sides must register the same ids.
     */
    public static void init() {
        CHANNEL.messageBuilder(WeaponForm.class, 6, NetworkDirection.PLAY_TO_SERVER)
            .encoder(WeaponForm::encode).decoder(WeaponForm::decode).consumerMainThread(WeaponForm::handle).add();
        CHANNEL.messageBuilder(VanillaReady.class, 4, NetworkDirection.PLAY_TO_CLIENT)
            .encoder(VanillaReady::encode).decoder(VanillaReady::decode).consumerMainThread(VanillaReady::handle).add();
        CHANNEL.messageBuilder(Equipment.class, 5, NetworkDirection.PLAY_TO_CLIENT)
            .encoder(Equipment::encode).decoder(Equipment::decode).consumerMainThread(Equipment::handle).add();
        CHANNEL.messageBuilder(HandState.class, 3, NetworkDirection.PLAY_TO_CLIENT)
            .encoder(HandState::encode).decoder(HandState::decode).consumerMainThread(HandState::handle).add();

        CHANNEL.messageBuilder(Action.class, 0, NetworkDirection.PLAY_TO_SERVER)
            .encoder(Action::encode).decoder(Action::decode).consumerMainThread(Action::handle).add();
        CHANNEL.messageBuilder(Command.class, 1, NetworkDirection.PLAY_TO_SERVER)
            .encoder(Command::encode).decoder(Command::decode).consumerMainThread(Command::handle).add();
        CHANNEL.messageBuilder(Display.class, 2, NetworkDirection.PLAY_TO_CLIENT)
            .encoder(Display::encode).decoder(Display::decode).consumerMainThread(Display::handle).add();
    }
}
