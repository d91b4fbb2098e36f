// Stand-in for Minecraft 1.20.1: net.minecraft.server.level.ServerPlayer.
package net.minecraft.server.level;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public ServerGamePacketListenerImpl f_8906_;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, new BlockPos(0, 0, 0), 0.0F, profile);
        this.f_8924_ = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(this);
    }

    /** Opens the provider's menu as the player's container menu (closing any other first). */
    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        if (f_36096_ != f_36095_) m_6915_();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, m_150109_(), this);
        if (menu == null) return OptionalInt.empty();
        f_36096_ = menu;
        return OptionalInt.of(containerCounter);
    }

    /** Closes the open menu (its removed hook runs) and returns to the inventory menu. */
    @Override
    public void m_6915_() {
        f_36096_.m_6877_(this);
        super.m_6915_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        f_36096_.m_38946_(); // as the server does each tick: the open menu's changes go to the client
        if (f_36096_ != f_36095_ && !f_36096_.m_6875_(this)) m_6915_();
    }
}
