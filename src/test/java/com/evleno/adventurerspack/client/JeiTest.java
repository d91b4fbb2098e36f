/*
 * Checks the JEI integration through the registrations JeiStart records. The first plugin must be
 * PackJeiPlugin. The screen handler must report PackScreen's actual bounds. The container handler
 * must find the item under a bulk slot. The crafting transfer and its catalysts must point at the
 * pack menu's grid and at the pack items. Both tests build a worn pack and open its screen through
 * ClientBase helpers, and tick so the server's replies reach the client.
 */
package com.evleno.adventurerspack.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.evleno.adventurerspack.AdventurersPack;
import com.evleno.adventurerspack.PackData;
import com.evleno.adventurerspack.PackMenu;
import com.evleno.adventurerspack.client.jei.PackJeiPlugin;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.gui.builder.IClickableIngredientFactory;
import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.gui.handlers.IGuiProperties;
import mezz.jei.api.gui.handlers.IScreenHandler;
import mezz.jei.api.registration.IRecipeTransferRegistration.Transfer;
import mezz.jei.api.runtime.IClickableIngredient;
import mezz.jei.library.JeiStart;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** The JEI plugin registers when the client starts JEI, and its handlers, recipe transfer included, read the open PackScreen. */
class JeiTest extends ClientBase {
    @Test
    @SuppressWarnings("unchecked")
    void handlersReadThePackScreen() {
        // The plugin list is read without calling JeiStart.start() in this test, so the plugin is
        // expected to be registered already when the client starts.
        assertInstanceOf(PackJeiPlugin.class, JeiStart.PLUGINS.get(0));
        PackData d = pack();
        d.deposit(0, new ItemStack(Items.f_42594_, 40));
        wear(d);
        PackScreen screen = openPack();
        // Handlers are looked up by the screen class and cast unchecked, which the method's
        // suppression covers.
        IGuiProperties props = ((IScreenHandler<PackScreen>) JeiStart.GUI_HANDLERS.screenHandlers.get(PackScreen.class)).apply(screen);
        assertEquals(screen.getActualGuiLeft(), props.getGuiLeft());
        assertEquals(screen.getActualGuiWidth(), props.getGuiXSize());
        Slot bulk = screen.m_6262_().f_38839_.get(screen.m_6262_().bulkSlot(0));
        float s = screen.getUiScale();
        // Slot positions are in GUI units and the handler takes window coordinates. So each
        // position gets the GUI origin added, moves 4 units into the slot, and is multiplied by
        // the UI scale.
        IClickableIngredient<?> under = ((IGuiContainerHandler<PackScreen>) JeiStart.GUI_HANDLERS.containerHandlers.get(PackScreen.class))
                .getClickableIngredientUnderMouse(new IClickableIngredientFactory(), screen,
                        (screen.getGuiLeft() + bulk.f_40220_ + 4) * s, (screen.getGuiTop() + bulk.f_40221_ + 4) * s).orElseThrow();
        assertTrue(((ItemStack) under.ingredient()).m_150930_(Items.f_42594_));
    }

    @Test
    void transferTargetsTheCraftingGridAndCatalysts() {
        // start() runs the plugin registration, so TRANSFERS holds the crafting entry the next
        // line looks for.
        JeiStart.start();
        Transfer crafting = JeiStart.TRANSFERS.transfers.stream().filter(t -> t.recipeType() == RecipeTypes.CRAFTING).findFirst().orElseThrow();
        assertSame(AdventurersPack.MENU.get(), crafting.menuType());
        pack(new ItemStack(AdventurersPack.CRAFTING.get()));
        PackScreen screen = openPack();
        // The grid slots only count as active once the Craft station is open and the tick has
        // brought the server's reply to the client menu.
        clickWidget(screen, "Craft");
        tick();
        PackMenu menu = screen.m_6262_();
        // Each slot in the recipe range must be active and each slot in the inventory range must
        // be a player-inventory slot, so the declared ranges match the menu layout.
        for (int i = 0; i < crafting.recipeSlotCount(); i++) assertTrue(menu.f_38839_.get(crafting.recipeSlotStart() + i).m_6659_(), "grid slot active");
        for (int i = 0; i < crafting.inventorySlotCount(); i++) assertTrue(PackScreen.isPlayerInventory(menu.f_38839_.get(crafting.inventorySlotStart() + i)));
        // Catalysts are compared as ordered lists, so the pack item must come before the crafting
        // upgrade.
        assertEquals(List.of(AdventurersPack.PACK.get(), AdventurersPack.CRAFTING.get()), JeiStart.CATALYSTS.catalysts.get(RecipeTypes.CRAFTING));
        assertEquals(List.of(AdventurersPack.FURNACE.get()), JeiStart.CATALYSTS.catalysts.get(RecipeTypes.SMELTING));
    }
}
