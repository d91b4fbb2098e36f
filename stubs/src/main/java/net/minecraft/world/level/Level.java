// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.Level: a map of block states and block entities plus a list of entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.AABB;

public class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("dimension")), new ResourceLocation("overworld"));
    private static final RegistryAccess REGISTRY_ACCESS = new RegistryAccess() { };
    private static RecipeManager recipes;

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private final WorldBorder border = new WorldBorder();
    private final DimensionType dimensionType = new DimensionType(true);
    private long gameTime;

    public Level(boolean clientSide) { this.f_46443_ = clientSide; }

    private static BlockPos key(BlockPos p) { return new BlockPos(p.m_123341_(), p.m_123342_(), p.m_123343_()); }

    // ---- general
    public ResourceKey<Level> m_46472_() { return f_46428_; }
    public DimensionType m_6042_() { return dimensionType; }
    /**
     * Always null, even when clientSide is false; a server-side level in the game returns its
     * server.
     */
    public MinecraftServer m_7654_() { return null; }
    public RandomSource m_213780_() { return f_46441_; }
    public GameRules m_46469_() { return gameRules; }
    public WorldBorder m_6857_() { return border; }
    /**
     * Fixed at -64 and 320 here; the game reads both build bounds from the level's dimension type.
     */
    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }
    public boolean m_46739_(BlockPos pos) { return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_151558_(); }
    /**
     * Every position counts as loaded here; the game checks whether its chunk is loaded.
     */
    public boolean m_46805_(BlockPos pos) { return true; }
    public boolean m_7966_(Player player, BlockPos pos) { return true; }
    public FeatureFlagSet m_246046_() { return FeatureFlagSet.allForStandIn(); }
    public RegistryAccess m_9598_() { return REGISTRY_ACCESS; }
    /** One recipe manager for every stand-in level (the mod's recipes from the classpath). */
    public RecipeManager m_7465_() {
        if (recipes == null) recipes = new RecipeManager();
        return recipes;
    }

    // ---- blocks
    @Override public BlockState m_8055_(BlockPos pos) {
        BlockState s = states.get(pos);
        // Any unset position gives plain air here, even outside the build height, where the game
        // gives void air.
        return s != null ? s : Blocks.f_50016_.m_49966_();
    }
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    /**
     * Sets a state: the old state's onRemove hook runs (server side), then a block entity is made for a new entity block.
     * Flags (updates, neighbours, clients) have no effect in the stand-in.
     */
    @Override public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!m_46739_(pos)) return false;
        BlockPos at = key(pos);
        BlockState old = m_8055_(at);
        if (old == state) return false;
        if (state.m_60795_()) states.remove(at); else states.put(at, state);
        Block block = state.m_60734_();
        if (!f_46443_) old.m_60753_(this, at, state, false);
        else if (old.m_60734_() != block && old.m_155947_()) m_46747_(at);
        if (block instanceof EntityBlock eb) {
            BlockEntity be = blockEntities.get(at);
            if (be == null) {
                be = eb.m_142194_(at, state);
                if (be != null) m_151523_(be);
            } else be.m_155250_(state);
        }
        if (!f_46443_) state.m_60696_(this, at, old, false);
        return true;
    }

    // ---- block entities
    @Override public BlockEntity m_7702_(BlockPos pos) {
        BlockEntity be = blockEntities.get(pos);
        return be == null || be.m_58901_() ? null : be;
    }
    public void m_151523_(BlockEntity be) {
        BlockPos at = key(be.m_58899_());
        BlockEntity old = blockEntities.put(at, be);
        if (old != null && old != be) old.m_7651_();
        be.m_142339_(this);
        be.m_6339_();
        be.onLoad();
    }
    public void m_46747_(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.m_7651_();
    }

    // ---- entities
    public boolean m_7967_(Entity e) {
        if (e == null || e.m_213877_() || entities.contains(e)) return false;
        entities.add(e);
        return true;
    }
    public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !p.m_213877_()) out.add(p);
        return out;
    }
    public List<Entity> entitiesForStandIn() { return entities; }
    public Entity m_6815_(int id) {
        for (Entity e : entities) if (e.m_19879_() == id) return e;
        return null;
    }
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) if (e != except && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(e)) out.add(e);
        return out;
    }

    // ---- effects (no sound or particles in the stand-in)
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { }
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { }

    // ---- ticking
    /** One game tick: time advances, block entity tickers run, then every entity ticks; removed entities leave the level. */
    public void m_8793_(BooleanSupplier hasTime) {
        // The hasTime supplier is ignored; the game's server tick also handles weather, chunks and
        // scheduled ticks.
        gameTime++;
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (be.m_58901_()) continue;
            tickBlockEntity(be);
        }
        for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_()) e.m_8119_();
        entities.removeIf(Entity::m_213877_);
    }
    private <T extends BlockEntity> void tickBlockEntity(T be) {
        BlockState state = m_8055_(be.m_58899_());
        if (!(state.m_60734_() instanceof EntityBlock eb)) return;
        @SuppressWarnings("unchecked")
        BlockEntityTicker<T> ticker = (BlockEntityTicker<T>) eb.m_142354_(this, state, be.m_58903_());
        if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
    }
}
