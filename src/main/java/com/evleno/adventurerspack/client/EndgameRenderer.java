/*
 * Draws an EndgameProjectile as its item, turned by two pairs of the entity's angle values and
 * shrunk by 0.85, then passes the same call on to the base EntityRenderer.
 */
package com.evleno.adventurerspack.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.evleno.adventurerspack.EndgameProjectile;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;

public class EndgameRenderer extends EntityRenderer<EndgameProjectile> {

	private final ItemRenderer items;

	public EndgameRenderer(EntityRendererProvider.Context c) {
		super(c);
		// The ItemRenderer is taken once from the provider context and reused on every frame.
		this.items = c.m_174025_();
	}

	@Override
	public void m_7392_(EndgameProjectile e, float yaw, float partial, PoseStack pose, MultiBufferSource buffers, int light) {
		pose.m_85836_();
		// Each turn combines partial with an older and a current angle (e.f_19859_ with
		// e.m_146908_(), then e.f_19860_ with e.m_146909_()), less 90 degrees. The order of the
		// two turns matters because rotations do not commute.
		pose.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partial, e.f_19859_, e.m_146908_()) - 90f));
		pose.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partial, e.f_19860_, e.m_146909_()) - 90f));
		pose.m_85841_(0.85f, 0.85f, 0.85f);
		// The item is drawn with ItemDisplayContext.NONE, given the entity's level and its id
		// e.m_19879_().
		items.m_269128_(e.m_7846_(), ItemDisplayContext.NONE, light, OverlayTexture.f_118083_, pose, buffers, e.m_9236_(), e.m_19879_());
		pose.m_85849_();
		super.m_7392_(e, yaw, partial, pose, buffers, light);
	}

	@Override
	public ResourceLocation m_5478_(EndgameProjectile e) {
		return TextureAtlas.f_118259_;
	}

}
