/*
 * Holds one client option, whether the inventory key uses the vanilla inventory, defaulting to
 * false.
 */
package com.evleno.adventurerspack;

import net.minecraftforge.common.ForgeConfigSpec;

public final class PackClientConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue VANILLA_INVENTORY;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        VANILLA_INVENTORY = b.comment("Use the vanilla inventory for the inventory key instead of the pack screen.")
            .define("vanillaInventory", false);
        SPEC = b.build();
    }

    private PackClientConfig() {}

    /**
     * Sets the value and saves the spec at once so the choice persists.
     */
    public static void setVanilla(boolean enabled) {
        VANILLA_INVENTORY.set(enabled);
        SPEC.save();
    }
}
