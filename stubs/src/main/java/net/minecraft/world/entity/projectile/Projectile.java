// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.projectile.Projectile.
package net.minecraft.world.entity.projectile;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private static final Random RANDOM = new Random();
    private UUID ownerId;
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(Entity owner) {
        this.owner = owner;
        this.ownerId = owner == null ? null : owner.m_20148_();
    }
    public Entity m_19749_() { return owner; }

    /** Sets the velocity along (x, y, z), scaled to velocity, with a little spread from inaccuracy. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        double len = Math.sqrt(x * x + y * y + z * z);
        if (len > 0) { x /= len; y /= len; z /= len; }
        x += RANDOM.nextGaussian() * 0.0075D * inaccuracy;
        y += RANDOM.nextGaussian() * 0.0075D * inaccuracy;
        z += RANDOM.nextGaussian() * 0.0075D * inaccuracy;
        m_20256_(new Vec3(x * velocity, y * velocity, z * velocity));
        double h = Math.sqrt(x * x + z * z);
        m_146922_((float) Math.toDegrees(Math.atan2(x, z)));
        m_146926_((float) Math.toDegrees(Math.atan2(y, h)));
    }

    /** Shoots along the shooter's rotations, adding the shooter's own motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double x = Math.toRadians(xRot), y = Math.toRadians(yRot), r = Math.toRadians(xRot + roll);
        m_6686_(-Math.sin(y) * Math.cos(x), -Math.sin(r), Math.cos(y) * Math.cos(x), velocity, inaccuracy);
        Vec3 own = shooter.m_20184_(), v = m_20184_();
        // The shooter's vertical motion is added even on the ground; Minecraft adds it only when
        // airborne.
        m_20256_(new Vec3(v.f_82479_ + own.f_82479_, v.f_82480_ + own.f_82480_, v.f_82481_ + own.f_82481_));
    }

    /**
     * The first block or entity on the path from one point to another, sampled every 0.1 block:
     * whole blocks (skipped while f_19794_ is set) and entity boxes grown by 0.3. Null when nothing is hit.
     */
    protected HitResult pathHit(Vec3 from, Vec3 to) {
        Vec3 d = to.m_82546_(from);
        int steps = Math.max(1, (int) Math.ceil(d.m_82553_() / 0.1D));
        List<Entity> near = m_9236_().m_6249_(this, new AABB(from, to).m_82400_(1.0D), this::m_5603_);
        for (int i = 1; i <= steps; i++) {
            Vec3 at = from.m_82549_(d.m_82490_((double) i / steps));
            for (Entity e : near) if (e.m_20191_().m_82400_(0.3D).m_82390_(at)) return new EntityHitResult(e, at);
            BlockPos pos = new BlockPos((int) Math.floor(at.f_82479_), (int) Math.floor(at.f_82480_), (int) Math.floor(at.f_82481_));
            if (!f_19794_ && !m_9236_().m_46859_(pos)) return new BlockHitResult(at, Direction.UP, pos, false);
        }
        return null;
    }

    protected void m_6532_(HitResult hit) {
        if (hit instanceof EntityHitResult e) m_5790_(e);
        else if (hit instanceof BlockHitResult b) m_8060_(b);
    }

    protected boolean m_5603_(Entity target) {
        // Minecraft accepts any entity that can be hit by projectiles, the owner too once the
        // projectile has left it.
        return target instanceof LivingEntity && !target.m_5833_() && target.m_6084_() && target != owner;
    }
    protected void m_5790_(EntityHitResult hit) { }
    protected void m_8060_(BlockHitResult hit) { }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerId != null) tag.m_128362_("Owner", ownerId);
    }
    @Override
    protected void m_7378_(CompoundTag tag) {
        // Only the UUID is restored, so m_19749_ gives null after loading; Minecraft resolves the
        // owner from it.
        if (tag.m_128403_("Owner")) ownerId = tag.m_128342_("Owner");
    }
}
