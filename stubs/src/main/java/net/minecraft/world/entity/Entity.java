// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.Entity.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity implements ICapabilityProvider {
    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }

    private static final AtomicInteger IDS = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private int id = IDS.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private Vec3 motion = new Vec3(0, 0, 0);
    private float yRot, xRot;
    private RemovalReason removalReason;
    private boolean noGravity, onGround, shiftDown;
    private int fireTicks;
    private CompoundTag persistentData;
    private Map<ResourceLocation, ICapabilityProvider> caps;
    public int f_19797_;
    /** Rotations at the start of the current tick (yRotO, xRotO), for interpolation. */
    public float f_19859_, f_19860_;
    public boolean f_19794_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        caps(); // as Forge does, capabilities are gathered when the entity is constructed
    }

    public int m_19879_() { return id; }
    public void m_20234_(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public Level m_9236_() { return level; }
    /**
     * A new instance on every call, while vanilla hands back the level's shared one.
     */
    public DamageSources m_269291_() { return new DamageSources(); }

    // position and movement
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float m_20206_() { return type == null ? 1.0F : type.height; }
    protected float eyeHeight() { return m_20206_() * 0.85F; }
    public double m_20188_() { return y + eyeHeight(); }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public AABB m_20191_() {
        double w = (type == null ? 1.0F : type.width) / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w);
    }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_146884_(Vec3 v) { m_6034_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 v) { this.motion = v; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float v) { this.yRot = v; }
    public void m_146926_(float v) { this.xRot = v; }
    /** Unit vector of the given rotations (degrees), as vanilla computes the view vector. */
    protected static Vec3 look(float xRot, float yRot) {
        double p = Math.toRadians(xRot), w = Math.toRadians(-yRot);
        return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }
    public Direction m_6350_() {
        switch (((int) Math.floor(yRot / 90.0 + 0.5)) & 3) {
            case 0: return Direction.SOUTH;
            case 1: return Direction.WEST;
            case 2: return Direction.NORTH;
            default: return Direction.EAST;
        }
    }
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean v) { this.noGravity = v; }
    public void m_6853_(boolean v) { this.onGround = v; }
    public boolean m_6144_() { return shiftDown; }
    public boolean m_5833_() { return false; }
    /**
     * No fire-protection reduction, which vanilla applies for living entities.
     */
    public void m_20254_(int seconds) { this.fireTicks = Math.max(fireTicks, seconds * 20); }

    public double m_20275_(double x, double y, double z) {
        double a = this.x - x, b = this.y - y, c = this.z - z;
        return a * a + b * b + c * c;
    }
    /**
     * Always false, while vanilla reads the invisible flag.
     */
    public boolean m_20145_() { return false; }
    public boolean m_20310_(int level) { return false; }
    /**
     * Does nothing, while vanilla sends the event to the level.
     */
    public void m_146850_(GameEvent event) { }

    /** Steps along the line of sight through the level's block map; no shapes, only whole blocks. */
    public HitResult m_19907_(double reach, float partial, boolean fluids) {
        // partial and fluids are ignored, while vanilla interpolates the eye and view by partial
        // and can stop at fluids.
        Vec3 eye = m_146892_(), look = look(xRot, yRot);
        double ax = Math.abs(look.f_82479_), ay = Math.abs(look.f_82480_), az = Math.abs(look.f_82481_);
        Direction face = ay >= ax && ay >= az ? (look.f_82480_ > 0 ? Direction.DOWN : Direction.UP)
                : ax >= az ? (look.f_82479_ > 0 ? Direction.WEST : Direction.EAST)
                : (look.f_82481_ > 0 ? Direction.NORTH : Direction.SOUTH);
        for (double d = 0; d <= reach; d += 0.05) {
            Vec3 at = new Vec3(eye.f_82479_ + look.f_82479_ * d, eye.f_82480_ + look.f_82480_ * d, eye.f_82481_ + look.f_82481_ * d);
            BlockPos pos = new BlockPos((int) Math.floor(at.f_82479_), (int) Math.floor(at.f_82480_), (int) Math.floor(at.f_82481_));
            if (level != null && !level.m_46859_(pos)) return new BlockHitResult(at, face, pos, false);
        }
        Vec3 end = new Vec3(eye.f_82479_ + look.f_82479_ * reach, eye.f_82480_ + look.f_82480_ * reach, eye.f_82481_ + look.f_82481_ * reach);
        return new HitResult(end) { @Override public Type m_6662_() { return Type.MISS; } };
    }

    // life cycle
    public void m_8119_() {
        f_19859_ = yRot;
        f_19860_ = xRot;
        f_19797_++;
        // Burning deals no damage here, unlike vanilla's base tick.
        if (fireTicks > 0) fireTicks--;
        // Motion is added to the position every tick with no collision or gravity, while vanilla's
        // base tick never moves the entity.
        if (motion.f_82479_ != 0 || motion.f_82480_ != 0 || motion.f_82481_ != 0)
            m_6034_(x + motion.f_82479_, y + motion.f_82480_, z + motion.f_82481_);
    }
    public boolean m_6084_() { return removalReason == null; }
    public boolean m_213877_() { return removalReason != null; }
    public void m_142687_(RemovalReason reason) {
        // Only records the reason, while vanilla also tells the level to drop the entity.
        if (removalReason == null) removalReason = reason;
    }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public void m_6123_(Player player) { }
    /**
     * null here, while vanilla leaves this method abstract.
     */
    public Packet<ClientGamePacketListener> m_5654_() { return null; }

    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level == null || level.f_46443_) return null;
        // No pickup delay is set, while vanilla gives the dropped item the default delay.
        ItemEntity e = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(e);
        return e;
    }

    // saving
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }
    public CompoundTag m_20240_(CompoundTag tag) {
        CompoundTag p = new CompoundTag();
        // Stored as floats in a StandInPos compound, not as vanilla's Pos, Motion and Rotation
        // lists, so positions lose precision on a round trip.
        p.m_128350_("X", (float) x); p.m_128350_("Y", (float) y); p.m_128350_("Z", (float) z);
        p.m_128350_("MX", (float) motion.f_82479_); p.m_128350_("MY", (float) motion.f_82480_); p.m_128350_("MZ", (float) motion.f_82481_);
        p.m_128350_("YRot", yRot); p.m_128350_("XRot", xRot);
        tag.m_128365_("StandInPos", p);
        tag.m_128362_("UUID", uuid);
        tag.m_128379_("OnGround", onGround);
        tag.m_128379_("NoGravity", noGravity);
        // An int here, while vanilla saves Fire as a short.
        tag.m_128405_("Fire", fireTicks);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        CompoundTag forgeCaps = new CompoundTag();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : caps().entrySet()) {
            Tag t = e.getValue() instanceof ICapabilitySerializable<?> s ? s.serializeNBT() : null;
            if (t != null) forgeCaps.m_128365_(e.getKey().toString(), t);
        }
        tag.m_128365_("ForgeCaps", forgeCaps);
        m_7380_(tag);
        return tag;
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void m_20258_(CompoundTag tag) {
        CompoundTag p = tag.m_128469_("StandInPos");
        m_6034_(p.m_128457_("X"), p.m_128457_("Y"), p.m_128457_("Z"));
        motion = new Vec3(p.m_128457_("MX"), p.m_128457_("MY"), p.m_128457_("MZ"));
        yRot = p.m_128457_("YRot"); xRot = p.m_128457_("XRot");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        onGround = tag.m_128471_("OnGround");
        noGravity = tag.m_128471_("NoGravity");
        fireTicks = tag.m_128451_("Fire");
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData").m_6426_();
        CompoundTag forgeCaps = tag.m_128469_("ForgeCaps");
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : caps().entrySet())
            if (e.getValue() instanceof ICapabilitySerializable s && forgeCaps.m_128441_(e.getKey().toString()))
                s.deserializeNBT(forgeCaps.m_128469_(e.getKey().toString()));
        m_7378_(tag);
    }
    protected void m_7380_(CompoundTag tag) { }
    protected void m_7378_(CompoundTag tag) { }

    // capabilities, gathered once through AttachCapabilitiesEvent
    private Map<ResourceLocation, ICapabilityProvider> caps() {
        if (caps == null) {
            caps = new LinkedHashMap<>();
            AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
            MinecraftForge.EVENT_BUS.post(event);
            caps.putAll(event.getCapabilities());
        }
        return caps;
    }
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider p : caps().values()) {
            LazyOptional<T> r = p.getCapability(cap, side);
            if (r.isPresent()) return r;
        }
        return LazyOptional.empty();
    }
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap) { return getCapability(cap, null); }
}
