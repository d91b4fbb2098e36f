// Stand-in for Minecraft 1.20.1: net.minecraft.client.multiplayer.MultiPlayerGameMode.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

/** Applies container clicks to the client menu, then to the joined server player's menu. */
public class MultiPlayerGameMode {
    public void m_171799_(int containerId, int slotId, int button, ClickType type, Player player) {
        AbstractContainerMenu menu = player.f_36096_;
        if (menu.f_38840_ != containerId) return;
        menu.m_150399_(slotId, button, type, player);
        ServerPlayer server = player instanceof LocalPlayer local ? local.server() : null;
        if (server != null && server.f_36096_.f_38840_ == containerId) {
            server.f_36096_.m_150399_(slotId, button, type, server);
            server.f_36096_.m_38946_();
        }
    }
}
