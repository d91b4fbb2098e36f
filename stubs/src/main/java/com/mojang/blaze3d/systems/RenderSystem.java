// Stand-in for Mojang libraries of Minecraft 1.20.1: com.mojang.blaze3d.systems.RenderSystem.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    private static final float[] SHADER_COLOR = {1f, 1f, 1f, 1f};

    /**
     * Does nothing here, unlike RenderSystem, which turns on OpenGL blending.
     */
    public static void enableBlend() {}

    public static void setShaderColor(float r, float g, float b, float a) {
        SHADER_COLOR[0] = r; SHADER_COLOR[1] = g; SHADER_COLOR[2] = b; SHADER_COLOR[3] = a;
    }
}
