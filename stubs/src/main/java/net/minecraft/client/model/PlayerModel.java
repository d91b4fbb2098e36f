// Stand-in for Minecraft 1.20.1: net.minecraft.client.model.PlayerModel.
package net.minecraft.client.model;

public class PlayerModel<A> {
}
