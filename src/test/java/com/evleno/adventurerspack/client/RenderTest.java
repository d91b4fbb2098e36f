/*
 * Builds each renderer the client setup registered and draws once. Every draw gets a fresh
 * PoseStack and a buffer source whose vertex consumer has no methods of its own. So the tests
 * check registration, construction and that nothing throws, not what is drawn. It covers the
 * worn-pack layer on every player skin renderer, the lance entity renderer, the blade and staff
 * item extensions, the tool overlay with two item properties, and the AzureLib armour renderers.
 */
package com.evleno.adventurerspack.client;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.evleno.adventurerspack.AdventurersPack;
import com.evleno.adventurerspack.EndgameProjectile;
import com.evleno.adventurerspack.PackData;
import com.evleno.adventurerspack.Requiem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import mod.azure.azurelib.model.factory.registry.AzBakedModelFactoryRegistry;
import mod.azure.azurelib.render.armor.AzArmorRenderer;
import mod.azure.azurelib.render.armor.AzArmorRendererRegistry;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.loading.ClientModLoader;

/** What the client loading registered is built and drawn once (drawing is a no-op) without error. */
class RenderTest extends ClientBase {
    final PoseStack pose = new PoseStack();
    /**
     * The anonymous VertexConsumer compiles with an empty body only because all its methods have
     * defaults, and each render type gets a new one.
     */
    final MultiBufferSource buffers = type -> new VertexConsumer() {};

    @Test
    @SuppressWarnings("unchecked")
    void wornPackLayerOnBothSkins() throws ReflectiveOperationException {
        pack();
        // The layer list is read by reflection through this field name, so a different name fails
        // with NoSuchFieldException.
        Field layers = LivingEntityRenderer.class.getDeclaredField("f_115291_");
        layers.setAccessible(true);
        for (PlayerRenderer r : ClientModLoader.SKINS.values()) {
            // anyMatch is used because each skin renderer carries other layers besides the pack
            // layer.
            assertTrue(((List<Object>) layers.get(r)).stream().anyMatch(l -> l instanceof PackWornRenderer));
            r.m_7392_(local, 0, 0, pose, buffers, 0xF000F0);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void lanceRenderer() {
        // The provider is looked up by entity type and cast unchecked, covered by the method's
        // suppression.
        var provider = (EntityRendererProvider<EndgameProjectile>) ClientModLoader.ENTITY_RENDERERS.get(AdventurersPack.ENDGAME_PROJECTILE.get());
        EntityRenderer<EndgameProjectile> renderer = provider.m_174009_(new EntityRendererProvider.Context());
        assertInstanceOf(EndgameRenderer.class, renderer);
        renderer.m_7392_(new EndgameProjectile(level, server, new ItemStack(AdventurersPack.ENDGAME.get())), 0, 0, pose, buffers, 0xF000F0);
    }

    @Test
    void bladeRendererAndStaffAnimation() {
        // An array holds the extensions because the lambdas below can only assign through an
        // effectively final reference.
        IClientItemExtensions[] ext = new IClientItemExtensions[2];
        Requiem.item(0).initializeClient(e -> ext[0] = e);
        Requiem.item(1).initializeClient(e -> ext[1] = e);
        ext[0].getCustomRenderer().m_108829_(new ItemStack(Requiem.item(0)), ItemDisplayContext.GUI, pose, buffers, 0xF000F0, 0);
        // The staff's extension must report that it applied the hand transform by returning true.
        assertTrue(ext[1].applyForgeHandTransform(pose, local, HumanoidArm.RIGHT, new ItemStack(Requiem.item(1)), 0, 0, 0.5f));
        assertTrue(RequiemBladeRenderer.class.isInstance(ext[0].getCustomRenderer()));
    }

    @Test
    void toolOverlayAndItemProperties() {
        // The overlay is drawn at 427 by 240, the same window size the guide test's scale
        // arithmetic uses.
        ClientModLoader.OVERLAYS.get("tool_hand").render(new ForgeGui(mc), new GuiGraphics(), 0, 427, 240);
        ItemStack bow = new ItemStack(Requiem.item(2));
        // A bow that is not being drawn must report 0 for the pulling property.
        assertEquals(0f, ItemProperties.m_117829_(bow.m_41720_(), new ResourceLocation("pulling")).m_141951_(bow, mc.f_91073_, local, 0));
        var tier = ItemProperties.m_117829_(AdventurersPack.PACK.get(), new ResourceLocation("adventurerspack", "tier"));
        PackData d = new PackData(new ItemStack(AdventurersPack.PACK.get()));
        // Without a Pack tag the tier property is 0; writing Tier 2 into a Pack compound must
        // raise it above 0.
        assertEquals(0f, tier.m_141951_(d.owner, null, null, 0));
        net.minecraft.nbt.CompoundTag tag = new net.minecraft.nbt.CompoundTag();
        tag.m_128405_("Tier", 2);
        d.owner.m_41784_().m_128365_("Pack", tag);
        assertTrue(tier.m_141951_(d.owner, null, null, 0) > 0f);
    }

    @Test
    void azureLibArmourRenderers() {
        // The factory is looked up by the mod's namespace, not per item.
        assertInstanceOf(ArmorShapeFactory.class, AzBakedModelFactoryRegistry.getForNamespace("adventurerspack"));
        Item helmet = AdventurersPack.IGNIS_HELMET.get(), elytra = AdventurersPack.CURSIUM_CHESTPLATE_ELYTRA.get();
        assertInstanceOf(IgnisWizardArmorRenderer.class, AzArmorRendererRegistry.getOrNull(helmet));
        assertNotNull(assertInstanceOf(CursiumMageElytraArmorRenderer.class, AzArmorRendererRegistry.getOrNull(elytra)).animator());
        ArmorStand stand = new ArmorStand(null, level);
        for (Item item : new Item[] {helmet, elytra}) {
            AzArmorRenderer r = AzArmorRendererRegistry.getOrNull(item);
            // Both items are prepared in the HEAD slot on the same armour stand, then their
            // pipelines are run once.
            r.prepForRender(stand, new ItemStack(item), EquipmentSlot.HEAD, null);
            r.rendererPipeline().render(false);
        }
    }
}
