// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.block.entity.FurnaceBlockEntity (slots input 0, fuel 1, result 2; no smelting tick).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Saves and loads only the three timers; the game's furnace also keeps its used recipes and, on
 * load, works out the fuel's burn length.
 */
public class FurnaceBlockEntity extends BaseContainerBlockEntity {
    public static final BlockEntityType<FurnaceBlockEntity> TYPE_FOR_STAND_IN =
            new BlockEntityType<>(FurnaceBlockEntity::new, java.util.Set.of(), null);
    int litTime, cookingProgress, cookingTotalTime;

    public FurnaceBlockEntity(BlockPos pos, BlockState state) { super(TYPE_FOR_STAND_IN, pos, state, 3); }
    @Override protected Component m_6820_() { return Component.m_237115_("container.furnace"); }
    @Override protected AbstractContainerMenu m_6555_(int id, Inventory inv) { return new FurnaceMenu(id, inv, this); }

    @Override public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        litTime = tag.m_128448_("BurnTime");
        cookingProgress = tag.m_128448_("CookTime");
        cookingTotalTime = tag.m_128448_("CookTimeTotal");
    }
    @Override protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128376_("BurnTime", (short) litTime);
        tag.m_128376_("CookTime", (short) cookingProgress);
        tag.m_128376_("CookTimeTotal", (short) cookingTotalTime);
    }
}
