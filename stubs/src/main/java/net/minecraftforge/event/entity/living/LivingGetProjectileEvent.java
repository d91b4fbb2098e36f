// Stand-in for Forge 47: net.minecraftforge.event.entity.living.LivingGetProjectileEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/** Posted when a projectile weapon looks for ammo; listeners may supply a different stack. */
public class LivingGetProjectileEvent extends LivingEvent {
    private final ItemStack projectileWeaponItemStack;
    private ItemStack projectileItemStack;

    public LivingGetProjectileEvent(LivingEntity entity, ItemStack projectileWeaponItemStack, ItemStack ammo) {
        super(entity);
        this.projectileWeaponItemStack = projectileWeaponItemStack;
        this.projectileItemStack = ammo;
    }

    public ItemStack getProjectileWeaponItemStack() { return projectileWeaponItemStack; }
    public ItemStack getProjectileItemStack() { return projectileItemStack; }
    public void setProjectileItemStack(ItemStack stack) { projectileItemStack = stack; }
}
