// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.projectile.AbstractArrow (hits by sampling its path).
package net.minecraft.world.entity.projectile;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }

    public Pickup f_36705_ = Pickup.DISALLOWED;
    private double baseDamage = 2.0D;
    private int knockback;
    private boolean crit;
    private byte pierceLevel;
    private boolean inGround;
    private final Set<Integer> pierced = new HashSet<>();
    private static final Random RANDOM = new Random();

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_());
        m_5602_(shooter);
        if (shooter instanceof net.minecraft.world.entity.player.Player) f_36705_ = Pickup.ALLOWED;
    }

    public void m_36781_(double damage) { this.baseDamage = damage; }
    public double m_36789_() { return baseDamage; }
    public void m_36735_(int knockback) { this.knockback = knockback; }
    public int m_150123_() { return knockback; }
    public void m_36762_(boolean crit) { this.crit = crit; }
    public void m_36767_(byte pierce) { this.pierceLevel = pierce; }
    public byte m_36796_() { return pierceLevel; }

    @Override
    protected boolean m_5603_(Entity target) { return super.m_5603_(target) && !pierced.contains(target.m_19879_()); }

    /** Damage is the speed times the base damage, rounded up; a piercing arrow flies on through pierce + 1 targets. */
    @Override
    protected void m_5790_(EntityHitResult hit) {
        Entity target = hit.m_82443_();
        if (pierceLevel > 0) {
            if (pierced.size() >= pierceLevel + 1) { m_146870_(); return; }
            pierced.add(target.m_19879_());
        }
        int damage = (int) Math.ceil(Math.max(m_20184_().m_82553_() * baseDamage, 0.0D));
        if (crit) damage += RANDOM.nextInt(damage / 2 + 2);
        Entity owner = m_19749_();
        if (target.m_6469_(new DamageSource("arrow", this, owner == null ? this : owner), damage)) {
            Vec3 flat = new Vec3(m_20184_().f_82479_, 0.0D, m_20184_().f_82481_).m_82541_().m_82490_(knockback * 0.6D);
            // Knockback resistance is ignored; Minecraft scales the push by one minus the target's
            // resistance.
            if (knockback > 0 && target instanceof LivingEntity) target.m_20256_(target.m_20184_().m_82520_(flat.f_82479_, 0.1D, flat.f_82481_));
            if (pierceLevel <= 0) m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(-0.1D));
        }
    }

    /** Sticks where it lands. */
    @Override
    protected void m_8060_(BlockHitResult hit) {
        m_146884_(hit.m_82450_());
        m_20256_(Vec3.f_82478_);
        // Crit, pierce level and pierced targets are kept; Minecraft clears them when the arrow
        // lands.
        inGround = true;
    }

    /** Hits whatever lies on this tick's path, moves by the velocity, then drag 0.99 and gravity 0.05. */
    @Override
    public void m_8119_() {
        if (!inGround && !m_9236_().f_46443_) {
            HitResult hit = pathHit(m_20182_(), m_20182_().m_82549_(m_20184_()));
            if (hit != null) m_6532_(hit);
        }
        super.m_8119_();
        if (inGround || m_213877_()) return;
        Vec3 v = m_20184_();
        // No water drag (0.6 in Minecraft), and an arrow in the ground never despawns here.
        m_20256_(new Vec3(v.f_82479_ * 0.99D, v.f_82480_ * 0.99D - (m_20068_() ? 0.0D : 0.05D), v.f_82481_ * 0.99D));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Minecraft writes pickup and PierceLevel as bytes and damage as a double; here they are
        // ints and a float.
        tag.m_128405_("pickup", f_36705_.ordinal());
        tag.m_128379_("crit", crit);
        tag.m_128405_("PierceLevel", pierceLevel);
        tag.m_128405_("Knockback", knockback);
        tag.m_128350_("damage", (float) baseDamage);
    }
    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_36705_ = Pickup.values()[Math.max(0, Math.min(2, tag.m_128451_("pickup")))];
        crit = tag.m_128471_("crit");
        pierceLevel = (byte) tag.m_128451_("PierceLevel");
        knockback = tag.m_128451_("Knockback");
        if (tag.m_128441_("damage")) baseDamage = tag.m_128457_("damage");
    }
}
