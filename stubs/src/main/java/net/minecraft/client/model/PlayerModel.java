// Stand-in for Minecraft 1.20.1: net.minecraft.client.model.PlayerModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    /**
     * Ignores slim and reads no sleeve, pants or jacket parts, unlike Minecraft.
     */
    public PlayerModel(ModelPart root, boolean slim) { super(root); }
}
