// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.projectile.FireworkRocketEntity (elytra boost only).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class FireworkRocketEntity extends Projectile {
    private static final EntityType<FireworkRocketEntity> TYPE = new EntityType<>(FireworkRocketEntity::new, MobCategory.MISC, 0.25F, 0.25F, false);
    private LivingEntity attachedTo;
    private int life, lifetime;

    public FireworkRocketEntity(EntityType<? extends FireworkRocketEntity> type, Level level) {
        super(type, level);
        this.lifetime = 20;
    }

    /** A rocket used while gliding: it pushes its user along the look direction until it burns out. */
    public FireworkRocketEntity(Level level, ItemStack stack, LivingEntity user) {
        this(TYPE, level);
        this.attachedTo = user;
        m_6034_(user.m_20185_(), user.m_20186_(), user.m_20189_());
        int flight = 1;
        if (!stack.m_41619_() && stack.m_41782_() && stack.m_41783_().m_128441_("Fireworks"))
            flight += stack.m_41783_().m_128469_("Fireworks").m_128445_("Flight");
        // Fixed +6 here; Minecraft adds random amounts of 0-5 and 0-6 instead.
        this.lifetime = 10 * flight + 6;
    }

    @Override
    public void m_8119_() {
        if (attachedTo != null) {
            if (attachedTo.m_21255_()) {
                Vec3 look = look(attachedTo.m_146909_(), attachedTo.m_146908_()), v = attachedTo.m_20184_();
                attachedTo.m_20256_(new Vec3(v.f_82479_ + look.f_82479_ * 0.1D + (look.f_82479_ * 1.5D - v.f_82479_) * 0.5D,
                        v.f_82480_ + look.f_82480_ * 0.1D + (look.f_82480_ * 1.5D - v.f_82480_) * 0.5D,
                        v.f_82481_ + look.f_82481_ * 0.1D + (look.f_82481_ * 1.5D - v.f_82481_) * 0.5D));
            }
            m_6034_(attachedTo.m_20185_(), attachedTo.m_20186_(), attachedTo.m_20189_());
            m_20256_(attachedTo.m_20184_());
        }
        super.m_8119_();
        // Burning out only removes the rocket; Minecraft also explodes it, dealing damage when it
        // carries explosions.
        if (++life > lifetime && !m_9236_().f_46443_) m_146870_();
    }
}
