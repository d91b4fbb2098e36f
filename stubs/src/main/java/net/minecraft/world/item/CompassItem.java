// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.CompassItem.
package net.minecraft.world.item;

/**
 * No lodestone tracking here, unlike vanilla.
 */
public class CompassItem extends Item {
    public CompassItem(Item.Properties properties) { super(properties); }
}
