package com.evleno.adventurerspack.client;

import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import com.evleno.adventurerspack.AdventurersPack;
import com.evleno.adventurerspack.ClientMirror;
import com.evleno.adventurerspack.PackClientConfig;
import com.evleno.adventurerspack.PackData;
import com.evleno.adventurerspack.PackEquipment;
import com.evleno.adventurerspack.PackMenu;
import com.mojang.authlib.GameProfile;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLauncher;

/** The stand-in client started in client mode, its LocalPlayer joined to a fresh server player for each test. */
abstract class ClientBase {
    final Minecraft mc = Minecraft.m_91087_();
    ServerLevel level;
    ServerPlayer server;
    LocalPlayer local;

    @BeforeAll
    static void start() { ModLauncher.start(Dist.CLIENT); }

    @BeforeEach
    void join() {
        mc.f_91074_ = null;
        mc.m_91152_(null);
        mc.m_91398_(); // a tick with no player clears the client's mirrored state
        PackClientConfig.setVanilla(false);
        level = new ServerLevel(new MinecraftServer());
        server = new ServerPlayer(level.m_7654_(), level, new GameProfile(UUID.randomUUID(), "Tester"));
        level.m_7967_(server);
        ClientLevel clientLevel = new ClientLevel();
        local = new LocalPlayer(clientLevel, new GameProfile(server.m_20148_(), "Tester"));
        mc.f_91073_ = clientLevel;
        mc.f_91074_ = local;
        local.join(server);
        clientLevel.m_7967_(local);
    }

    /** One server tick, then one client tick. */
    void tick() {
        level.m_8793_(() -> true);
        mc.m_91398_();
    }

    /** A pack worn by the server player (synced to the client), with the given upgrades in its first sockets. */
    PackData pack(ItemStack... upgrades) {
        PackData d = new PackData(new ItemStack(AdventurersPack.PACK.get()));
        int[] sockets = {117, 118, 114, 119, 120};
        for (int i = 0; i < upgrades.length; i++) d.items.setStackInSlot(sockets[i], upgrades[i]);
        d.save();
        wear(d);
        return d;
    }

    void wear(PackData d) {
        PackEquipment.get(server).items.setStackInSlot(0, d.owner);
        for (int i = 0; i < 10; i++) tick(); // the server syncs the worn pack every 10 ticks
    }

    static void press(KeyMapping key) {
        key.click();
    }

    /** The OPEN key: Action 0 opens the server PackMenu and the PackScreen on the client. */
    PackScreen openPack() {
        press(ClientSetup.OPEN);
        tick();
        tick(); // the server's next tick broadcasts the menu's slots to the client
        return (PackScreen) mc.f_91080_;
    }

    PackMenu serverMenu() { return (PackMenu) server.f_36096_; }

    static void render(Screen screen, int x, int y) { screen.m_88315_(new GuiGraphics(), x, y, 0); }

    /** Clicks the centre of the shown widget whose label starts with text (screen coordinates scaled by the pack screen's uiScale). */
    static void clickWidget(PackScreen screen, String text) {
        AbstractWidget w = screen.m_6702_().stream().filter(c -> c instanceof AbstractWidget a && a.f_93624_
                && a.m_6035_().getString().startsWith(text)).map(AbstractWidget.class::cast).findFirst().orElseThrow(() -> new AssertionError("no button " + text));
        float s = screen.getUiScale();
        screen.m_6375_((w.m_252754_() + w.m_5711_() / 2.0) * s, (w.m_252907_() + w.m_93694_() / 2.0) * s, 0);
        screen.m_6348_((w.m_252754_() + w.m_5711_() / 2.0) * s, (w.m_252907_() + w.m_93694_() / 2.0) * s, 0);
    }

    static void resetMirror() {
        ClientMirror.tag = null;
        ClientMirror.containerId = Integer.MIN_VALUE;
    }
}
