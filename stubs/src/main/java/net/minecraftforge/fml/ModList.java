// Stand-in for Forge 47: net.minecraftforge.fml.ModList.
package net.minecraftforge.fml;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The ids of the loaded mods: the game, Forge, the mod, and Curios, JEI and AzureLib, which the stand-in provides. */
public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = ConcurrentHashMap.newKeySet();

    private ModList() { loaded.addAll(java.util.List.of("minecraft", "forge", "adventurerspack", "curios", "jei", "azurelib")); }

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return loaded.contains(modId); }
}
