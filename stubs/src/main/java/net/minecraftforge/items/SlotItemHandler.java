// Stand-in for Forge 47: net.minecraftforge.items.SlotItemHandler.
package net.minecraftforge.items;

public class SlotItemHandler {
}
