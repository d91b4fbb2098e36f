// Stand-in for Minecraft 1.20.1: net.minecraft.server.MinecraftServer (the launcher makes one and sets its overworld).
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private ServerLevel overworld;

    public ServerLevel m_129783_() { return overworld; }
    public void setOverworld(ServerLevel level) { this.overworld = level; }
    public PlayerList m_6846_() { return playerList; }
}
