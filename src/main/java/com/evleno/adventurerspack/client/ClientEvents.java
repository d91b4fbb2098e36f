/*
 * Drives the pack's client-side input and screen handling on the Forge event bus. Each tick it
 * applies equipment mirrored into ClientMirror, turns key presses into Network.Action requests,
 * and repeats a held attack as timed requests while a tool is active. Two static flags steer the
 * inventory redirect. redirectedInventory blocks a second pack request in the same tick.
 * allowVanilla lets exactly one InventoryScreen through after ClientMirror.vanillaReady. Every
 * other InventoryScreen is cancelled and replaced by a pack request unless the vanilla option is
 * set.
 */
package com.evleno.adventurerspack.client;

import com.evleno.adventurerspack.ClientMirror;
import com.evleno.adventurerspack.Network;
import com.evleno.adventurerspack.PackClientConfig;
import com.evleno.adventurerspack.PackEquipment;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "adventurerspack", value = Dist.CLIENT)
public class ClientEvents {
    private static boolean wasAttacking, allowVanilla, redirectedInventory;

    /**
     * This only sends action 10; the InventoryScreen opens later, from tick, once
     * ClientMirror.vanillaReady turns true.
     */
    public static void openVanilla(Minecraft mc) {
        Network.CHANNEL.sendToServer(new Network.Action(10));
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent e) {
        Minecraft mc = Minecraft.m_91087_();
        // While f_91074_ is null, every mirrored value and flag is cleared on each tick, so
        // nothing carries over once it is set again.
        if (mc.f_91074_ == null) {
            ClientMirror.toolActive = false;
            ClientMirror.toolManual = false;
            ClientMirror.equipment = null;
            ClientMirror.vanillaReady = false;
            allowVanilla = false;
            redirectedInventory = false;
            ToolWheel.reset();
            return;
        }
        if (e.phase == TickEvent.Phase.START) {
            redirectedInventory = false;
            // A pending equipment stack is applied once to slot 0 and then dropped.
            if (ClientMirror.equipment != null) {
                PackEquipment.get(mc.f_91074_).items.setStackInSlot(0, ClientMirror.equipment);
                ClientMirror.equipment = null;
            }
            // Redirect the vanilla inventory key to the pack screen
            if (!PackClientConfig.VANILLA_INVENTORY.get() && mc.f_91080_ == null && !mc.f_91074_.m_5833_()) {
                // Draining every queued click sends one request per press; redirectedInventory
                // keeps replaceInventory from sending another in this tick.
                while (mc.f_91066_.f_92092_.m_90859_()) {
                    redirectedInventory = true;
                    Network.CHANNEL.sendToServer(new Network.Action(0));
                }
            }
            // Everything below runs in the END phase only.
            return;
        }
        // This is one-shot: allowVanilla lets the next InventoryScreen pass replaceInventory, and
        // replaceInventory clears it again.
        if (ClientMirror.vanillaReady) {
            ClientMirror.vanillaReady = false;
            allowVanilla = true;
            mc.m_91152_(new InventoryScreen(mc.f_91074_));
        }
        // Presses made while f_91080_ is set are still consumed, so they are discarded rather than
        // kept for later; the same holds for each loop below.
        while (ClientSetup.OPEN.m_90859_()) {
            if (mc.f_91080_ == null) Network.CHANNEL.sendToServer(new Network.Action(0));
        }
        ToolWheel.tick(mc);
        while (ClientSetup.CYCLE.m_90859_()) {
            if (mc.f_91080_ == null) Network.CHANNEL.sendToServer(new Network.Action(2));
        }
        while (ClientSetup.PRESET.m_90859_()) {
            if (mc.f_91080_ == null) Network.CHANNEL.sendToServer(new Network.Action(4));
        }
        while (ClientSetup.OFFHAND.m_90859_()) {
            if (mc.f_91080_ == null) Network.CHANNEL.sendToServer(new Network.Action(3));
        }
        while (ClientSetup.VIAL.m_90859_()) {
            if (mc.f_91080_ == null) Network.CHANNEL.sendToServer(new Network.Action(7));
        }
        boolean attacking = mc.f_91080_ == null && mc.f_91066_.f_92096_.m_90857_();
        if (ClientMirror.toolActive) {
            // A held attack sends Action(9, 1) only on ticks where f_19797_ is a multiple of 4,
            // such as 0, 4 and 8; a release, or any open screen other than RequiemScreen, sends
            // Action(9, 0).
            if (attacking && mc.f_91074_.f_19797_ % 4 == 0) {
                Network.CHANNEL.sendToServer(new Network.Action(9, 1));
            } else if ((!attacking && wasAttacking) || (mc.f_91080_ != null && !(mc.f_91080_ instanceof RequiemScreen))) {
                Network.CHANNEL.sendToServer(new Network.Action(9, 0));
            }
        }
        // This is updated even when no tool is active, so a release is always judged against the
        // previous tick.
        wasAttacking = attacking;
        QuickWheel.tick(mc);
    }

    @SubscribeEvent
    public static void glide(PlayerInteractEvent.RightClickEmpty e) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null && mc.f_91080_ == null && mc.f_91074_.m_21255_()) {
            Network.CHANNEL.sendToServer(new Network.Action(8));
        }
    }

    @SubscribeEvent
    public static void inventoryButton(ScreenEvent.Init.Post e) {
        if (!(e.getScreen() instanceof InventoryScreen screen)) return;
        // Keeps the 100-wide button on screen: with getGuiLeft 120 it sits at 196, clamped to the
        // width minus 100 and to 0; it sits 22 above the GUI top but never above 0.
        int x = Math.max(0, Math.min(screen.f_96543_ - 100, screen.getGuiLeft() + 76));
        int y = Math.max(0, screen.getGuiTop() - 22);
        Button button = Button.m_253074_(Component.m_237113_("Pack inventory"), b -> {
            // Turning the vanilla option off first makes replaceInventory redirect later inventory
            // openings too.
            PackClientConfig.setVanilla(false);
            Network.CHANNEL.sendToServer(new Network.Action(0));
        }).m_252987_(x, y, 100, 20).m_253136_();
        button.m_257544_(Tooltip.m_257550_(Component.m_237113_("Switch back to the pack screen and use it for the inventory key.")));
        e.addListener(button);
    }

    @SubscribeEvent
    public static void replaceInventory(ScreenEvent.Opening e) {
        if (!(e.getNewScreen() instanceof InventoryScreen)) return;
        // This is checked before the config so a screen opened through vanillaReady always passes,
        // once.
        if (allowVanilla) {
            allowVanilla = false;
            return;
        }
        if (PackClientConfig.VANILLA_INVENTORY.get()) return;
        e.setCanceled(true);
        Minecraft mc = Minecraft.m_91087_();
        // The opening stays cancelled even when no request is sent: one was already sent this
        // tick, there is no player, m_5833_ is true, or a PackScreen is already open.
        if (!redirectedInventory && mc.f_91074_ != null && !mc.f_91074_.m_5833_() && !(mc.f_91080_ instanceof PackScreen)) {
            redirectedInventory = true;
            Network.CHANNEL.sendToServer(new Network.Action(0));
        }
    }

    @SubscribeEvent
    public static void hideGameplayHud(RenderGuiOverlayEvent.Pre e) {
        // Every overlay is cancelled while a PackScreen is shown.
        if (Minecraft.m_91087_().f_91080_ instanceof PackScreen) e.setCanceled(true);
    }
}
