// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.alchemy.Potion.
package net.minecraft.world.item.alchemy;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.world.effect.MobEffectInstance;

public class Potion {
    private final List<MobEffectInstance> effects;

    public Potion(MobEffectInstance... effects) { this(null, effects); }
    public Potion(@Nullable String name, MobEffectInstance... effects) { this.effects = List.of(effects); }

    /** byName: the potion registered under the id, else EMPTY. */
    public static Potion m_43489_(String id) { return Potions.byId(id); }

    public List<MobEffectInstance> m_43488_() { return effects; }
}
