// Stand-in for Forge 47: net.minecraftforge.network.simple.SimpleChannel.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PacketDistributor;

/**
 * Loopback channel: each message is encoded to a buffer, decoded and handled at once. To-server messages carry
 * the server player joined to the client as sender; to-client messages are handled when they reach that player.
 */
public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();
    private final Map<Integer, Class<?>> ids = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public ResourceLocation getName() { return name; }

    /**
     * The direction argument is ignored in this stub, unlike Forge, which drops a message that
     * arrives in the other direction.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    public <M> void sendToServer(M message) {
        // The message is encoded, decoded and handled at once on the calling thread, unlike Forge,
        // which writes it to the connection for the server to handle later.
        deliver(message, NetworkDirection.PLAY_TO_SERVER, NetworkHooks.joinedServerPlayer());
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ServerPlayer joined = NetworkHooks.joinedServerPlayer();
        // Only the one joined client can receive here, so a target that misses it drops the
        // message, unlike Forge, which sends to every client the target names.
        if (target.reaches(joined)) deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        MessageBuilder<M> m = (MessageBuilder<M>) messages.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(m.id);
        if (m.encoder != null) m.encoder.accept(message, buf);
        int id = buf.m_130242_();
        MessageBuilder<M> decoding = (MessageBuilder<M>) messages.get(ids.get(id));
        M decoded = decoding.decoder.apply(buf);
        NetworkEvent.Context ctx = new NetworkEvent.Context(direction, sender);
        decoding.consumer.accept(decoded, () -> ctx);
    }

    /** Declares one message: its id, codec and handler. */
    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel; this.type = type; this.id = id;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            // enqueueWork in this stub runs the handler at once, unlike Forge, which schedules it
            // on the main thread.
            this.consumer = (msg, ctx) -> { ctx.get().enqueueWork(() -> handler.accept(msg, ctx)); ctx.get().setPacketHandled(true); };
            return this;
        }

        public void add() {
            if (channel.ids.containsKey(id)) throw new IllegalStateException("Duplicate message id " + id + " on " + channel.name);
            channel.ids.put(id, type);
            channel.messages.put(type, this);
        }
    }
}
