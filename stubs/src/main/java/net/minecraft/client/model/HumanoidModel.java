// Stand-in for Minecraft 1.20.1: net.minecraft.client.model.HumanoidModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102810_;

    /**
     * Reads only the body child; Minecraft also reads head, hat, arms and legs.
     */
    public HumanoidModel(ModelPart root) { this.f_102810_ = root.m_171324_("body"); }
}
