/*
 * Returns true after applying its own offsets and rotations only while the Requiem spear is
 * mid-swing; otherwise it returns false and the default transform applies.
 */
package com.evleno.adventurerspack.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.evleno.adventurerspack.AdventurersPack;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * First-person swing animation for the Requiem spear; other items and idle or
 * in-use states keep the default hand transform.
 */
public final class StaffAnimation implements IClientItemExtensions {
    @Override
    public boolean applyForgeHandTransform(PoseStack pose,
            LocalPlayer player, HumanoidArm arm,
            ItemStack stack, float partialTick, float equipProcess, float swingProcess) {
        if (!stack.m_150930_(AdventurersPack.REQUIEM_SPEAR.get()) || swingProcess <= 0f
                || player.m_6117_()) return false;
        // side flips every sideways offset and signed rotation for the left arm.
        float side = arm == HumanoidArm.RIGHT ? 1f : -1f;
        float s = Math.max(0f, Math.min(1f, swingProcess));
        // ease runs from 0 to 1 to drive the full 360° spin, while bell = sin(πs) rises and falls
        // back to 0, so the arc offsets and tilts vanish at both ends. At s = 0.5, bell is 1 and
        // the spin is 180°.
        float ease = s * s * (3 - 2 * s);   // smoothstep
        float bell = (float) Math.sin(Math.PI * s);
        // Hold the spear out in front of the arm, push it along an arc during
        // the swing and spin it once around Z.
        pose.m_85837_(side * 0.56, -0.52 - equipProcess * 0.6, -0.72);
        // The translations come before the rotations, so the spear turns about its held position.
        pose.m_85837_(-side * 0.27 * bell, 0.10 * bell, -0.18 * bell);
        pose.m_252781_(Axis.f_252436_.m_252977_(side * 52f * bell));
        pose.m_252781_(Axis.f_252529_.m_252977_(-18f * bell));
        pose.m_252781_(Axis.f_252403_.m_252977_(side * 360f * ease));
        return true;
    }
}
