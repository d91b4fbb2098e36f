// Stand-in for Mojang libraries of Minecraft 1.20.1: com.mojang.blaze3d.vertex.VertexConsumer.
package com.mojang.blaze3d.vertex;

/** Nothing is drawn in the stand-in, so a vertex consumer takes no vertices. */
public interface VertexConsumer {
}
