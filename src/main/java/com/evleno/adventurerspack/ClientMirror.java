/*
 * Static client-side state for the backpack: the open container id, a synced tag, equipment and
 * tool-swap flags.
 */
package com.evleno.adventurerspack;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * toolCursor holds only for a non-null player after a manual, active swap whose inventory f_35977_
 * equals toolSlot.
 */
public final class ClientMirror{public static int containerId=Integer.MIN_VALUE;public static CompoundTag tag;public static boolean vanillaReady;public static ItemStack equipment;public static boolean toolActive,toolManual,endgameCrafted=false;public static int toolSource=-1,toolSlot=-1;public static ItemStack originalHand=ItemStack.f_41583_;public static boolean toolCursor(Player p){return p!=null&&toolManual&&toolActive&&p.m_150109_().f_35977_==toolSlot;}private ClientMirror(){}}
