// Stand-in for Forge 47: net.minecraftforge.items.ItemStackHandler.
package net.minecraftforge.items;

public class ItemStackHandler {
}
