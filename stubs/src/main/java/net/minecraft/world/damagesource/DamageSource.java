// Stand-in for Minecraft 1.20.1: net.minecraft.world.damagesource.DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    /**
     * Keeps nothing, while vanilla keeps the type and entities.
     */
    public DamageSource(String msgId, Entity direct, Entity causing) {}
}
