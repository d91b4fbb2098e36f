// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.block.entity.ChestBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BaseContainerBlockEntity {
    /**
     * A private type with no valid blocks; the game's chest uses its registered chest type.
     */
    public static final BlockEntityType<ChestBlockEntity> TYPE_FOR_STAND_IN =
            new BlockEntityType<>(ChestBlockEntity::new, java.util.Set.of(), null);

    public ChestBlockEntity(BlockPos pos, BlockState state) { super(TYPE_FOR_STAND_IN, pos, state, 27); }
    @Override protected Component m_6820_() { return Component.m_237115_("container.chest"); }
    @Override protected AbstractContainerMenu m_6555_(int id, Inventory inv) { return ChestMenu.m_39237_(id, inv, this); }
}
