// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.Entity.
package net.minecraft.world.entity;

public class Entity {
}
