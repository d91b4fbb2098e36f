// Stand-in for Minecraft 1.20.1: net.minecraft.client.player.LocalPlayer.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/**
 * The client's own player, joined to a server player (join/server): closing a container here
 * closes the server player's one too, and container clicks also reach the server menu.
 */
public class LocalPlayer extends AbstractClientPlayer {
    private ServerPlayer server;

    public LocalPlayer(Level level, GameProfile profile) {
        super(level, profile);
    }

    public ServerPlayer server() { return server; }
    public void join(ServerPlayer server) { this.server = server; }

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
}
