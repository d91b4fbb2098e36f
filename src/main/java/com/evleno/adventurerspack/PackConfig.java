/*
 * Builds the common spec: tool selection and combat weapon swapping default to true, while the
 * numeric values are clamped to their ranges.
 */
package com.evleno.adventurerspack;

import net.minecraftforge.common.ForgeConfigSpec;

public class PackConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue AUTO_TOOLS;
    public static final ForgeConfigSpec.BooleanValue COMBAT_WEAPONS;
    public static final ForgeConfigSpec.IntValue BASE_CAPACITY;
    public static final ForgeConfigSpec.IntValue UPGRADED_CAPACITY;
    public static final ForgeConfigSpec.IntValue MAGNET_RANGE;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        AUTO_TOOLS = b.define("automaticToolSelection", true);
        COMBAT_WEAPONS = b.comment("While the Combat preset is active, attacking swaps in the strongest rack weapon.").define("combatPresetSelectsWeapon", true);
        // Both capacities accept 64 to 1000000, with defaults of 4096 base and 65536 upgraded.
        BASE_CAPACITY = b.comment("Items per bulk slot without Deep Pockets.").defineInRange("baseBulkCapacity", 4096, 64, 1000000);
        UPGRADED_CAPACITY = b.defineInRange("upgradedBulkCapacity", 65536, 64, 1000000);
        // Defaults to 5 and accepts 1 to 12.
        MAGNET_RANGE = b.defineInRange("magnetRange", 5, 1, 12);
        SPEC = b.build();
    }
}
