// Stand-in for Forge 47: net.minecraftforge.common.util.FakePlayer.
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** A server player with no client and no connection, used to act in the level; it does not tick by itself. */
public class FakePlayer extends ServerPlayer {
    public FakePlayer(ServerLevel level, GameProfile name) {
        super(level.m_7654_(), level, name);
    }

    @Override public void m_8119_() { }
}
