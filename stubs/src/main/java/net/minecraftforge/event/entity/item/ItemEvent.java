// Stand-in for Forge 47: net.minecraftforge.event.entity.item.ItemEvent.
package net.minecraftforge.event.entity.item;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.event.entity.EntityEvent;

/** An event about an item entity. */
public class ItemEvent extends EntityEvent {
    private final ItemEntity itemEntity;

    public ItemEvent(ItemEntity itemEntity) {
        super(itemEntity);
        this.itemEntity = itemEntity;
    }

    @Override public ItemEntity getEntity() { return itemEntity; }
}
