// Stand-in for Forge 47: net.minecraftforge.energy.IEnergyStorage.
package net.minecraftforge.energy;

public interface IEnergyStorage {
}
