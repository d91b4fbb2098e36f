/*
 * Opens the Curios screen, but only from a PackScreen. The menu's carried stack is read first and
 * then set to ItemStack.f_41583_, and the stack that was read travels to the server in
 * CPacketOpenCurios.
 */
package com.evleno.adventurerspack.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.common.network.NetworkHandler;
import top.theillusivec4.curios.common.network.client.CPacketOpenCurios;

final class CuriosScreenBridge {
    private CuriosScreenBridge() {}

    static void open() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null && mc.f_91080_ instanceof PackScreen) {
            AbstractContainerMenu menu = mc.f_91074_.f_36096_;
            ItemStack carried = menu.m_142621_();
            menu.m_142503_(ItemStack.f_41583_);
            NetworkHandler.INSTANCE.sendToServer(new CPacketOpenCurios(carried));
        }
    }
}
