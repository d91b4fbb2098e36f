// Stand-in for Forge 47: net.minecraftforge.event.entity.living.LivingDropsEvent.
package net.minecraftforge.event.entity.living;

import java.util.Collection;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;

/** Posted with the item entities a dying entity drops; listeners may change the collection; cancelling drops nothing. */
public class LivingDropsEvent extends LivingEvent {
    private final Collection<ItemEntity> drops;

    public LivingDropsEvent(LivingEntity entity, DamageSource source, Collection<ItemEntity> drops, int lootingLevel, boolean recentlyHit) {
        super(entity);
        this.drops = drops;
    }

    public Collection<ItemEntity> getDrops() { return drops; }
}
