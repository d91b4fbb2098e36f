/*
 * Exposes pack items to the Curios API: init registers a listener that gives each stack holding a
 * PackItem a Curios item capability, and stack searches a player's Curios inventory for the pack
 * that is worn or shown. The capability refuses unequipping while that same stack's menu is open.
 */
package com.evleno.adventurerspack;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

final class CuriosIntegration {
    static void init() {
        MinecraftForge.EVENT_BUS.addGenericListener(ItemStack.class, CuriosIntegration::attach);
    }

    private static void attach(final AttachCapabilitiesEvent<ItemStack> event) {
        final ItemStack stack = event.getObject();
        if (!(stack.m_41720_() instanceof PackItem)) return;
        // Built lazily, one per stack, served by the provider below and invalidated along with the
        // stack's capabilities.
        final LazyOptional<ICurio> curio = LazyOptional.of(() -> new ICurio() {
            @Override
            public ItemStack getStack() {
                return stack;
            }

            // The pack stays equipped while its own menu is open from the curio slot.
            @Override
            public boolean canUnequip(final SlotContext context) {
                // Owner is compared with ==, so only the exact stack behind the open menu stays
                // equipped.
                return !(context.entity() instanceof Player player
                         && player.f_36096_ instanceof PackMenu menu
                         && menu.boundSlot == PackItem.CURIOS
                         && menu.data.owner == stack);
            }
        });
        event.addCapability(new ResourceLocation("adventurerspack", "curio"), new ICapabilityProvider() {
            @Override
            public <T> LazyOptional<T> getCapability(final Capability<T> cap, final Direction side) {
                // Only CuriosCapability.ITEM gets the curio; any other capability gets an empty
                // optional.
                return CuriosCapability.ITEM.orEmpty(cap, curio);
            }
        });
        event.addListener(curio::invalidate);
    }

    static ItemStack stack(final Player player, final boolean visual) {
        return CuriosApi.getCuriosInventory(player).map(inventory -> {
            // Slot ids are sorted so the search order, and so the pack picked, does not depend on
            // map order; with ids back and belt, back is checked first.
            for (final String id : inventory.getCurios().keySet().stream().sorted().toList()) {
                final ICurioStacksHandler handler = inventory.getCurios().get(id);
                for (int i = 0; i < handler.getSlots(); i++) {
                    final ItemStack equipped = handler.getStacks().getStackInSlot(i);
                    if (visual) {
                        // Hidden slots are skipped; slots past the end of the render list count as
                        // shown.
                        if (i < handler.getRenders().size() && !handler.getRenders().get(i)) continue;
                        final ItemStack cosmetic = i < handler.getCosmeticStacks().getSlots()
                            ? handler.getCosmeticStacks().getStackInSlot(i)
                            : ItemStack.f_41583_;
                        // A non-empty cosmetic replaces the worn stack for display: a cosmetic
                        // pack is returned, and any other cosmetic hides a worn pack in that slot.
                        if (!cosmetic.m_41619_()) {
                            if (cosmetic.m_41720_() instanceof PackItem) return cosmetic;
                            continue;
                        }
                    }
                    if (equipped.m_41720_() instanceof PackItem) return equipped;
                }
            }
            return ItemStack.f_41583_;
        }).orElse(ItemStack.f_41583_);
    }
}
