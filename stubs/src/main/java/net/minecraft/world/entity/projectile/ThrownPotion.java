// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.projectile.ThrownPotion (shatters on a hit; no splash).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class ThrownPotion extends ThrowableItemProjectile {
    private static final EntityType<ThrownPotion> TYPE = new EntityType<>(ThrownPotion::new, MobCategory.MISC, 0.25F, 0.25F, false);

    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) {
        super(type, level);
    }

    public ThrownPotion(Level level, LivingEntity shooter) {
        super(TYPE, shooter, level);
    }

    @Override
    protected Item m_7881_() { return Items.f_42739_; } // the only throwable potion item the stand-in registers

    @Override
    protected float m_7139_() { return 0.05F; }

    /** Shatters on whatever it hits (the splash itself is not simulated). */
    @Override
    protected void m_6532_(HitResult hit) {
        super.m_6532_(hit);
        m_146870_();
    }
}
