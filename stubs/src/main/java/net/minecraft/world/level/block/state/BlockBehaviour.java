// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.block.state.BlockBehaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.phys.BlockHitResult;

/** Overridable block behaviour; the stand-in level calls use (m_6227_) and onRemove (m_6810_) where the game does. */
public abstract class BlockBehaviour {
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) { this.f_60439_ = properties; }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }
    /** Called when the block at pos changes from state to next; drops the block entity when the block itself changes. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState next, boolean moving) {
        if (state.m_155947_() && !state.m_60713_(next.m_60734_())) level.m_46747_(pos);
    }
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState old, boolean moving) { }

    public static class Properties {
        float destroyTime, explosionResistance;
        boolean requiresCorrectTool, canOcclude = true, hasCollision = true;

        public static Properties m_284310_() { return new Properties(); }
        /** Copies another block's properties. */
        public static Properties m_60926_(BlockBehaviour block) {
            // Copies only the five fields kept here; the game's copy also carries sound, light
            // level, map colour and its other block settings.
            Properties p = new Properties(), o = block.f_60439_;
            p.destroyTime = o.destroyTime; p.explosionResistance = o.explosionResistance;
            p.requiresCorrectTool = o.requiresCorrectTool; p.canOcclude = o.canOcclude; p.hasCollision = o.hasCollision;
            return p;
        }
        /**
         * Stores the resistance as given, unlike the game, which raises a negative explosion
         * resistance to zero.
         */
        public Properties m_60913_(float destroyTime, float resistance) { this.destroyTime = destroyTime; this.explosionResistance = resistance; return this; }
        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }
        public Properties m_60955_() { canOcclude = false; return this; }
        public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; }
        public Properties m_60999_() { requiresCorrectTool = true; return this; }
    }
}
