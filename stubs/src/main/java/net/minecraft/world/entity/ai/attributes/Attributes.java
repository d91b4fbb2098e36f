// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.attributes.Attributes.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22281_ = new Attribute("attribute.name.generic.attack_damage", 2.0D);
    public static final Attribute f_22283_ = new Attribute("attribute.name.generic.attack_speed", 4.0D);
}
