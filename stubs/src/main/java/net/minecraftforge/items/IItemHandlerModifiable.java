// Stand-in for Forge 47: net.minecraftforge.items.IItemHandlerModifiable.
package net.minecraftforge.items;

public interface IItemHandlerModifiable {
}
