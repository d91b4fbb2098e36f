// Stand-in for Minecraft 1.20.1: net.minecraft.world.inventory.PlayerEnderChestContainer.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

/**
 * Holds just 27 slots; Minecraft's version also tracks the open chest block and saves to NBT.
 */
public class PlayerEnderChestContainer extends SimpleContainer {
    public PlayerEnderChestContainer() {
        super(27);
    }
}
