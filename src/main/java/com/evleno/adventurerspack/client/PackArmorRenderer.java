/*
 * Armor renderer that stamps an az_id on the stack, per armor stand and slot, before rendering, so
 * each stand slot carries an identity of its own. It also returns no animator whenever the current
 * entity is an armor stand.
 */
package com.evleno.adventurerspack.client;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import mod.azure.azurelib.animation.cache.AzIdentityRegistry;
import mod.azure.azurelib.animation.impl.AzItemAnimator;
import mod.azure.azurelib.render.armor.AzArmorRenderer;
import mod.azure.azurelib.render.armor.AzArmorRendererConfig;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;

public class PackArmorRenderer extends AzArmorRenderer {

	protected PackArmorRenderer(AzArmorRendererConfig config) {
		super(config);
	}

	@Override
	public void prepForRender(
			Entity entity,
			ItemStack stack,
			EquipmentSlot slot,
			HumanoidModel<?> model) {
		// Runs before super so the tag is already in place when the base rendering starts.
		if (entity instanceof ArmorStand && AzIdentityRegistry.hasIdentity(stack.m_41720_()))
			separate(stack, entity, slot);
		super.prepForRender(entity, stack, slot, model);
	}

	@Override
	public AzItemAnimator animator() {
		if (rendererPipeline().context().currentEntity() instanceof ArmorStand)
			return null;
		return super.animator();
	}

	private static void separate(ItemStack stack, Entity stand, EquipmentSlot slot) {
		// nameUUIDFromBytes is deterministic, so the same stand id and slot give the same UUID on
		// every frame.
		UUID id = UUID.nameUUIDFromBytes(("adventurerspack-stand:"
				+ stand.m_19879_() + ":" + slot.m_20751_())
				.getBytes(StandardCharsets.UTF_8));
		CompoundTag tag = stack.m_41784_();
		// Writes only when the tag is missing or differs, so repeated frames for the same stand
		// and slot leave it as it is.
		if (!tag.m_128403_("az_id") || !id.equals(tag.m_128342_("az_id")))
			tag.m_128362_("az_id", id);
	}
}
