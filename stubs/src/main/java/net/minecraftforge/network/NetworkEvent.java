// Stand-in for Forge 47: net.minecraftforge.network.NetworkEvent.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

/** Network events; Context is what a message handler receives. */
public class NetworkEvent extends Event {
    /** The handling context of one message: its direction and (to the server) the sending player. */
    public static class Context {
        private final ServerPlayer sender;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.sender = sender;
        }

        /** The player who sent a to-server message; null for to-client messages. */
        public ServerPlayer getSender() { return sender; }

        /** Runs the work at once: the loopback already runs on the thread that owns the game state. */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            runnable.run();
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean handled) {}
    }
}
