// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.alchemy.Potions (only the potions the mod names), by their vanilla ids.
package net.minecraft.world.item.alchemy;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Knows only these six potions, so any other vanilla id resolves to empty here rather than to the
 * game's own potion.
 */
public class Potions {
    private static final Map<String, Potion> BY_ID = new LinkedHashMap<>();

    public static final Potion f_43598_ = reg("empty", new Potion());
    public static final Potion f_43599_ = reg("water", new Potion());
    public static final Potion f_43600_ = reg("mundane", new Potion());
    public static final Potion f_43601_ = reg("thick", new Potion());
    public static final Potion f_43602_ = reg("awkward", new Potion());
    public static final Potion f_43623_ = reg("healing", new Potion(new MobEffectInstance(MobEffects.f_19601_, 1)));

    private static Potion reg(String name, Potion p) { BY_ID.put("minecraft:" + name, p); return p; }

    static Potion byId(String id) {
        Potion p = BY_ID.get(id.contains(":") ? id : "minecraft:" + id);
        return p == null ? f_43598_ : p;
    }

    static String idOf(Potion potion) {
        for (Map.Entry<String, Potion> e : BY_ID.entrySet()) if (e.getValue() == potion) return e.getKey();
        return "minecraft:empty";
    }
}
