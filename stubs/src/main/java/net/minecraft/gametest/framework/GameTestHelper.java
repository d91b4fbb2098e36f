// Stand-in for Minecraft 1.20.1: net.minecraft.gametest.framework.GameTestHelper.
package net.minecraft.gametest.framework;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * What a game test sees: a level and the origin of its test area. Relative positions are offset by
 * the origin. The runner reads {@link #succeeded} and re-runs {@link #successCheck} every tick until it
 * stops throwing; an assertion failure is a thrown GameTestAssertException.
 */
public class GameTestHelper {
    private final ServerLevel level;
    private final BlockPos origin;
    /** set by m_177412_ (succeed) */
    public boolean succeeded;
    /** set by m_177361_ (succeedWhen): the check the runner re-runs each tick */
    public Runnable successCheck;

    public GameTestHelper(ServerLevel level, BlockPos origin) { this.level = level; this.origin = origin; }

    /** getLevel */
    public ServerLevel m_177100_() { return level; }

    /** absolutePos */
    public BlockPos m_177449_(BlockPos relative) { return origin.m_121955_(relative); }

    /** setBlock(pos, block): its default state */
    public void m_177245_(BlockPos pos, Block block) { m_177252_(pos, block.m_49966_()); }

    /** setBlock(pos, state) */
    public void m_177252_(BlockPos pos, BlockState state) { level.m_7731_(m_177449_(pos), state, 3); }

    /** getBlockEntity */
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> T m_177347_(BlockPos pos) { return (T) level.m_7702_(m_177449_(pos)); }

    /** makeMockPlayer: a creative, non-spectator player in this level, not added to it */
    public Player m_177368_() {
        return new Player(level, BlockPos.f_121853_, 0.0F, new GameProfile(UUID.randomUUID(), "test-mock-player")) {
            @Override public boolean m_5833_() { return false; }
            @Override public boolean m_7500_() { return true; }
        };
    }

    /** assertTrue */
    public void m_246336_(boolean condition, String message) { if (!condition) throw new GameTestAssertException(message); }

    /** assertFalse */
    public void m_277053_(boolean condition, String message) { if (condition) throw new GameTestAssertException(message); }

    /** succeed */
    public void m_177412_() { succeeded = true; }

    /** succeedWhen */
    public void m_177361_(Runnable check) { successCheck = check; }
}
