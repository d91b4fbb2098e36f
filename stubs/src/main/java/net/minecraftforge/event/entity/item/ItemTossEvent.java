// Stand-in for Forge 47: net.minecraftforge.event.entity.item.ItemTossEvent.
package net.minecraftforge.event.entity.item;

public class ItemTossEvent {
}
