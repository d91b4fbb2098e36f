// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.block.Block.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();
    private final Set<String> tags = new HashSet<>();
    private BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        defaultState = stateForStandIn(Map.of());
    }

    public final BlockState m_49966_() { return defaultState; }
    protected final void m_49959_(BlockState state) { defaultState = state; }

    /** The interned state of this block with these property values. */
    public BlockState stateForStandIn(Map<Property<?>, Comparable<?>> values) {
        return states.computeIfAbsent(Map.copyOf(values), v -> new BlockState(this, v));
    }
    public Properties propertiesForStandIn() { return f_60439_; }
    /** Vanilla tag data the stand-in holds (e.g. "minecraft:mineable/pickaxe"). */
    public Block withTagsForStandIn(String... ids) { for (String id : ids) tags.add(id.contains(":") ? id : "minecraft:" + id); return this; }
    public boolean hasTagForStandIn(String id) { return tags.contains(id); }

    @Override public Item m_5456_() {
        Item known = Item.f_41373_.get(this);
        if (known != null) return known;
        for (Item item : ForgeRegistries.ITEMS.getValues())
            if (item instanceof BlockItem b && b.m_40614_() == this) return item;
        return Items.f_41852_;
    }

    @Override public String toString() {
        // Gives the bare registry id or class name; the game's form is Block{id}.
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(this);
        return key == null ? getClass().getSimpleName() : key.toString();
    }
}
