// Stand-in for Forge 47: net.minecraftforge.energy.IEnergyStorage.
package net.minecraftforge.energy;

/** A Forge Energy buffer. */
public interface IEnergyStorage {
    int receiveEnergy(int maxReceive, boolean simulate);
    int extractEnergy(int maxExtract, boolean simulate);
    int getEnergyStored();
    int getMaxEnergyStored();
    boolean canExtract();
    boolean canReceive();
}
