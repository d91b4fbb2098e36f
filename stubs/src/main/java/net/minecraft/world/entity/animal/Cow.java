// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.animal.Cow.
package net.minecraft.world.entity.animal;

public class Cow {
}
