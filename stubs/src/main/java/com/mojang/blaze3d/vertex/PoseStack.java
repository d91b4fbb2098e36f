// Stand-in for Mojang libraries of Minecraft 1.20.1: com.mojang.blaze3d.vertex.PoseStack.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
