/*
 * A block that stores one pack item in its DockEntity and opens that pack's PackMenu when used.
 * Using it inserts a pack from the hand when empty, hands the pack back on a sneaking empty-handed
 * use, and otherwise opens the menu for one viewer at a time; replacing the block drops the stored
 * pack. Ticking runs only on the server through DockEntity.serverTick.
 */
package com.evleno.adventurerspack;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DockBlock extends BaseEntityBlock {
    public DockBlock() {
        super(Properties.m_60926_(Blocks.f_50618_).m_60978_(2.5f).m_60955_());
    }

    @Override
    public @NotNull RenderShape m_7514_(final @NotNull BlockState state) {
        // BaseEntityBlock defaults to an invisible render shape, so this override makes the block
        // model draw.
        return RenderShape.MODEL;
    }

    @Override
    public @NotNull BlockEntity m_142194_(final @NotNull BlockPos pos, final @NotNull BlockState state) {
        return new DockEntity(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(final @NotNull Level level,
                                                                            final @NotNull BlockState state,
                                                                            final @NotNull BlockEntityType<T> type) {
        // No ticker on the client; on the server m_152132_ gives one only when the requested type
        // is the dock's entity type.
        return level.f_46443_
            ? null
            : m_152132_(type, AdventurersPack.DOCK_ENTITY.get(), (l, p, s, e) -> DockEntity.serverTick(l, p, s, e));
    }

    @Override
    public @NotNull InteractionResult m_6227_(final @NotNull BlockState state, final Level level,
                                              final @NotNull BlockPos pos, final Player p,
                                              final @NotNull InteractionHand hand,
                                              final @NotNull BlockHitResult hit) {
        // The client reports success and leaves every change to the server.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        if (level.m_7702_(pos) instanceof final DockEntity dock) {
            if (dock.pack.m_41619_()) {
                final ItemStack held = p.m_21120_(hand);
                if (!(held.m_41720_() instanceof PackItem)) return InteractionResult.PASS;
                // Splits one item off the held stack, so a held stack of several keeps the rest.
                dock.setPack(held.m_41620_(1));
            } else if (p.m_6144_() && p.m_21120_(hand).m_41619_()) {
                // Removal and opening both refuse while inUse is true, so the pack cannot leave
                // while its menu is showing.
                if (dock.inUse()) {
                    p.m_5661_(Component.m_237113_("Close the dock inventory before removing the pack."), true);
                    return InteractionResult.CONSUME;
                }
                p.m_21008_(hand, dock.pack);
                dock.setPack(ItemStack.f_41583_);
            } else if (p instanceof final ServerPlayer sp) {
                if (dock.inUse()) {
                    p.m_5661_(Component.m_237113_("This dock is already open."), true);
                    return InteractionResult.CONSUME;
                }
                final PackData d = dock.data();
                NetworkHooks.openScreen(sp, new SimpleMenuProvider((id, inv, pl) -> new PackMenu(id, inv, dock), Component.m_237113_("Expedition Dock")),
                                        buf -> {
                                            // The extra data is written as -1, the block position,
                                            // then the display tag; the reader must take them in
                                            // that order.
                                            buf.m_130130_(-1);
                                            buf.m_130064_(pos);
                                            buf.m_130079_(d.displayTag());
                                        });
            }
            // Any dock hit consumes the use, even when a non-ServerPlayer falls through without
            // action.
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    @Override
    public void m_6810_(final @NotNull BlockState old, final @NotNull Level level,
                        final @NotNull BlockPos pos, final @NotNull BlockState next,
                        final boolean moving) {
        // Only a change to a different block counts; a state change on the same block keeps the
        // pack.
        if (old.m_60734_() != next.m_60734_() && !level.f_46443_
            && level.m_7702_(pos) instanceof final DockEntity dock) {
            final ItemStack item = dock.pack;
            // Cleared before dropping so the entity no longer holds the spawned stack; this runs
            // before super while the block entity still exists.
            dock.setPack(ItemStack.f_41583_);
            Containers.m_18992_(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, item);
        }
        super.m_6810_(old, level, pos, next, moving);
    }
}
