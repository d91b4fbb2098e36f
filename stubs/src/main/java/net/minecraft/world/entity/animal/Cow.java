// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.animal.Cow.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Cow extends Mob {
    public Cow(EntityType<? extends Cow> type, Level level) {
        super(type, level);
    }

    /**
     * Fixed 10; Minecraft reads the attribute.
     */
    @Override
    public float m_21233_() { return 10.0F; }
}
