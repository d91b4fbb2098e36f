// Stand-in for Minecraft 1.20.1: net.minecraft.client.multiplayer.ClientLevel.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

/** The client's copy of the level. */
public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }
}
