// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.alchemy.Potion.
package net.minecraft.world.item.alchemy;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.world.effect.MobEffectInstance;

public class Potion {
    @Nullable private final String name;
    private final List<MobEffectInstance> effects;

    public Potion(MobEffectInstance... effects) { this(null, effects); }
    public Potion(@Nullable String name, MobEffectInstance... effects) { this.name = name; this.effects = List.of(effects); }

    /** byName: the potion registered under the id, else EMPTY. */
    public static Potion m_43489_(String id) { return Potions.byId(id); }

    public String m_43492_(String prefix) { return prefix + (name != null ? name : Potions.idOf(this)); }
    public List<MobEffectInstance> m_43488_() { return effects; }
    public boolean m_43491_() {
        for (MobEffectInstance e : effects) if (e.m_19544_().m_8093_()) return true;
        return false;
    }
}
