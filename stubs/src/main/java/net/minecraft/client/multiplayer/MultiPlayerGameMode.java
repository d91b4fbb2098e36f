// Stand-in for Minecraft 1.20.1: net.minecraft.client.multiplayer.MultiPlayerGameMode.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

/**
 * Applies a container click to the client menu, then (as the click packet does) to the joined
 * server player's menu, whose broadcast then corrects whatever the client's guess got wrong.
 */
public class MultiPlayerGameMode {
    public void m_171799_(int containerId, int slotId, int button, ClickType type, Player player) {
        AbstractContainerMenu menu = player.f_36096_;
        if (menu.f_38840_ != containerId) return;
        menu.m_150399_(slotId, button, type, player);
        ServerPlayer server = player instanceof LocalPlayer local ? local.server() : null;
        if (server != null && server.f_36096_.f_38840_ == containerId) {
            AbstractContainerMenu serverMenu = server.f_36096_;
            for (int i = 0; i < Math.min(menu.f_38839_.size(), serverMenu.f_38839_.size()); i++)
                serverMenu.m_150404_(i, menu.f_38839_.get(i).m_7993_());
            serverMenu.m_150422_(menu.m_142621_());
            serverMenu.m_150399_(slotId, button, type, server);
            serverMenu.m_38946_();
        }
    }
}
