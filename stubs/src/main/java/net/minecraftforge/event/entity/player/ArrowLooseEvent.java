// Stand-in for Forge 47: net.minecraftforge.event.entity.player.ArrowLooseEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A player releases a drawn bow; listeners may change the charge; cancelling stops the shot. */
public class ArrowLooseEvent extends PlayerEvent {
    private int charge;

    public ArrowLooseEvent(Player player, ItemStack bow, Level level, int charge, boolean hasAmmo) {
        super(player);
        this.charge = charge;
    }

    public int getCharge() { return charge; }
}
