// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.RenderType.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** A named render state; the stand-in only keeps the name and texture. */
public class RenderType {
    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) { this.name = name; this.texture = texture; }

    public static RenderType m_110458_(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); }
    public static RenderType m_285907_() { return new RenderType("gui_overlay", null); }

    @Override public String toString() { return name + (texture == null ? "" : "[" + texture + "]"); }
}
