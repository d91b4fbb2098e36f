// Stand-in for Forge 47: net.minecraftforge.network.PacketDistributor.
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** Chooses the clients a to-client message reaches. */
public class PacketDistributor<T> {
    /** One player. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(false);
    /** The players tracking an entity (those in its level), not the entity itself. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(true);

    private final boolean tracking;

    private PacketDistributor(boolean tracking) { this.tracking = tracking; }

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(this, input.get()); }

    /** A resolved destination. */
    public static final class PacketTarget {
        private final PacketDistributor<?> distributor;
        private final Object target;

        PacketTarget(PacketDistributor<?> distributor, Object target) { this.distributor = distributor; this.target = target; }

        /** Whether the client played by the given server player receives the message. */
        public boolean reaches(ServerPlayer player) {
            if (player == null || target == null) return false;
            if (!distributor.tracking) return target == player;
            Entity e = (Entity) target;
            return e != player && e.m_9236_() == player.m_9236_();
        }
    }
}
