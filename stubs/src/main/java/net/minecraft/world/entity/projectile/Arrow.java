// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.projectile.Arrow.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

/**
 * No potion effects or colour; Minecraft's Arrow applies its potion effects to targets it hits.
 */
public class Arrow extends AbstractArrow {
    private static final EntityType<Arrow> TYPE = new EntityType<>(Arrow::new, MobCategory.MISC, 0.5F, 0.5F, false);

    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    public Arrow(Level level, LivingEntity shooter) {
        super(TYPE, shooter, level);
    }
}
