// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.projectile.ThrowableProjectile (hits by sampling its path).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_());
        m_5602_(shooter);
    }

    protected float m_7139_() { return 0.03F; }

    /** Hits whatever lies on this tick's path, moves by the velocity, then drag 0.99 and gravity. */
    @Override
    public void m_8119_() {
        // Hits are tested only on the server, with no Forge impact event, unlike Minecraft.
        if (!m_9236_().f_46443_) {
            HitResult hit = pathHit(m_20182_(), m_20182_().m_82549_(m_20184_()));
            if (hit != null) m_6532_(hit);
        }
        super.m_8119_();
        Vec3 v = m_20184_();
        // Drag stays 0.99 even in water, where Minecraft uses 0.8.
        m_20256_(new Vec3(v.f_82479_ * 0.99D, v.f_82480_ * 0.99D - (m_20068_() ? 0.0D : m_7139_()), v.f_82481_ * 0.99D));
    }
}
