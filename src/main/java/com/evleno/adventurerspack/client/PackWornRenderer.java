/*
 * Draws the worn pack on players as an extra render layer, added to every player skin renderer
 * when AddLayers fires. Each frame it finds the pack stack, trying equipment first and then
 * Curios, and reads it through PackData. It then renders parts of a shared model that is baked on
 * first use. Which parts appear depends on the pack's contents and tier, and canvas parts are
 * tinted by tier.
 */
package com.evleno.adventurerspack.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.evleno.adventurerspack.AdventurersPack;
import com.evleno.adventurerspack.CuriosPacks;
import com.evleno.adventurerspack.PackData;
import com.evleno.adventurerspack.PackEquipment;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "adventurerspack", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class PackWornRenderer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

	public PackWornRenderer(PlayerRenderer renderer) {
		super(renderer);
	}

	@SubscribeEvent
	public static void addLayers(EntityRenderersEvent.AddLayers event) {
		for (String skin : event.getSkins()) {
			PlayerRenderer renderer = event.getSkin(skin);
			// Skins with no renderer are skipped.
			if (renderer != null)
				renderer.m_115326_(new PackWornRenderer(renderer));
		}
	}

	private static final ResourceLocation TEXTURE = new ResourceLocation("adventurerspack", "textures/entity/worn_pack.png");
	/**
	 * One row per tier from 0 to 4, indexed by data.tier, which therefore has to stay in that
	 * range.
	 */
	private static final float[][] TINT = {
			{1f, 1f, 1f},
			{0.83f, 1f, 0.72f},
			{0.72f, 0.87f, 1f},
			{0.84f, 0.67f, 1f},
			{0.53f, 0.57f, 0.62f}
	};
	/**
	 * Baked once on the first render and shared by every layer instance.
	 */
	private static ModelPart root;

	@Override
	public void m_6494_(
			PoseStack pose,
			MultiBufferSource buffers,
			int light,
			AbstractClientPlayer player,
			float swing,
			float amount,
			float partial,
			float age,
			float yaw,
			float pitch) {
		if (player.m_20145_() || player.m_5833_())
			return;
		ItemStack stack = PackEquipment.stack(player);
		if (stack.m_41619_())
			stack = CuriosPacks.visualStack(player);
		if (stack.m_41619_())
			return;
		PackData data = new PackData(stack);
		if (root == null)
			root = ExpeditionPackModel.bake();
		pose.m_85836_();
		m_117386_().f_102810_.m_104299_(pose);
		// Pushed further out, 0.23 instead of 0.17, when the chest slot is not empty.
		pose.m_252880_(0f, 0.06f, player.m_6844_(EquipmentSlot.CHEST).m_41619_() ? 0.17f : 0.23f);
		// Grows with tier: tier 0 gives 0.78 and tier 4 gives 0.84.
		float scale = 0.78f + data.tier * 0.015f;
		pose.m_85841_(scale, scale, scale);
		VertexConsumer buffer = buffers.m_6299_(RenderType.m_110458_(TEXTURE));
		for (String name : ExpeditionPackModel.PARTS) {
			// Switches on the text before the first underscore, so every part name needs one.
			// Prefixes not listed are always shown.
			boolean show = switch (name.substring(0, name.indexOf('_'))) {
				// Each optional part appears only when its matching content is present. For
				// example, the flask shows with either PHILTER or ALEMBIC, and the rune from tier
				// 3 up.
				case "bedroll" -> !data.camp.getStackInSlot(0).m_41619_();
				case "strap" -> hasTool(data);
				case "vent" -> data.has(AdventurersPack.FURNACE.get());
				case "pouch" -> data.has(AdventurersPack.FEEDING.get());
				case "rune" -> data.tier >= 3;
				case "belt" -> data.has(AdventurersPack.BUILDER.get());
				case "quiver" -> data.has(AdventurersPack.QUIVER.get());
				case "flask" -> data.has(AdventurersPack.PHILTER.get()) || data.has(AdventurersPack.ALEMBIC.get());
				default -> true;
			};
			if (show) {
				// Only names containing "_canvas_" take the tier tint, so tier 2 multiplies by
				// 0.72, 0.87 and 1. All other parts draw untinted.
				float[] tint = name.contains("_canvas_") ? TINT[data.tier] : new float[] { 1f, 1f, 1f };
				root.m_171324_(name).m_104306_(pose, buffer, light, OverlayTexture.f_118083_,
						tint[0], tint[1], tint[2], 1f);
			}
		}
		pose.m_85849_();
	}

	private static boolean hasTool(PackData data) {
		// Checks slots 108 to 113 of data.items, and any non-empty one shows the strap.
		for (int i = PackData.TOOLS; i < PackData.MODULES; i++) {
			if (!data.items.getStackInSlot(i).m_41619_())
				return true;
		}
		return false;
	}
}
