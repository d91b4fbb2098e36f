// Stand-in for Forge 47: net.minecraftforge.common.ForgeMod.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Forge's own registry entries: the entity reach attribute (vanilla 3.0 blocks). */
public class ForgeMod {
    static {
        ForgeRegistries.ATTRIBUTES.register(new ResourceLocation("forge", "entity_reach"), new Attribute("forge.entity_reach", 3.0D));
    }

    public static final RegistryObject<Attribute> ENTITY_REACH = RegistryObject.create(new ResourceLocation("forge", "entity_reach"), ForgeRegistries.ATTRIBUTES);
}
