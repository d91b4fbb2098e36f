// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.attributes.Attribute.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    /**
     * Keeps neither argument, while vanilla stores both.
     */
    public Attribute(String descriptionId, double defaultValue) {}
}
