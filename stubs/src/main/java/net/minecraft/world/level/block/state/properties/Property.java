// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.block.state.properties.Property.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    /**
     * Keeps only the name and has no equals, so properties compare by identity.
     */
    protected Property(String name, Class<T> clazz, List<T> values) { this.name = name; }
    @Override public String toString() { return name; }
}
