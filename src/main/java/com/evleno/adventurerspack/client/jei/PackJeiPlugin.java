/*
 * Connects PackScreen and PackMenu to JEI. The GUI handlers report the screen's layout, and both
 * the screen-handler and container-handler routes resolve the item under the mouse through
 * findIngredient, which converts the slot's position to real pixels using the screen's own UI
 * scale. Recipe transfer handlers let JEI fill the menu's crafting and smelting slots from a fixed
 * range of slots. Catalyst registrations attach the pack's items to the crafting, smelting and
 * brewing categories.
 */
package com.evleno.adventurerspack.client.jei;

import com.evleno.adventurerspack.AdventurersPack;
import com.evleno.adventurerspack.PackMenu;
import com.evleno.adventurerspack.client.PackScreen;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.gui.builder.IClickableIngredientFactory;
import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.gui.handlers.IGuiProperties;
import mezz.jei.api.gui.handlers.IScreenHandler;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import mezz.jei.api.runtime.IClickableIngredient;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

@JeiPlugin
@SuppressWarnings("unused")
public class PackJeiPlugin implements IModPlugin {
    public static final ResourceLocation UID = new ResourceLocation("adventurerspack", "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerGuiHandlers(final IGuiHandlerRegistration registration) {
        // Screen handler for PackScreen. JEI calls apply to learn where the GUI sits, and calls
        // getClickableIngredientUnderMouse to find the ingredient under the cursor.
        registration.addGuiScreenHandler(PackScreen.class, new IScreenHandler<>() {
            @Override
            public IGuiProperties apply(final PackScreen screen) {
                // With no Minecraft instance or no m_91268_ result there is nothing to measure.
                // Null is returned, so no layout is reported for this screen.
                if (screen.getMinecraft() == null || screen.getMinecraft().m_91268_() == null) {
                    return null;
                }

                // All seven values are read once per apply call and captured by the object below,
                // which reports that fixed snapshot. A changed size or position shows up only when
                // JEI calls apply again.
                final var window = screen.getMinecraft().m_91268_();
                final var screenWidth = window.m_85445_();
                final var screenHeight = window.m_85446_();
                final var guiLeft = screen.getActualGuiLeft();
                final var guiTop = screen.getActualGuiTop();
                final var guiWidth = screen.getActualGuiWidth();
                final var guiHeight = screen.getActualGuiHeight();
                return new IGuiProperties() {
                    @Override
                    public Class<? extends Screen> getScreenClass() {
                        return PackScreen.class;
                    }

                    @Override
                    public int getGuiLeft() {
                        return guiLeft;
                    }

                    @Override
                    public int getGuiTop() {
                        return guiTop;
                    }

                    @Override
                    public int getGuiXSize() {
                        return guiWidth;
                    }

                    @Override
                    public int getGuiYSize() {
                        return guiHeight;
                    }

                    @Override
                    public int getScreenWidth() {
                        return screenWidth;
                    }

                    @Override
                    public int getScreenHeight() {
                        return screenHeight;
                    }
                };
            }

            @Override
            public Optional<IClickableIngredient<?>> getClickableIngredientUnderMouse(
                IClickableIngredientFactory factory,
                PackScreen screen,
                double mouseX,
                double mouseY
            ) {
                // Both handlers delegate to the same lookup, so they give the same answer for the
                // same cursor position.
                return findIngredient(factory, screen, mouseX, mouseY);
            }
        });

        registration.addGuiContainerHandler(PackScreen.class, new IGuiContainerHandler<>() {
            @Override
            public List<Rect2i> getGuiExtraAreas(final PackScreen screen) {
                // An empty list declares no areas beyond the GUI bounds.
                return Collections.emptyList();
            }

            @Override
            public Optional<IClickableIngredient<?>> getClickableIngredientUnderMouse(
                IClickableIngredientFactory factory,
                PackScreen screen,
                double mouseX,
                double mouseY
            ) {
                return findIngredient(factory, screen, mouseX, mouseY);
            }
        });
    }

    /**
     * Finds the item under the cursor and wraps it with a click area in real screen pixels. It
     * needs both a slot and a non-empty item at the cursor; otherwise the result is empty.
     */
    private static Optional<IClickableIngredient<?>> findIngredient(
        final IClickableIngredientFactory factory,
        final PackScreen screen,
        final double mouseX,
        final double mouseY
    ) {
        // The slot is looked up first because the bounds below are built from its f_40220_ and
        // f_40221_ values.
        final var slot = screen.getSlotAtScreen(mouseX, mouseY);
        if (slot == null) {
            return Optional.empty();
        }

        final var ingredient = screen.getItemAtScreen(mouseX, mouseY);
        // A slot whose stack passes the m_41619_ check still yields nothing to click.
        if (ingredient.m_41619_()) {
            return Optional.empty();
        }

        // Slot area in real screen pixels, since the pack screen is drawn with its own UI scale
        final var scale = screen.getUiScale();
        // The GUI origin plus the slot's value is multiplied by the scale and then truncated. For
        // example, getGuiLeft 100, f_40220_ 8 and scale 1.5 give (int) 162.0 = 162.
        final var left = (int) ((screen.getGuiLeft() + slot.f_40220_) * scale);
        final var top = (int) ((screen.getGuiTop() + slot.f_40221_) * scale);
        // An item is 16 units square before scaling, so a scale of 1.5 gives 24. Math.max keeps
        // the area at least one pixel wide when 16 * scale truncates to 0, which happens for any
        // scale below 0.0625.
        final var size = Math.max(1, (int) (16 * scale));
        // The identity map only widens the builder's typed Optional to the wildcard type this
        // method returns. An empty Optional stays empty.
        return factory.createBuilder(ingredient)
            .buildWithArea(left, top, size, size)
            .map(clickable -> clickable);
    }

    @Override
    public void registerRecipeTransferHandlers(final IRecipeTransferRegistration registration) {
        // In JEI's parameter order, crafting fills nine slots starting at index 177 (177 to 185)
        // and takes ingredients from the 36 slots starting at 132 (132 to 167).
        registration.addRecipeTransferHandler(
            PackMenu.class,
            AdventurersPack.MENU.get(),
            RecipeTypes.CRAFTING,
            PackMenu.CRAFT,
            9,
            PackMenu.PLAYER,
            36
        );
        // Smelting fills only slot 120 and draws from the same 132 to 167 range.
        registration.addRecipeTransferHandler(
            PackMenu.class,
            AdventurersPack.MENU.get(),
            RecipeTypes.SMELTING,
            120,
            1,
            PackMenu.PLAYER,
            36
        );
    }

    @Override
    public void registerRecipeCatalysts(final IRecipeCatalystRegistration registration) {
        // Crafting gets two catalysts, PACK and CRAFTING, while smelting and brewing get one each.
        // Every supplier is resolved with get() when JEI runs this method.
        registration.addRecipeCatalysts(
            RecipeTypes.CRAFTING,
            AdventurersPack.PACK.get(),
            AdventurersPack.CRAFTING.get()
        );
        registration.addRecipeCatalysts(RecipeTypes.SMELTING, AdventurersPack.FURNACE.get());
        registration.addRecipeCatalysts(RecipeTypes.BREWING, AdventurersPack.ALEMBIC.get());
    }
}
