/*
 * Renders AzureLib armor so that on an armor stand every bone whose name is not in BODY is rotated
 * back to its rest pose before drawing. render checks the entity type. restDecorations looks up
 * the rest model in AzBakedModelCache by the pipeline's model location for that entity and stack.
 * It then copies each bone's initial snapshot rotation onto the posed model, which super.render
 * draws.
 */
package com.evleno.adventurerspack.client;

import java.util.Set;
import java.util.UUID;

import mod.azure.azurelib.model.AzBakedModel;
import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.model.AzBoneSnapshot;
import mod.azure.azurelib.model.cache.AzBakedModelCache;
import mod.azure.azurelib.render.AzLayerRenderer;
import mod.azure.azurelib.render.AzModelRenderer;
import mod.azure.azurelib.render.AzRendererPipeline;
import mod.azure.azurelib.render.AzRendererPipelineContext;
import mod.azure.azurelib.render.armor.AzArmorModelRenderer;
import mod.azure.azurelib.render.armor.AzArmorRendererPipeline;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;

/**
 * On armor stands, resets every bone outside BODY to its rest rotation from the cached
 * model, so only the body bones follow the stand pose.
 */
public class StandSafeArmorModelRenderer extends AzArmorModelRenderer {
    /**
     * Names are matched exactly, and Set.of throws on a duplicate, so a name must not be added
     * twice.
     */
    private static final Set<String> BODY = Set.of(
            "armorHead", "armorBody", "armorRightArm", "armorLeftArm", "armorRightLeg",
            "armorLeftLeg", "armorRightBoot", "armorLeftBoot", "armorLeggingTorsoLayer", "waist",
            "bipedHead", "bipedBody", "bipedRightArm", "bipedLeftArm", "bipedRightLeg", "bipedLeftLeg");

    public StandSafeArmorModelRenderer(
            AzArmorRendererPipeline pipeline, AzLayerRenderer<UUID, ItemStack> layer) {
        super(pipeline, layer);
    }

    public static AzModelRenderer<UUID, ItemStack> create(
            AzRendererPipeline<UUID, ItemStack> pipeline, AzLayerRenderer<UUID, ItemStack> layer) {
        // The pipeline must be an AzArmorRendererPipeline, or the cast throws ClassCastException.
        return new StandSafeArmorModelRenderer(
                (AzArmorRendererPipeline) pipeline, layer);
    }

    @Override
    public void render(AzRendererPipelineContext context, boolean isReRender) {
        if (context.currentEntity() instanceof ArmorStand) {
            // Runs before super.render so the reset rotations are the ones drawn; other entities
            // render untouched.
            restDecorations(context);
        }
        super.render(context, isReRender);
    }

    private void restDecorations(AzRendererPipelineContext context) {
        AzBakedModel posed = context.bakedModel();
        if (posed == null) {
            return;
        }
        ResourceLocation geo = armorRendererPipeline.config()
                .modelLocation(context.currentEntity(), (ItemStack) context.animatable());
        AzBakedModel rest = AzBakedModelCache.getInstance().getNullable(geo);
        // With no cached rest model nothing is reset, and the stand shows the posed rotations.
        if (rest == null) {
            return;
        }
        for (AzBone bone : posed.getBonesByName().values()) {
            if (BODY.contains(bone.getName())) {
                continue;
            }
            AzBone source = rest.getBoneOrNull(bone.getName());
            // Bones missing from the rest model or lacking an initial snapshot keep their posed
            // rotation.
            if (source == null || source.getInitialAzSnapshot() == null) {
                continue;
            }
            AzBoneSnapshot snap = source.getInitialAzSnapshot();
            // Only rotation is reset; the bone's position and scale keep whatever the pose gave
            // them.
            bone.updateRotation(snap.getRotX(), snap.getRotY(), snap.getRotZ());
        }
    }
}
