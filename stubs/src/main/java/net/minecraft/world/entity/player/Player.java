// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.player.Player.
package net.minecraft.world.entity.player;

public class Player {
}
