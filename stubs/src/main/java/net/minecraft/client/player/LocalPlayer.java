// Stand-in for Minecraft 1.20.1: net.minecraft.client.player.LocalPlayer.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.core.NonNullList;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The client's own player, joined to a server player (join/server). The loopback copies what the
 * server player's menus send (slots, carried stack, data slots) into this player's menu with the
 * same container id, each stack a copy, as a connection carries it; the connection's set-slot
 * packets land here too. Closing a container here closes the server player's one too.
 */
public class LocalPlayer extends AbstractClientPlayer {
    private ServerPlayer server;
    private AbstractContainerMenu syncedInventory, syncedMenu;
    private final ContainerSynchronizer loopback = new Loopback();

    public LocalPlayer(Level level, GameProfile profile) {
        super(level, profile);
    }

    public ServerPlayer server() { return server; }

    public void join(ServerPlayer server) {
        this.server = server;
        m_20234_(server.m_19879_()); // the login packet gives the client player the server player's id
        syncedInventory = syncedMenu = null;
        syncMenus();
    }

    /** Starts the loopback for the server's inventory menu and for its open menu once this player has that menu open too. */
    public void syncMenus() {
        if (server == null) return;
        if (syncedInventory != server.f_36095_) {
            syncedInventory = server.f_36095_;
            server.f_36095_.m_150416_(loopback);
        }
        AbstractContainerMenu open = server.f_36096_;
        if (open != server.f_36095_ && open != syncedMenu && open.f_38840_ == f_36096_.f_38840_) {
            syncedMenu = open;
            open.m_150416_(loopback);
        }
    }

    /** Closes the open menu on the joined server player, then here (menu and screen). */
    @Override
    public void m_6915_() {
        if (server != null && server.f_36096_ != server.f_36095_ && server.f_36096_.f_38840_ == f_36096_.f_38840_) server.m_6915_();
        m_108763_();
    }

    /** The client half of closing a container: back to the inventory menu, no screen. */
    public void m_108763_() {
        super.m_6915_();
        Minecraft.m_91087_().m_91152_(null);
    }

    /** The client's handling of a set-slot packet: the slot of this player's menu with the packet's container id. */
    public void handleContainerSetSlot(ClientboundContainerSetSlotPacket packet) {
        AbstractContainerMenu c = menu(packet.containerId());
        if (c != null && packet.slot() < c.f_38839_.size()) c.m_182406_(packet.slot(), packet.stateId(), packet.itemStack());
    }

    private AbstractContainerMenu menu(int containerId) {
        if (containerId == f_36095_.f_38840_) return f_36095_;
        return containerId == f_36096_.f_38840_ ? f_36096_ : null;
    }

    private final class Loopback implements ContainerSynchronizer {
        private AbstractContainerMenu client(AbstractContainerMenu menu) { return menu(menu.f_38840_); }

        @Override
        public void m_142589_(AbstractContainerMenu menu, NonNullList<ItemStack> items, ItemStack carried, int[] data) {
            AbstractContainerMenu c = client(menu);
            if (c == null) return;
            c.m_182410_(menu.m_182425_(), items.stream().map(ItemStack::m_41777_).toList(), carried.m_41777_());
            for (int i = 0; i < data.length; i++) c.m_7511_(i, data[i]);
        }

        @Override
        public void m_142074_(AbstractContainerMenu menu, int slot, ItemStack stack) {
            AbstractContainerMenu c = client(menu);
            if (c != null && slot < c.f_38839_.size()) c.m_182406_(slot, menu.m_182425_(), stack.m_41777_());
        }

        @Override
        public void m_142529_(AbstractContainerMenu menu, ItemStack carried) {
            AbstractContainerMenu c = client(menu);
            if (c != null) c.m_142503_(carried.m_41777_());
        }

        @Override
        public void m_142145_(AbstractContainerMenu menu, int id, int value) {
            AbstractContainerMenu c = client(menu);
            if (c != null) c.m_7511_(id, value);
        }
    }
}
