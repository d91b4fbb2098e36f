/*
 * Client screen for the backpack menu: it builds buttons and text boxes whose presses send
 * numbered commands to the server, copies mirrored server state into the menu data, and draws the
 * panel, labels, slot overlays and tooltips. The whole panel is laid out in fixed units 560 wide
 * and drawn scaled down by uiScale. m_7856_ rebuilds every widget and then calls sync. Each tick,
 * pull copies the mirrored tag into the menu data and sync then updates every widget's flags and
 * labels from it. Every mouse handler divides incoming coordinates by uiScale, and the public
 * getters convert panel bounds back to window coordinates for other code.
 */
package com.evleno.adventurerspack.client;

import com.evleno.adventurerspack.AdventurersPack;
import com.evleno.adventurerspack.ClientMirror;
import com.evleno.adventurerspack.Network;
import com.evleno.adventurerspack.PackClientConfig;
import com.evleno.adventurerspack.PackData;
import com.evleno.adventurerspack.PackMenu;
import com.evleno.adventurerspack.PouchInventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.items.SlotItemHandler;
import net.minecraftforge.registries.ForgeRegistries;

public class PackScreen extends AbstractContainerScreen<PackMenu> {
    private EditBox search, rename;
    /**
     * tabs holds the four compartment buttons. stations holds eight station buttons whose indexes
     * match STATIONS, ACTIONS and stationTip.
     */
    private final SoftButton[] tabs = new SoftButton[PackData.TABS], stations = new SoftButton[8];
    /**
     * Widgets in this list are shown only while currentStation is 7. It is cleared at the start of
     * m_7856_ so that a rebuild after a resize does not keep old widgets.
     */
    private final List<AbstractWidget> controls = new ArrayList<>();
    private SoftButton camp, nav, pouches, tankButton, xpButton, batteryButton, tankOne, tankTwo;
    private final List<AbstractWidget> tankControls = new ArrayList<>(), xpControls = new ArrayList<>(),
            campControls = new ArrayList<>(), pouchControls = new ArrayList<>();
    /**
     * Set true only by the Compass button and false by every other station button. While true,
     * currentStation returns 10 whatever the addon value is.
     */
    private boolean navigation;
    private SoftButton inventoryMode, pouchFilter, preset, pickup, voiding, building, routing, color, rule, use, next, pour;
    /**
     * Everything is drawn multiplied by this factor, and mouse positions are divided by it. It
     * stays 1.0 until m_7856_ first computes it.
     */
    private float uiScale = 1.0F;
    /**
     * Index of the compartment whose name was last loaded into rename. It starts at -1, so the
     * first sync always loads a name and saveName sends nothing before that.
     */
    private int renamedTab = -1;

    /**
     * Label for each station button. Index 0 is shown as "Upgrades" instead of "Pack".
     */
    private static final String[] STATIONS = {"Pack", "Craft", "Smelt", "Quiver", "Potions", "Brew", "Ender", "Controls"};
    /**
     * Command id sent by station button i. For example, the Smelt button (index 2) sends 79.
     */
    private static final int[] ACTIONS = {72, 40, 79, 73, 74, 75, 80, 81};
    /**
     * Colors are ARGB ints with the alpha in the top byte.
     */
    private static final int INK = 0xFFFFF4DE, MUTED = 0xFFDFD4C2, TEAL = 0xFF56FAD8, GOLD = 0xFFFFD770;
    private static final int CARD_BG = 0x880E1418, CARD_BORDER = 0xFF7D6846, CARD_ACCENT = 0x55EAC476;
    private static final int PILL_BG = 0xDD090D10;

    public PackScreen(PackMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The panel is always 560 units wide. Its height comes from the menu and is read again in
        // m_7856_.
        f_97726_ = PackMenu.PACK_W;
        f_97727_ = menu.panelHeight();
        f_97731_ = -100;
        f_97729_ = -100;
    }

    /**
     * Sends nothing unless f_96541_ and its f_91072_ are both non-null. Otherwise it sends command
     * type 3 with the id and the menu's f_38840_ as text.
     */
    private void action(int id) {
        if (f_96541_ != null && f_96541_.f_91072_ != null)
            Network.CHANNEL.sendToServer(new Network.Command(3, id, Integer.toString(f_97732_.f_38840_)));
    }

    private void pull() {
        // The mirrored tag is applied only when it was recorded for this same container id, so a
        // tag left over from another menu is ignored.
        if (ClientMirror.tag != null && ClientMirror.containerId == f_97732_.f_38840_) f_97732_.data.readDisplay(ClientMirror.tag);
    }

    /**
     * x and y are offsets from the panel origin f_97735_/f_97736_ and the height is always 18. The
     * widget is registered through m_142416_, and its tooltip text is drawn later by m_88315_.
     */
    private SoftButton button(String name, int x, int y, int w, Button.OnPress press, String tip) {
        SoftButton b = m_142416_(new SoftButton(f_97735_ + x, f_97736_ + y, w, 18, Component.m_237113_(name), press));
        b.packTooltip = tip;
        return b;
    }

    /**
     * Control-column button: fixed at x 384 and 158 wide. It is added to controls, so sync shows
     * it only on station 7.
     */
    private SoftButton control(String name, int y, Button.OnPress press, String tip) {
        SoftButton b = button(name, 384, y, 158, press, tip);
        controls.add(b);
        return b;
    }

    @Override
    protected void m_7856_() {
        // The screen is laid out in unscaled units and drawn scaled down by uiScale.
        int realW = f_96541_.m_91268_().m_85445_(), realH = f_96541_.m_91268_().m_85446_();
        // The smaller of the width and height fits is capped at 0.72 and then given a 10% margin.
        // Example: a 427 by 240 area with a panel height of 400 gives 415/560 = 0.741 and 228/400
        // = 0.57. The minimum is 0.57, so uiScale is 0.9 × 0.57 ≈ 0.513.
        uiScale = 0.90F * Math.min(0.72F, Math.min((realW - 12) / (float) PackMenu.PACK_W, (realH - 12) / (float) f_97732_.panelHeight()));
        // A very small window can make the fit zero or negative (below 12 units). The floor keeps
        // later divisions by uiScale finite and positive.
        uiScale = Math.max(0.01F, uiScale);
        f_97727_ = f_97732_.panelHeight();
        // The screen's size fields are set to the window size in unscaled units before super runs,
        // so the panel origin the superclass computes centres the panel inside that enlarged area.
        f_96543_ = (int) (realW / uiScale);
        f_96544_ = (int) (realH / uiScale);
        super.m_7856_();
        // Fresh data is pulled before building, because tab names and other labels below are read
        // from it.
        pull();
        // m_7856_ can run more than once (for example on resize), so these per-station lists are
        // emptied before they are filled again.
        controls.clear();
        campControls.clear();
        pouchControls.clear();
        tankControls.clear();
        xpControls.clear();
        search = new EditBox(f_96547_, f_97735_ + 16, f_97736_ + 34, 160, 16, Component.m_237113_("Search storage"));
        search.m_94199_(50);
        search.m_257771_(Component.m_237113_("Search storage..."));
        search.m_94182_(false);
        search.m_94202_(0xFFFFFFFF);
        m_142416_(search);
        // Tab i sits at x 14 + 41i and sends command id i, so the four tabs use ids 0 to 3.
        for (int i = 0; i < PackData.TABS; i++) {
            int t = i;
            tabs[i] = button(f_97732_.data.tabNames[i], PackMenu.TAB_X + i * 41, PackMenu.TAB_Y, 40, b -> action(t), "Open this compartment. Change its name, route and color under Controls.");
        }
        // This button is created only when the curios mod is loaded, so it is never added to any
        // list that sync touches.
        if (ModList.get().isLoaded("curios"))
            button("C", 238, 52, 18, b -> CuriosScreenBridge.open(), "Open the standard Curios equipment slots.");
        for (int i = 0; i < 8; i++) {
            int n = i, x, y, w;
            // Stations 0 and 7 form a wide top row at x 380 and 464. The other six form a
            // three-column grid from y 72: i = 4 gives column (3 % 3) = 0 and row 3 / 3 = 1, which
            // is x 380, y 94.
            if (i == 0 || i == 7) {
                x = 380 + (i == 7 ? 84 : 0);
                y = 50;
                w = 82;
            } else {
                x = 380 + ((i - 1) % 3) * 56;
                y = 72 + ((i - 1) / 3) * 22;
                w = 54;
            }
            // Every station button except the compass clears navigation first, so currentStation
            // falls back to the addon the server reports.
            stations[i] = button(i == 0 ? "Upgrades" : STATIONS[i], x, y, w, b -> {
                navigation = false;
                action(ACTIONS[n]);
            }, stationTip(i));
        }
        pouches = button("Pouches", 380, 116, 54, b -> {
            navigation = false;
            action(90);
        }, "Four dedicated filtered pouches. Contents stay in each pouch.");
        camp = button("Camp", 436, 116, 54, b -> {
            navigation = false;
            action(94);
        }, "Set up or fold your Camp Kit; supplies stay packed.");
        nav = button("Compass", 492, 116, 54, b -> {
            navigation = true;
            action(95);
        }, "Built-in compass. No compass item required.");
        String[] pouchTips = {"Forager pouch: seeds, plants and crops. Contents stay in the pouch.",
                "Gem pouch: gems, ingots, nuggets and raw minerals.",
                "Provision pouch: food. The first slot is preferred for automatic meals.",
                "Cartographer pouch: maps, compasses, paper and books."};
        // Pouch button k sends 90 + k. The Pouches button also sends 90, the same id as the first
        // pouch.
        for (int i = 0; i < 4; i++) {
            int k = i;
            pouchControls.add(button(new String[]{"Seeds", "Gem", "Food", "Maps"}[i], 382 + i * 40, 164, 38, b -> action(90 + k), pouchTips[i]));
        }
        // The label text is only a starting value. sync rewrites it from the selected pouch's
        // filter mode.
        pouchFilter = button("Filter: OFF", 384, 264, 158, b -> action(5220),
                "Cycle Off, Whitelist and Blacklist. Filters narrow the pouch's accepted item types.");
        pouchControls.add(pouchFilter);
        campControls.add(button("Set Up", 384, 206, 76, b -> action(3000),
                "Unfold on level ground ahead. Needs a Camp Kit."));
        campControls.add(button("Pack Up", 466, 206, 76, b -> action(3001),
                "Fold nearby camp, preserving stored items, fuel and cooking progress."));
        campControls.add(button("Supplies", 384, 230, 158, b -> action(3002),
                "Open your deployed supply barrel."));
        campControls.add(button("Cooking", 384, 254, 158, b -> action(3003),
                "Open your deployed camp furnace."));
        preset = control("Preset", 152, b -> action(14), "Cycle Travel, Mining, Building and Combat presets.");
        pickup = control("Auto pickup", 174, b -> action(10),
                "Requires Pickup Rune. Matching bulk slots fill first, then a compartment.");
        voiding = control("Void overflow", 196, b -> action(11),
                "Requires Void Sigil. Deletes only overflow for full, matching, unprotected bulk slots.");
        building = control("Build mode", 218, b -> action(12),
                "Requires Builder's Belt. Hold the pack to place the selected bulk block. Ctrl-click bulk to select.");
        routing = control("Smart routing", 240, b -> action(13),
                "Routes pickups by the rules assigned to your compartments.");
        // Only the client config is toggled here and no command is sent. Turning the option on
        // also opens the vanilla screen at once.
        inventoryMode = control("Vanilla inventory: OFF", 308, b -> {
            boolean vanilla = !PackClientConfig.VANILLA_INVENTORY.get();
            PackClientConfig.setVanilla(vanilla);
            if (vanilla) ClientEvents.openVanilla(f_96541_);
        }, "Choose which inventory opens with your inventory key. Vanilla inventory has a Pack inventory button to switch back.");
        // Compartment names are limited to 12 characters. The text is loaded by sync and sent by
        // saveName.
        rename = new EditBox(f_96547_, f_97735_ + 384, f_97736_ + 264, 104, 14, Component.m_237113_("Compartment name"));
        rename.m_94199_(12);
        rename.m_94202_(INK);
        m_142416_(rename);
        controls.add(rename);
        controls.add(button("Save", 492, 262, 50, b -> saveName(), "Save this compartment's name."));
        // The color and rule ids are offset by the current tab. For example, tab 2 sends 62 and
        // 66. Each range covers four ids, so the two ranges never overlap.
        color = button("Color", 384, 284, 76, b -> action(60 + f_97732_.data.tab),
                "Cycle this compartment's accent color.");
        controls.add(color);
        rule = button("Rule", 466, 284, 76, b -> action(64 + f_97732_.data.tab),
                "Cycle this compartment's routing rule.");
        controls.add(rule);
        // use, next and pour share the area around y 260 with other station controls. sync makes
        // only one station's set visible at a time.
        use = button("Use potion", 384, 264, 100, b -> action(76),
                "Drink or throw the selected vial. U also works with the pack closed.");
        next = button("Next", 488, 264, 54, b -> action(77), "Select the next vial.");
        pour = button("Pour into vials", 384, 260, 158, b -> action(78),
                "Transfer finished potions into installed potion storage.");
        batteryButton = button("Battery", 384, 30, 70, b -> {
            navigation = false;
            action(5012);
        }, "Requires Forge Battery. Stores 1,000,000 FE. The In slot drains an item into the battery. The Out slot charges an item. Pipes can move energy while the pack is docked.");
        tankButton = button("Tank", 458, 30, 42, b -> {
            navigation = false;
            action(5000);
        }, "Requires Fluid Tank. Two tanks, 128 buckets each. A different fluid goes in the other tank.");
        xpButton = button("XP", 504, 30, 40, b -> {
            navigation = false;
            action(5001);
        }, "Requires Experience Bank storage addon. Holds 200,000 points.");
        // tankOne and tankTwo pick the selected tank. sync lights the one matching data.tankIndex.
        tankOne = button("Tank 1", 384, 232, 76, b -> action(5010),
                "Fill and empty the first tank. It keeps its own fluid.");
        tankTwo = button("Tank 2", 466, 232, 76, b -> action(5011),
                "Fill and empty the second tank. It can hold a different fluid.");
        tankControls.add(tankOne);
        tankControls.add(tankTwo);
        tankControls.add(button("Fill tank", 384, 260, 76, b -> action(5002),
                "Empty one bucket or modded tank into the selected tank. A different fluid is refused."));
        tankControls.add(button("Fill container", 466, 260, 76, b -> action(5003),
                "Fill one bucket or modded tank from the selected tank."));
        xpControls.add(button("Store 100", 384, 230, 76, b -> action(5004), "Deposit up to 100 experience points."));
        xpControls.add(button("Take 100", 466, 230, 76, b -> action(5005), "Withdraw up to 100 experience points."));
        xpControls.add(button("Store all", 384, 254, 76, b -> action(5006), "Deposit experience, up to the bank limit."));
        xpControls.add(button("Take all", 466, 254, 76, b -> action(5007), "Withdraw all stored experience."));
        button("Vanilla inventory", 428, 6, 122, b -> ClientEvents.openVanilla(f_96541_),
                "Open Minecraft's regular inventory and other mods' inventory integrations.");
        // sync runs once here so visibility and labels are right before the first frame or tick.
        sync();
    }

    private String stationTip(int n) {
        return switch (n) {
            case 0 -> "Five attachment sockets, five rune sockets, and six addon sockets. Every pack opens all of them.";
            case 1 -> "Requires Artisan's Crafting Kit.";
            case 2 -> "Requires Ember Core; normal furnace recipes and fuel.";
            case 3 -> "Requires Quiver; stores arrows and fireworks.";
            case 4 -> "Requires Philter; pour potions in, or right-click with an empty cursor to retrieve using a bottle.";
            case 5 -> "Requires Alembic; bottles, ingredient and blaze powder.";
            case 6 -> "Requires Ender Chest attachment; opens your personal ender storage.";
            default -> "Pickup, routing, building, protection and compartment customization.";
        };
    }

    /**
     * Maps the menu state to a station index, where 0 to 7 match the station buttons and 8 to 13
     * are extra views. Checks run in order: navigation beats everything, then addons 14, 15 and 16
     * (tank, XP, battery), pouches 8 to 11, camp 12, and then the crafting flag. Only after that
     * are addon codes mapped. The mapping is not one-to-one: addon 5 gives station 2, while addons
     * 2, 3 and 4 give 3, 4 and 5.
     */
    private int currentStation() {
        if (navigation) return 10;
        if (f_97732_.data.addon == 14) return 11;
        if (f_97732_.data.addon == 15) return 12;
        if (f_97732_.data.addon == 16) return 13;
        if (f_97732_.data.addon >= 8 && f_97732_.data.addon <= 11) return 8;
        if (f_97732_.data.addon == 12) return 9;
        if (f_97732_.craftingOpen) return 1;
        return switch (f_97732_.data.addon) {
            case 2 -> 3;
            case 3 -> 4;
            case 4 -> 5;
            case 5 -> 2;
            case 6 -> 6;
            case 7 -> 7;
            default -> 0;
        };
    }

    /**
     * Recomputes every widget's f_93624_ and f_93623_ flags, lit state and label from the current
     * data. It runs after every pull, so the screen follows server changes without being rebuilt.
     */
    private void sync() {
        int current = currentStation();
        // Almost every control below needs the owner stack to be non-empty (its m_41619_ returns
        // false).
        boolean packed = !f_97732_.data.owner.m_41619_();
        for (AbstractWidget w : tankControls) w.f_93624_ = packed && current == 11;
        for (AbstractWidget w : xpControls) w.f_93624_ = packed && current == 12;
        // The tank, XP and battery buttons are enabled only when the matching item is installed.
        // Their control sets show only on stations 11 and 12.
        tankButton.f_93623_ = packed && f_97732_.data.has(AdventurersPack.TANK.get());
        xpButton.f_93623_ = packed && f_97732_.data.has(AdventurersPack.XP_BANK.get());
        batteryButton.f_93623_ = packed && f_97732_.data.has(AdventurersPack.BATTERY.get());
        tankButton.lit = current == 11;
        xpButton.lit = current == 12;
        batteryButton.lit = current == 13;
        tankOne.lit = f_97732_.data.tankIndex == 0;
        tankTwo.lit = f_97732_.data.tankIndex == 1;
        for (AbstractWidget w : campControls) w.f_93624_ = packed && current == 9;
        for (AbstractWidget w : pouchControls) w.f_93624_ = packed && current == 8;
        if (current == 8) {
            // Station 8 happens only for addon values 8 to 11, so addon - 8 is always a pouch
            // index from 0 to 3.
            PouchInventory pouch = f_97732_.data.pouchStorage[f_97732_.data.addon - 8];
            pouchFilter.f_93623_ = !pouch.owner().m_41619_();
            // filterMode must be 0, 1 or 2, because it indexes this three-name array directly.
            pouchFilter.m_93666_(Component.m_237113_("Filter: " + new String[]{"OFF", "WHITELIST", "BLACKLIST"}[pouch.filterMode()]));
        }
        // The compass button is always f_93624_, but like camp and pouches it is enabled only when
        // packed.
        nav.f_93624_ = true;
        camp.f_93623_ = pouches.f_93623_ = nav.f_93623_ = packed;
        camp.lit = packed && current == 9;
        pouches.lit = packed && current == 8;
        nav.lit = packed && current == 10;
        for (int i = 0; i < PackData.TABS; i++) tabs[i].f_93623_ = packed;
        for (int i = 0; i < 8; i++) {
            stations[i].lit = packed && i == current;
            // Stations 0 and 7 are always enabled once packed. The others also need their item
            // installed.
            stations[i].f_93623_ = packed && switch (i) {
                case 1 -> f_97732_.data.has(AdventurersPack.CRAFTING.get());
                case 2 -> f_97732_.data.has(AdventurersPack.FURNACE.get());
                case 3 -> f_97732_.data.has(AdventurersPack.QUIVER.get());
                case 4 -> f_97732_.data.has(AdventurersPack.PHILTER.get());
                case 5 -> f_97732_.data.has(AdventurersPack.ALEMBIC.get());
                case 6 -> f_97732_.data.has(AdventurersPack.ENDER.get());
                default -> true;
            };
        }
        for (int i = 0; i < PackData.TABS; i++) {
            // Tab labels are cut to 34 units of text width so they fit the 40-wide buttons.
            tabs[i].m_93666_(Component.m_237113_(f_96547_.m_92834_(f_97732_.data.tabNames[i], 34)));
            tabs[i].lit = packed && f_97732_.data.tab == i;
        }
        for (AbstractWidget w : controls) w.f_93624_ = packed && current == 7;
        // Leaving the Controls station takes focus from rename, so m_7933_ stops sending keys to a
        // hidden box.
        if (current != 7) rename.m_93692_(false);
        // The name is copied in only when the tab changes. Without this check, each tick's sync
        // would overwrite what the player is typing.
        if (renamedTab != f_97732_.data.tab) {
            renamedTab = f_97732_.data.tab;
            rename.m_94144_(f_97732_.data.tabNames[renamedTab]);
        }
        preset.m_93666_(Component.m_237113_("Preset: " + PackData.PRESET_NAMES[f_97732_.data.preset]));
        state(inventoryMode, "Vanilla inventory", PackClientConfig.VANILLA_INVENTORY.get());
        state(pickup, "Auto pickup", f_97732_.data.pickup);
        state(voiding, "Void overflow", f_97732_.data.voiding);
        state(building, "Build mode", f_97732_.data.building);
        state(routing, "Smart routing", f_97732_.data.routing);
        // These three are enabled by installed items only and ignore packed. They are shown only
        // on station 7 anyway.
        pickup.f_93623_ = f_97732_.data.has(AdventurersPack.PICKUP.get());
        voiding.f_93623_ = f_97732_.data.has(AdventurersPack.VOID.get());
        building.f_93623_ = f_97732_.data.has(AdventurersPack.BUILDER.get());
        rule.m_93666_(Component.m_237113_(f_96547_.m_92834_("Rule: " +
                PackData.routeName(f_97732_.data.routeOf(f_97732_.data.tab)), 72)));
        // The vial buttons appear on station 4. The pour button appears on station 5 and only when
        // a philter is installed.
        use.f_93624_ = next.f_93624_ = packed && current == 4;
        pour.f_93624_ = packed && current == 5 && f_97732_.data.has(AdventurersPack.PHILTER.get());
    }

    private void state(SoftButton b, String text, boolean on) {
        // The lit state and the ON/OFF suffix both follow the same flag. For example, true gives
        // "Auto pickup: ON".
        b.lit = on;
        b.m_93666_(Component.m_237113_(text + ": " + (on ? "ON" : "OFF")));
    }

    private void saveName() {
        // Sends command type 1 with the tab index and the box text. Nothing is sent while
        // renamedTab is still -1.
        if (renamedTab >= 0) Network.CHANNEL.sendToServer(new Network.Command(1, renamedTab, rename.m_94155_()));
    }

    @Override
    protected void m_181908_() {
        // Runs every tick: pull refreshes the data first, so sync reads this tick's state.
        super.m_181908_();
        pull();
        sync();
    }

    private void card(GuiGraphics g, int x, int y, int w, int h) {
        // A filled rectangle, then an outline, then a one-unit accent line just inside the top
        // edge.
        g.m_280509_(x, y, x + w, y + h, CARD_BG);
        g.m_280637_(x, y, w, h, CARD_BORDER);
        g.m_280509_(x + 1, y + 1, x + w - 1, y + 2, CARD_ACCENT);
    }

    // The background is drawn unscaled in m_88315_ instead.
    @Override
    public void m_280273_(GuiGraphics g) {}

    @Override
    protected void m_7286_(GuiGraphics g, float partial, int mx, int my) {
        // The outer card covers the full 560-wide panel, with a darker header band 26 units tall.
        card(g, f_97735_, f_97736_, PackMenu.PACK_W, f_97727_);
        g.m_280509_(f_97735_ + 1, f_97736_ + 1, f_97735_ + 559, f_97736_ + 27, 0x44201A14);

        // The card heights depend on inventoryY, so they grow and shrink with the menu's layout.
        card(g, f_97735_ + 10, f_97736_ + 30, 174, f_97732_.inventoryY() - 54);
        g.m_280509_(f_97735_ + 14, f_97736_ + 32, f_97735_ + 178, f_97736_ + 50, PILL_BG);
        g.m_280637_(f_97735_ + 14, f_97736_ + 32, 164, 18, 0xFF665A45);
        card(g, f_97735_ + 190, f_97736_ + 30, 180, f_97732_.inventoryY() - 54);
        card(g, f_97735_ + 158, f_97736_ + f_97732_.inventoryY() - 20, 244, 128);
        int pedX = f_97735_ + 236, pedY = f_97736_ + 50, pedW = 88, pedH = 156;
        g.m_280509_(pedX, pedY, pedX + pedW, pedY + pedH, 0x55080C0E);
        g.m_280637_(pedX, pedY, pedW, pedH, 0x668F764E);
        g.m_280509_(pedX + 1, pedY + pedH - 12, pedX + pedW - 1, pedY + pedH - 1, 0x33201A14);
        g.m_280509_(pedX + 8, pedY + pedH - 3, pedX + pedW - 8, pedY + pedH - 2, 0x667D6846);
        card(g, f_97735_ + 376, f_97736_ + 30, 174, f_97732_.inventoryY() - 54);

        card(g, f_97735_ + PackMenu.SIDE_X, f_97736_ + PackMenu.SIDE_Y, PackMenu.SIDE_W, PackMenu.SIDE_H);
        // WorkstationPanels is drawn under a pose translated to the panel origin, so it works in
        // panel-relative coordinates. The pop afterwards restores the stack.
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(f_97735_, f_97736_, 0);
        WorkstationPanels.draw(g, f_96547_, f_97732_, currentStation());
        g.m_280168_().m_85849_();

        for (Slot s : f_97732_.f_38839_) {
            if (!s.m_6659_()) continue;
            // Player inventory slots get 22-unit frames and all other slots 16. This matches the
            // sizes used for hover, search dimming and hit tests.
            int x = f_97735_ + s.f_40220_, y = f_97736_ + s.f_40221_, size = isPlayerInventory(s) ? 22 : 16;
            g.m_280509_(x - 1, y - 1, x + size + 1, y + size + 1, 0x55080C0E);
            g.m_280637_(x - 1, y - 1, size + 2, size + 2, 0xFF536264);
        }
        if (!f_97732_.data.owner.m_41619_()) {
            // floorMod keeps the bulk index from 0 to 17 even when selected is negative or too
            // large. For example, -1 becomes 17.
            Slot bulk = f_97732_.f_38839_.get(f_97732_.bulkSlot(
                    Math.floorMod(f_97732_.data.selected, 18)));
            if (bulk.m_6659_()) g.m_280637_(f_97735_ + bulk.f_40220_ - 2,
                    f_97736_ + bulk.f_40221_ - 2, 20, 20, TEAL);
        }

        // On the upgrade station, module sockets that are not open are shaded and marked with an
        // x. The next loop does the same for closed section slots.
        if (currentStation() == 0) for (Slot s : f_97732_.f_38839_) {
            if (s instanceof SlotItemHandler h && h.getItemHandler() == f_97732_.data.items &&
                    PackData.moduleSlot(h.getSlotIndex()) && s.m_6659_() &&
                    !f_97732_.data.socketOpen(h.getSlotIndex())) {
                g.m_280509_(f_97735_ + s.f_40220_, f_97736_ + s.f_40221_, f_97735_ + s.f_40220_ + 16, f_97736_ + s.f_40221_ + 16, 0x6616191A);
                g.m_280056_(f_96547_, "x", f_97735_ + s.f_40220_ + 5, f_97736_ + s.f_40221_ + 4, MUTED, true);
            }
        }
        if (currentStation() == 0) for (Slot s : f_97732_.f_38839_) {
            if (s instanceof SlotItemHandler h && h.getItemHandler() == f_97732_.data.sections &&
                    s.m_6659_() && !f_97732_.data.sectionOpen(h.getSlotIndex())) {
                g.m_280509_(f_97735_ + s.f_40220_, f_97736_ + s.f_40221_, f_97735_ + s.f_40220_ + 16, f_97736_ + s.f_40221_ + 16, 0x6616191A);
                g.m_280056_(f_96547_, "x", f_97735_ + s.f_40220_ + 5, f_97736_ + s.f_40221_ + 4, MUTED, true);
            }
        }

        if (currentStation() == 4) {
            // The selected vial maps to slot 201, 202 or 203. floorMod wraps any index into that
            // range.
            Slot vial = f_97732_.f_38839_.get(PackMenu.PHILTER + Math.floorMod(f_97732_.data.vialIndex, 3));
            g.m_280637_(f_97735_ + vial.f_40220_ - 2, f_97736_ + vial.f_40221_ - 2, 20, 20, TEAL);
        }
        // The player model is drawn only when the client player exists. Its facing offsets are
        // measured from the mouse position.
        if (f_96541_.f_91074_ != null)
            InventoryScreen.m_274545_(g, f_97735_ + 280,
                    f_97736_ + 198, 70, f_97735_ + 280 - mx, f_97736_ + 120 - my, f_96541_.f_91074_);
    }

    private void label(GuiGraphics g, String text, int x, int y, int color) {
        // The pill is 3 units wider than the text on each side and 12 tall, starting 2 above the
        // baseline position.
        int tw = f_96547_.m_92895_(text);
        g.m_280509_(x - 3, y - 2, x + tw + 3, y + 10, PILL_BG);
        g.m_280637_(x - 3, y - 2, tw + 6, 12, 0x66594C37);
        g.m_280056_(f_96547_, text, x, y, color, true);
    }

    private static String fluidLine(FluidTank tank) {
        // Returns "Empty", or the fluid's display name followed by the amount, such as a name plus
        // " 1000".
        return tank.isEmpty() ? "Empty" : tank.getFluid().getDisplayName().getString() +
                " " + tank.getFluidAmount();
    }

    private void tiny(GuiGraphics g, String text, int x, int y, int maxWidth) {
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(x, y, 0);
        // Text is drawn at 0.8 scale, so the width limit is divided by 0.8 before truncating. A
        // limit of 158 becomes 197 font units, which takes up 158 on screen.
        g.m_280168_().m_85841_(0.8F, 0.8F, 1.0F);
        int maxW = (int) (maxWidth / 0.8F);
        String substr = f_96547_.m_92834_(text, maxW);
        int tw = f_96547_.m_92895_(substr);
        g.m_280509_(-2, -1, tw + 2, 9, 0x99090C0E);
        g.m_280056_(f_96547_, substr, 0, 0, MUTED, true);
        g.m_280168_().m_85849_();
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mx, int my) {
        // Coordinates here are panel-relative: slot positions are used without adding the origin,
        // unlike in m_7286_. The hover box is drawn at depth 300 so it sits over item icons.
        if (f_97734_ != null && f_97734_.m_6659_()) {
            int size = isPlayerInventory(f_97734_) ? 22 : 16;
            g.m_285795_(RenderType.m_285907_(), f_97734_.f_40220_, f_97734_.f_40221_,
                    f_97734_.f_40220_ + size, f_97734_.f_40221_ + size, 300, 0x40FFFFFF);
        }
        // Installed upgrade items that PackData reports as disabled are darkened and marked OFF.
        for (Slot slot : f_97732_.f_38839_)
            if (slot.m_6659_() && slot.m_6657_() &&
                    slot.m_7993_().m_41720_() instanceof AdventurersPack.UpgradeItem &&
                    !PackData.upgradeEnabled(slot.m_7993_())) {
                g.m_280509_(slot.f_40220_, slot.f_40221_, slot.f_40220_ + 16, slot.f_40221_ + 16, 0x88000000);
                g.m_280056_(f_96547_, "OFF", slot.f_40220_, slot.f_40221_ + 9, 0xFFFF7777, true);
            }

        label(g, "ADVENTURE'S BACKPACK", 18, 10, INK);
        label(g, tierName() + "  /  " + PackData.PRESET_NAMES[f_97732_.data.preset], 240, 10, TEAL);
        boolean packed = !f_97732_.data.owner.m_41619_();
        if (packed) {
            // The color strip under each tab ORs in 0xFF000000, so the stored RGB always draws
            // fully opaque.
            for (int t = 0; t < PackData.TABS; t++)
                g.m_280509_(14 + t * 41, 73, 54 + t * 41,
                        75, 0xFF000000 | f_97732_.data.colorRgb(t));
            // The bulk header moves 18 down for each tier. For example, tier 2 places it at y 174.
            label(g, "BULK STORAGE", 18, 138 + f_97732_.data.tier * 18, MUTED);
        } else {
            label(g, "NO BACKPACK", 18, 84, INK);
            tiny(g, "Equip one in the Pack socket.", 18, 104, 156);
            tiny(g, "Compartments and bulk storage open with it.", 18, 118, 156);
        }
        label(g, "EQUIPMENT", 208, 36, MUTED);
        tiny(g, "Pack", 338, 66, 28);
        tiny(g, "Off", 338, 98, 24);
        if (packed) {
            tiny(g, "Kit", 338, 130, 24);
            label(g, "TOOL KIT", 208, 210, INK);
            tiny(g, "Tap " + ClientSetup.TOOL.m_90863_().getString() +
                    ": select / stow", 208, 244, 88);
            tiny(g, "Hold " + ClientSetup.TOOL.m_90863_().getString() +
                    ": wheel", 300, 244, 64);
        }
        label(g, "YOUR INVENTORY", 168, f_97732_.inventoryY() - 15, MUTED);

        int station = currentStation();
        if (!packed) {
            label(g, "NEEDS A PACK", 384, 148, INK);
            tiny(g, "Workstations, pouches, camp and the compass need a backpack.", 384, 168, 158);
        } else {
            // Station headings for stations 0 to 6 and 11 to 13 are drawn 24 units lower. The
            // pouch, camp and compass views after the pop are not shifted.
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(0, 24, 0);
            if (station == 0) {
                label(g, "PACK UPGRADES", 384, 124, INK);
                tiny(g, "Shift-click upgrades to install", 384, 262, 158);
                label(g, "Attachments", 384, 142, MUTED);
                label(g, "Runes", 384, 180, MUTED);
                label(g, "Storage addons", 384, 222, MUTED);
                tiny(g, "5 attachments  \u00B7  5 runes  \u00B7  6 addons", 384, 278, 158);
            } else if (station == 1) {
                label(g, "CRAFTING", 384, 124, INK);
                label(g, ">", 466, 178, TEAL);
                tiny(g, "Ingredients return when closed.", 384, 228, 158);
            } else if (station == 2) {
                label(g, "PORTABLE FURNACE", 384, 124, INK);
                tiny(g, "Input", 418, 146, 40);
                tiny(g, "Output", 492, 146, 45);
                tiny(g, "Fuel", 418, 234, 35);
                tiny(g, "Smelting XP: " + (int) f_97732_.data.storedXp, 384, 266, 158);
            } else if (station == 3) {
                label(g, "QUIVER", 384, 124, INK);
                tiny(g, "Arrows and fireworks", 384, 140, 158);
                tiny(g, "Used automatically by your bow", 384, 232, 158);
            } else if (station == 4) {
                label(g, "POTION STORAGE", 384, 124, INK);
                tiny(g, "Select a vial, then drink or throw", 384, 142, 158);
                tiny(g, "1", 416, 201, 20);
                tiny(g, "2", 460, 201, 20);
                tiny(g, "3", 504, 201, 20);
                tiny(g, "Right-click a vial with an empty cursor", 384, 264, 158);
                tiny(g, "and a bottle in inventory to retrieve.", 384, 276, 158);
            } else if (station == 5) {
                label(g, "BREWING STAND", 384, 124, INK);
                tiny(g, "Fuel", 390, 140, 36);
                tiny(g, "Ingredient", 446, 140, 75);
                tiny(g, "Blaze charges: " + f_97732_.data.brewFuel, 384, 266, 158);
            } else if (station == 11) {
                label(g, "FLUID TANKS", 384, 124, INK);
                tiny(g, f_97732_.data.tank.isEmpty() ? "Empty" :
                        f_97732_.data.tank.getFluid().getDisplayName().getString(), 384, 140, 74);
                tiny(g, f_97732_.data.tankTwo.isEmpty() ? "Empty" :
                        f_97732_.data.tankTwo.getFluid().getDisplayName().getString(), 468, 140, 74);
            } else if (station == 13) {
                label(g, "FORGE BATTERY", 384, 124, INK);
                // The energy reading uses grouped digits in ROOT locale, such as "250,000 /
                // 1,000,000 FE".
                tiny(g, String.format(java.util.Locale.ROOT, "%,d / %,d FE",
                        f_97732_.data.energy, PackData.ENERGY_CAPACITY), 392, 146, 146);
            } else if (station == 12) {
                label(g, "EXPERIENCE BANK", 384, 124, INK);
                tiny(g, f_97732_.data.xpBank + " / 200000 XP", 384, 162, 158);
                tiny(g, "Stored as points, not levels", 384, 186, 158);
            } else if (station == 6) {
                label(g, "ENDER STORAGE", 384, 124, INK);
                tiny(g, "Your personal ender chest", 384, 140, 158);
            }
            g.m_280168_().m_85849_();
            if (station == 8) {
                label(g, "SPECIALIZED POUCHES", 384, 148, INK);
                tiny(g, "Pouch contents", 384, 214, 158);
                PouchInventory pouch = f_97732_.data.pouchStorage[f_97732_.data.addon - 8];
                // The nine filter cells are drawn only when the pouch is present. Their 18-unit
                // pitch from x 381 must match pouchFilterAt.
                if (!pouch.owner().m_41619_()) for (int i = 0; i < 9; i++) {
                    int fx = 382 + i * 18;
                    g.m_280509_(fx - 1, 287, fx + 17, 305, 0xFF10191D);
                    g.m_280637_(fx - 1, 287, 18, 18, CARD_BORDER);
                    ItemStack sample = pouch.filterItem(i);
                    if (!sample.m_41619_()) g.m_280480_(sample, fx, 288);
                }
            }
            if (station == 9) {
                label(g, "FOLD-OUT CAMP", 384, 148, INK);
                tiny(g, "Install kit", 448, 168, 80);
                tiny(g, "Bedroll / lantern / stash / furnace", 384, 296, 158);
            }
            if (station == 10) Navigation.draw(g, f_96547_,
                    f_97732_.inventory.f_35978_, 384, 150);
        }

        for (int i = 0; i < 18; i++) {
            Slot s = f_97732_.f_38839_.get(f_97732_.bulkSlot(i)); int count = f_97732_.data.counts[i];
            if (count > 0) {
                // The percentage free uses long arithmetic so 100 × count cannot overflow. The
                // divisor is kept at least 1. With a capacity of 4096, a count of 4000 gives
                // 9600/4096 = 2%, and a count of 4095 gives 0.
                int remaining = (int) (100L * Math.max(0, f_97732_.data.capacity() - count) /
                        Math.max(1, f_97732_.data.capacity()));
                // A slot that is not full never shows 0%, so a count of 4095 is raised to 1%. Only
                // a slot at or over capacity reads 0%.
                if (count < f_97732_.data.capacity()) remaining = Math.max(1, remaining);
                String free = remaining + "%";
                g.m_280168_().m_85836_(); g.m_280168_().m_252880_(s.f_40220_ + 8, s.f_40221_ - 9, 200);
                g.m_280168_().m_85841_(0.55F, 0.55F, 1.0F);
                g.m_280056_(f_96547_, free, -f_96547_.m_92895_(free) / 2, 0, TEAL, true);
                g.m_280168_().m_85849_();
                // Counts from 1000 up are shortened with one decimal, so 12345 shows as "12.3k".
                String text = count >= 1000 ? String.format(java.util.Locale.ROOT, "%.1fk", count / 1000.0F) : "" + count;
                g.m_280168_().m_85836_(); g.m_280168_().m_252880_(s.f_40220_, s.f_40221_, 200);
                g.m_280168_().m_85841_(0.65F, 0.65F, 1.0F);
                int tw = f_96547_.m_92895_(text);
                g.m_280509_(-1, 15, tw + 1, 24, 0xCC000000);
                g.m_280056_(f_96547_, text, 0, 16, 0xFFFFFFFF, true);
                g.m_280168_().m_85849_();
            }
            if (f_97732_.data.protectedSlot(i)) g.m_280056_(f_96547_, "*", s.f_40220_ + 11, s.f_40221_ + 1, 0xFFFFCD66, false);
        }
        // Storage ids 0 to 107 match menu slots with the same index. The next loop maps ids 108 to
        // 251 to slots 237 to 380.
        for (int i = 0; i < PackData.STORAGE; i++) {
            Slot s = f_97732_.f_38839_.get(i);
            if (s.m_6659_() && f_97732_.data.protectedStorage(i))
                g.m_280056_(f_96547_, "*", s.f_40220_ + 10, s.f_40221_ - 1, 0xFFFFCD66, false);
        }
        for (int i = PackData.STORAGE; i < 252; i++) {
            Slot slot = f_97732_.f_38839_.get(PackMenu.EXTRA + i - PackData.STORAGE);
            if (slot.m_6659_() && f_97732_.data.protectedStorage(i))
                g.m_280056_(f_96547_, "*", slot.f_40220_ + 10, slot.f_40221_ - 1, 0xFFFFCD66, true);
        }

        // A query that is empty after trimming skips both the dimming and the tab markers.
        String query = search.m_94155_().trim().toLowerCase(Locale.ROOT);
        if (!query.isEmpty()) {
            // Only occupied slots that fail the query are dimmed. Empty slots keep their normal
            // look.
            for (Slot s : f_97732_.f_38839_) if (s.m_6659_() && s.m_6657_() && !matches(s, query))
                g.m_280509_(s.f_40220_, s.f_40221_, s.f_40220_ + (isPlayerInventory(s) ? 22 : 16), s.f_40221_ +
                        (isPlayerInventory(s) ? 22 : 16), 0xBD111617);
            for (int t = 0; t < PackData.TABS; t++) {
                int found = 0;
                for (int cell = 0; cell < f_97732_.data.pageSize(); cell++) {
                    int i = f_97732_.data.storageId(t, cell);
                    // This uses the same storage-id to slot mapping as the star loops, so every
                    // cell of tab t's page is counted.
                    if (matches(f_97732_.f_38839_.get(i < PackData.STORAGE ? i : PackMenu.EXTRA + i - PackData.STORAGE), query)) found++;
                }
                // Tabs with at least one matching cell get a teal strip, drawn one unit lower than
                // the color strip.
                if (packed && found > 0)
                    g.m_280509_(14 + t * 41, 74, 54 + t * 41, 76, TEAL);
            }
        }

        if (packed) drawSupplies(g);
    }

    /**
     * Supplies start 18 units lower per tier. For example, tier 1 gives y 238.
     */
    private int supplyOrigin() { return 220 + f_97732_.data.tier * 18; }

    private void drawSupplies(GuiGraphics g) {
        int y = supplyOrigin(), row = 0;
        for (int i = 0; i < PackData.TABS; i++) {
            Item item = f_97732_.data.projectItems[i];
            // Entries with no item or a goal of zero or less are skipped. Rows pack together, so
            // the header is drawn only before the first shown row.
            if (item == null || f_97732_.data.projectGoals[i] <= 0) continue;
            if (row == 0) label(g, "SUPPLIES", 18, y, MUTED);
            int ry = y + 16 + row * 18;
            g.m_280480_(new ItemStack(item), 18, ry);
            // The count comes from PackData.collected. A null player is passed when f_96541_ is
            // missing.
            int have = f_97732_.data.collected(item,
                    f_96541_ == null ? null : f_96541_.f_91074_);
            int goal = f_97732_.data.projectGoals[i];
            g.m_280056_(f_96547_, have + " / " + goal, 38, ry + 4,
                    have >= goal ? TEAL : INK, true);
            row++;
        }
    }

    /**
     * Hit test for the supply rows. It must skip the same entries as drawSupplies so row numbers
     * match. It works in unscaled screen coordinates, so the panel origin is added. Each row is 16
     * tall on an 18 pitch. It returns -1 when nothing is packed or no row is hit.
     */
    private int supplyAt(double x, double y) {
        if (f_97732_.data.owner.m_41619_()) return -1;
        int row = 0, top = f_97736_ + supplyOrigin() + 16;
        for (int i = 0; i < PackData.TABS; i++) {
            if (f_97732_.data.projectItems[i] == null || f_97732_.data.projectGoals[i] <= 0) continue;
            int ry = top + row * 18;
            if (x >= f_97735_ + 14 && x < f_97735_ + 168 && y >= ry && y < ry + 16) return i;
            row++;
        }
        return -1;
    }

    private int pouchFilterAt(double x, double y) {
        // Returns -1 unless the pouch view is open and its pouch is present.
        if (currentStation() != 8 || f_97732_.data.pouchStorage[f_97732_.data.addon - 8].owner().m_41619_())
            return -1;
        double px = x - f_97735_ - 381, py = y - f_97736_;
        // There are nine cells, each 18 wide, starting 381 units into the panel. For example, x =
        // origin + 421 gives px 40, which is cell 2.
        return px >= 0 && px < 162 && py >= 287 && py < 305 ? (int) (px / 18) : -1;
    }

    private boolean matches(Slot s, String q) {
        // Empty slots never match. Occupied ones match when their lower-cased display name
        // contains the query, which is lower-cased the same way.
        return s.m_6657_() && s.m_7993_().m_41786_().getString()
                .toLowerCase(Locale.ROOT).contains(q);
    }

    private String tierName() {
        return switch (f_97732_.data.tier) {
            case 1 -> "Explorer";
            case 2 -> "Ranger";
            case 3 -> "Runic";
            case 4 -> "Relic";
            default -> "Traveler";
        };
    }

    @Override
    public boolean m_6375_(double x, double y, int button) {
        // Coordinates are converted to unscaled units first. Every check below, and super, then
        // works in the same space as the drawing.
        x /= uiScale;
        y /= uiScale;
        int filter = pouchFilterAt(x, y);
        // Pouch filter cells take priority: the first button sends 5200 + cell and the second
        // sends 5210 + cell.
        if (filter >= 0 && (button == 0 || button == 1)) {
            action((button == 1 ? 5210 : 5200) + filter);
            return true;
        }
        if (button == 0) {
            // Clicking a supply row sends command type 2 with the item's registry key. A null key
            // sends nothing, but the click is still consumed.
            int project = supplyAt(x, y);
            if (project >= 0) {
                ResourceLocation key =
                        ForgeRegistries.ITEMS.getKey(f_97732_.data.projectItems[project]);
                if (key != null) Network.CHANNEL.sendToServer(new Network.Command(2, 0, key.toString()));
                return true;
            }
        }
        if (f_97734_ != null && f_97734_.m_6659_()) {
            int id = f_97734_.f_40219_;
            // Shortcuts on the hovered slot, checked in order. The first one that applies sends
            // its command and consumes the click. Anything left over goes to super.
            if (button == 1 && m_96639_() &&
                    f_97734_.m_7993_().m_41720_() instanceof AdventurersPack.UpgradeItem) {
                action(4000 + id); return true;
            }
            if (f_97734_.m_6657_() && m_96639_() && m_96637_()) {
                ResourceLocation key =
                        ForgeRegistries.ITEMS.getKey(f_97734_.m_7993_().m_41720_());
                if (key != null) Network.CHANNEL.sendToServer(new Network.Command(2, 0, key.toString()));
                return true;
            }
            // Slots 237 to 380 map to ids 1000 to 1143, and slots below 108 to ids 100 to 207.
            // This matches the storage-id mapping used when drawing.
            if (id >= PackMenu.EXTRA && id < PackMenu.BULK_EXTRA && m_96639_()) {
                action(1000 + id - PackMenu.EXTRA);
                return true;
            }
            if (id < PackData.STORAGE && m_96639_()) {
                action(100 + id);
                return true;
            }
            // For bulk slots, m_96639_ sends 2100 + bulk index and m_96637_ sends 2000 + bulk
            // index. A plain click goes to super.
            if (f_97732_.bulkIndex(id) >= 0) {
                if (m_96639_()) {
                    action(2100 + f_97732_.bulkIndex(id));
                    return true;
                }
                if (m_96637_()) {
                    action(2000 + f_97732_.bulkIndex(id));
                    return true;
                }
            }
        }
        return super.m_6375_(x, y, button);
    }

    @Override
    public boolean m_6348_(double x, double y, int button) {
        // Release, drag and scroll use the same conversion as clicks. Drag deltas are divided too,
        // so movement is also in unscaled units.
        return super.m_6348_(x / uiScale, y / uiScale, button);
    }

    @Override
    public boolean m_7979_(double x, double y, int button, double dx, double dy) {
        return super.m_7979_(x / uiScale, y / uiScale, button,
                dx / uiScale, dy / uiScale);
    }

    @Override
    public boolean m_6050_(double x, double y, double delta) {
        return super.m_6050_(x / uiScale, y / uiScale, delta);
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // While rename has focus, every key except 256 stays with it. 257 and 335 save the name
        // and drop focus. The result is true when the box used the key or its m_94204_ returns
        // true, so while that holds the key never reaches super.
        if (rename.m_93696_() && key != 256) {
            if (key == 257 || key == 335) {
                saveName();
                rename.m_93692_(false);
                return true;
            }
            return rename.m_7933_(key, scan, mods) || rename.m_94204_();
        }
        // The search box gets the same treatment but has no save key. Only 256 goes on to super.
        if (search.m_93696_() && key != 256)
            return search.m_7933_(key, scan, mods) || search.m_94204_();
        return super.m_7933_(key, scan, mods);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float partial) {
        int realW = f_96541_.m_91268_().m_85445_(), realH =
                f_96541_.m_91268_().m_85446_();
        // The dark gradient covers the whole real window and is drawn before scaling starts.
        g.m_280024_(0, 0, realW, realH, 0xC0101010, 0xE0101010);
        // The mouse is converted once. The same unscaled x and y feed super, the hit tests and
        // every tooltip.
        int x = (int) (mx / uiScale), y = (int) (my / uiScale);
        g.m_280168_().m_85836_(); g.m_280168_().m_85841_(uiScale, uiScale, 1.0F);
        super.m_88315_(g, x, y, partial);
        // One tooltip is chosen in order: pouch filter cell, supply row, occupied bulk slot, and
        // otherwise the default slot tooltip.
        int filter = pouchFilterAt(x, y), project = supplyAt(x, y);
        if (filter >= 0) {
            ItemStack sample = f_97732_.data.pouchStorage[f_97732_.data.addon - 8].filterItem(filter);
            g.m_280677_(f_96547_, List.of(sample.m_41619_() ?
                    Component.m_237113_("Item filter") : sample.m_41786_(),
                    Component.m_237113_("Click with an item to copy its type."),
                    Component.m_237113_("Right-click to clear. Items are not consumed.")), Optional.empty(), x, y);
        } else if (project >= 0) {
            Item item = f_97732_.data.projectItems[project];
            int have = f_97732_.data.collected(item, f_96541_.f_91074_);
            int goal = f_97732_.data.projectGoals[project];
            g.m_280677_(f_96547_, List.of(new ItemStack(item).m_41786_(),
                    Component.m_237113_(have + " / " + goal + " collected"),
                    Component.m_237113_("Click to raise the goal. The last step clears it.")), Optional.empty(), x, y);
        } else if (f_97734_ != null && f_97732_.bulkIndex(f_97734_.f_40219_) >= 0 &&
                f_97734_.m_6657_()) {
            int i = f_97732_.bulkIndex(f_97734_.f_40219_);
            // The bulk tooltip repeats the free-space maths with one decimal. For example, 1024 of
            // 4096 gives "3,072 more items fit (75.0% free)".
            g.m_280677_(f_96547_, List.of(f_97734_.m_7993_().m_41786_(),
                    Component.m_237113_(String.format(Locale.ROOT, "%,d / %,d items",
                            f_97732_.data.counts[i], f_97732_.data.capacity())),
                    Component.m_237113_(String.format(Locale.ROOT, "%,d more items fit (%.1f%% free)",
                            Math.max(0, f_97732_.data.capacity() - f_97732_.data.counts[i]),
                            100.0 * Math.max(0, f_97732_.data.capacity() - f_97732_.data.counts[i]) /
                                    Math.max(1, f_97732_.data.capacity()))),
                    Component.m_237113_("Click: take stack | Right-click: take one"),
                    Component.m_237113_("Alt: protect | Ctrl: select building block")), Optional.empty(), x, y);
        } else m_280072_(g, x, y);
        // After that, the first f_93624_ SoftButton under the mouse with a non-empty tooltip draws
        // it wrapped to 180 units. Only one is drawn.
        for (GuiEventListener child : m_6702_()) {
            if (child instanceof SoftButton b && b.f_93624_ && b.m_5953_(x, y) &&
                    !b.packTooltip.isEmpty()) {
                g.m_280245_(f_96547_, f_96547_.m_92923_(Component.m_237113_(b.packTooltip), 180), x, y);
                break;
            }
        }
        // The pop matches the scale push above. Without it, the scale would leak into whatever
        // draws after this screen.
        g.m_280168_().m_85849_();
    }

    public static boolean isPlayerInventory(Slot slot) {
        // Slots 132 to 167, a block of 36, are treated as the player inventory and use 22-unit
        // boxes everywhere in this screen.
        return slot.f_40219_ >= PackMenu.PLAYER && slot.f_40219_ < 168;
    }

    public float getUiScale() { return uiScale; }
    /**
     * These convert unscaled panel bounds to window units. For example, an origin of 100 at scale
     * 0.5 becomes 50.
     */
    public int getActualGuiLeft() { return (int) (f_97735_ * uiScale); }
    public int getActualGuiTop() { return (int) (f_97736_ * uiScale); }
    public int getActualGuiWidth() { return (int) (PackMenu.PACK_W * uiScale); }
    public int getActualGuiHeight() { return (int) (f_97727_ * uiScale); }

    public Slot getSlotAtScreen(double mx, double my) {
        // Takes window coordinates and returns the first enabled slot whose 16- or 22-unit box
        // contains the point after dividing by uiScale. It returns null when nothing is hit or
        // uiScale is not positive.
        if (uiScale <= 0) return null;
        double cx = mx / uiScale, cy = my / uiScale;
        for (Slot s : f_97732_.f_38839_) {
            if (!s.m_6659_()) continue;
            double sx = f_97735_ + s.f_40220_;
            double sy = f_97736_ + s.f_40221_;
            int size = isPlayerInventory(s) ? 22 : 16;
            if (cx >= sx && cx < sx + size && cy >= sy && cy < sy + size) return s;
        }
        return null;
    }

    public ItemStack getItemAtScreen(double mx, double my) {
        Slot s = getSlotAtScreen(mx, my);
        if (s == null) return ItemStack.f_41583_;
        int bulk = f_97732_.bulkIndex(s.f_40219_);
        // For a bulk slot with a valid index, the stored data.bulk entry wins when it is non-null
        // and non-empty. Otherwise the slot's own stack is returned, or the shared empty stack
        // when no slot is hit.
        if (bulk >= 0 && bulk < f_97732_.data.bulk.length) {
            ItemStack st = f_97732_.data.bulk[bulk];
            return (st != null && !st.m_41619_()) ? st : s.m_7993_();
        }
        return s.m_7993_();
    }
}
