// Stand-in for Minecraft 1.20.1: net.minecraft.world.food.FoodProperties.
package net.minecraft.world.food;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;

/** Effects are (effect, chance) entries; the host uses a datafixers Pair. */
public class FoodProperties {
    private final int nutrition;
    private final float saturation;
    private final boolean fast;
    private final List<SimpleImmutableEntry<MobEffectInstance, Float>> effects;

    /**
     * meat and alwaysEat are dropped here; Minecraft keeps them for isMeat and canAlwaysEat.
     */
    FoodProperties(int nutrition, float saturation, boolean meat, boolean alwaysEat, boolean fast, List<SimpleImmutableEntry<MobEffectInstance, Float>> effects) {
        this.nutrition = nutrition; this.saturation = saturation;
        this.fast = fast; this.effects = effects;
    }

    public int m_38744_() { return nutrition; }
    public float m_38745_() { return saturation; }
    public boolean m_38748_() { return fast; }
    public List<SimpleImmutableEntry<MobEffectInstance, Float>> m_38749_() { return effects; }

    public static class Builder {
        private int nutrition;
        private float saturation;
        private boolean meat, alwaysEat, fast;
        private final List<SimpleImmutableEntry<MobEffectInstance, Float>> effects = new ArrayList<>();

        public Builder m_38760_(int n) { nutrition = n; return this; }
        public Builder m_38758_(float s) { saturation = s; return this; }
        /**
         * No setters exist for meat, always-eat, fast or effects, unlike Minecraft's Builder.
         */
        public FoodProperties m_38767_() { return new FoodProperties(nutrition, saturation, meat, alwaysEat, fast, List.copyOf(effects)); }
    }
}
