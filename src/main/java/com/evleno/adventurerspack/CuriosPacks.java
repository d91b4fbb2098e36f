/*
 * Public entry points that reach CuriosIntegration only when the curios mod is loaded.
 */
package com.evleno.adventurerspack;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

public final class CuriosPacks {
    private CuriosPacks() {
    }

    public static void init() {
        if (ModList.get().isLoaded("curios")) CuriosIntegration.init();
    }

    /**
     * A null player or missing curios gives the empty stack; visualStack differs only by asking
     * for the displayed pack.
     */
    public static ItemStack stack(final Player player) {
        return player != null && ModList.get().isLoaded("curios")
            ? CuriosIntegration.stack(player, false)
            : ItemStack.f_41583_;
    }

    public static ItemStack visualStack(final Player player) {
        return player != null && ModList.get().isLoaded("curios")
            ? CuriosIntegration.stack(player, true)
            : ItemStack.f_41583_;
    }
}
