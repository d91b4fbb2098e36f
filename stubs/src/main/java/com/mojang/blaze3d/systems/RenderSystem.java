// Stand-in for Mojang libraries of Minecraft 1.20.1: com.mojang.blaze3d.systems.RenderSystem.
package com.mojang.blaze3d.systems;

public class RenderSystem {
}
