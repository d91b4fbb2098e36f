// Stand-in for Forge 47: net.minecraftforge.items.IItemHandler.
package net.minecraftforge.items;

public interface IItemHandler {
}
