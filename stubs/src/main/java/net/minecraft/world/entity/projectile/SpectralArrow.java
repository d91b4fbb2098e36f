// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.projectile.SpectralArrow.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

/**
 * Hits give no glowing here; Minecraft's spectral arrow applies Glowing to living targets it hits.
 */
public class SpectralArrow extends AbstractArrow {
    private static final EntityType<SpectralArrow> TYPE = new EntityType<>(SpectralArrow::new, MobCategory.MISC, 0.5F, 0.5F, false);

    public SpectralArrow(EntityType<? extends SpectralArrow> type, Level level) {
        super(type, level);
    }

    public SpectralArrow(Level level, LivingEntity shooter) {
        super(TYPE, shooter, level);
    }
}
