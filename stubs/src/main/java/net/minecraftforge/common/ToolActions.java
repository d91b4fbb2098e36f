// Stand-in for Forge 47: net.minecraftforge.common.ToolActions.
package net.minecraftforge.common;

/** The tool actions the mod names. */
public class ToolActions {
    public static final ToolAction HOE_TILL = ToolAction.get("till");
    public static final ToolAction SWORD_SWEEP = ToolAction.get("sword_sweep");
}
