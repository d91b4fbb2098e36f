// Stand-in for Forge 47: net.minecraftforge.network.NetworkHooks.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import java.util.OptionalInt;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

/** Opening menus with extra data and spawning entities, over the loopback. */
public class NetworkHooks {
    /** The server player the stand-in client is joined to (client mode only), else null. */
    public static ServerPlayer joinedServerPlayer() {
        if (FMLEnvironment.dist != Dist.CLIENT) return null;
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        return local == null ? null : local.server();
    }

    /** No spawn packet travels in the stand-in. */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) { return null; }

    /**
     * Opens the provider's menu on the server player; when that player is joined to the client, builds the client
     * menu from the extra data and opens its screen.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.m_9236_().f_46443_) return;
        OptionalInt id = player.m_5893_(provider);
        if (id.isEmpty()) return;
        FriendlyByteBuf extra = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extra);
        if (player != joinedServerPlayer()) return;
        openClient(player.f_36096_.m_6772_(), id.getAsInt(), provider.m_5446_(), extra);
    }

    private static <T extends AbstractContainerMenu> void openClient(MenuType<T> type, int id, Component title, FriendlyByteBuf extra) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer local = mc.f_91074_;
        MenuScreens.getScreenFactory(type, mc, id, title).ifPresent(factory -> {
            T menu = type.create(id, local.m_150109_(), extra);
            var screen = factory.m_96214_(menu, local.m_150109_(), title);
            local.f_36096_ = menu;
            mc.m_91152_(screen);
        });
    }
}
