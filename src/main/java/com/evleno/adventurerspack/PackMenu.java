/*
 * Builds the container screen for a pack, either carried in the player's inventory at boundSlot or
 * placed in a DockEntity, and shows its PackData handlers as slots beside the player's inventory,
 * armor, a crafting grid and add-on panels. The order in which the constructor adds slots fixes
 * every slot index, and the block constants, click, shift-click and button handlers all rely on
 * those indices. data.addon and craftingOpen select which panel is shown. Each slot's activity
 * check reads them, and data slots carry them and other PackData fields to the client. On the
 * server, each change broadcast checks the add-ons, refreshes the bulk mirror slots and resends
 * the pack's display tag when it has changed. Bulk and vial clicks skip normal slot handling, and
 * menu buttons are dispatched by numeric id.
 */
package com.evleno.adventurerspack;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class PackMenu extends AbstractContainerMenu {

    /**
     * Set only when the menu is opened from a dock; stillValid then checks the dock instead of
     * boundSlot.
     */
    public DockEntity dock;
    /**
     * On the client this comes from the opening buffer; on the server it comes from the dock's
     * position.
     */
    public BlockPos dockPos;
    public final PackData data;
    /**
     * Player inventory index holding the open pack, or -1 when opened from a dock; player slots at
     * this index refuse both pickup and placement.
     */
    public final int boundSlot;
    public final Inventory inventory;
    /**
     * Display-only copies of data.bulk, refreshed from it on each server broadcast; indices 0..8
     * back the first bulk row and 9..17 the second.
     */
    public final ItemStackHandler ghosts = new ItemStackHandler(18);

    // slot block starts
    public static final int BULK = 123, PLAYER = 132, CAROUSEL = 173, CRAFT = 177, RESULT = 186, SECTIONS = 187;
    /**
     * Each value is the menu index of the first slot in a block, which equals the number of slots
     * added before it in the constructor: 108 grid, 6 tool, 6 side and 3 furnace slots give BULK =
     * 123, and 9 ghost slots later PLAYER = 132. Adding, removing or reordering slots shifts every
     * index after that point.
     */
    public static final int QUIVER = 192, PHILTER = 201, BREW = 204, ENDER = 209, EQUIP_DROP = 0;

    // layout
    public static final int PACK_W = 560;
    public static final int PACK_H = 368;
    public static final int WIDE_W = 560;
    public static final int ENDER_W = 560;
    public static final int GRID_X = 18, GRID_Y = 78;
    public static final int BULK_Y = 164;
    public static final int INV_Y = 270, HOTBAR_Y = 328;
    public static final int TAB_X = 14, TAB_Y = 54, TOOL_Y = 224, SIDE_X = 380, SIDE_Y = 142, SIDE_W = 166;
    public static final int SIDE_H = 176, CRAFT_X = 392, CRAFT_Y = 186;
    /**
     * EQUIPMENT is the worn pack slot; BULK_EXTRA is the second ghost row, placed after the 144
     * extra storage slots that start at 237 (237 + 144 = 381).
     */
    public static final int EQUIPMENT = 236, EXTRA = 237, BULK_EXTRA = 381, POUCH_SOCKETS = 390, POUCH_CONTENTS = 394;
    /**
     * CAMP_SLOT follows the 4 pouch sockets and 4 × 18 pouch content slots (394 + 72 = 466); four
     * item slots come next, so the fluid slot is 471 and the energy slots are 472 and 473.
     */
    public static final int CAMP_SLOT = 466, FLUID_SLOT = 471, ENERGY_IN = 472, ENERGY_OUT = 473;
    /**
     * ARMOR is the first of four armor slots, reached as 168 plus an equipment index, and HAND is
     * the inventory offhand slot; the pack's own offhand slots start right after, at CAROUSEL.
     */
    private static final int ARMOR = 168, HAND = 172;
    public static final int PLAYER_X = 168, PLAYER_STEP = 25;

    /**
     * Only higher tiers raise this: tier 0 gives max(362, 346) = 362, tier 1 gives 364 and tier 2
     * gives 382. Player rows are placed from this value when the menu is built.
     */
    public int inventoryY() {
        return Math.max(362, 346 + data.tier * 18);
    }

    public int extraY() {
        return inventoryY() - 270;
    }

    public int panelHeight() {
        return inventoryY() + 116;
    }

    /**
     * Maps a menu slot index to a bulk stack index, or -1: 123..131 become 0..8 and 381..389
     * become 9..17, for example 383 → 383 - 381 + 9 = 11.
     */
    public int bulkIndex(int id) {
        return id >= BULK && id < PLAYER ? id - BULK : id >= BULK_EXTRA && id < POUCH_SOCKETS ? id - BULK_EXTRA + 9 : -1;
    }

    /**
     * Inverse of bulkIndex for i in 0..17: 4 → 127 and 12 → 384. Larger values are not
     * range-checked.
     */
    public int bulkSlot(int i) {
        return i < 9 ? BULK + i : BULK_EXTRA + i - 9;
    }

    /**
     * Synced through a data slot. While it is true, the crafting slots are active and the side
     * storage, section and extra item slots are hidden.
     */
    public boolean craftingOpen;

    private record Opening(int bound, BlockPos pos, PackData data) {
    }

    /**
     * Reads the opening payload in a fixed order: bound slot, then a position only when the bound
     * slot is -1, then a display tag. The data starts from a fresh pack stack, or from an empty
     * owner when the tag's Empty flag is set, and in that case every activity check that needs a
     * non-empty owner is off.
     */
    private static Opening read(FriendlyByteBuf buf) {
        int bound = buf.m_130242_();
        BlockPos pos = bound == -1 ? buf.m_130135_() : null;
        PackData data = new PackData(new ItemStack(AdventurersPack.PACK.get()));
        CompoundTag display = buf.m_130260_();
        if (display != null && display.m_128471_("Empty")) data = new PackData(ItemStack.f_41583_);
        data.readDisplay(display);
        return new Opening(bound, pos, data);
    }

    public PackMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        this(id, inv, read(buf));
    }

    /**
     * Kept separate so the buffer is read once and dockPos can be set after the main constructor
     * has run.
     */
    private PackMenu(int id, Inventory inv, Opening o) {
        this(id, inv, o.bound, o.data);
        this.dockPos = o.pos;
    }

    /**
     * Server-side dock path: boundSlot is -1, and keeping the dock routes validity checks and
     * broadcasts through it.
     */
    public PackMenu(int id, Inventory inv, DockEntity dock) {
        this(id, inv, -1, dock.data());
        this.dock = dock;
        this.dockPos = dock.m_58899_();
    }

    /**
     * The slot ranges below must stay in this order (see the block constants). craftGrid and
     * craftResult are declared further down, but as field initializers they are already built when
     * the crafting slots use them.
     */
    public PackMenu(int id, Inventory inv, int boundSlot, PackData data) {
        super(AdventurersPack.MENU.get(), id);
        this.inventory = inv;
        this.boundSlot = boundSlot;
        this.data = data;

        // 108 grid slots in four pages of 27; page = i / 27, so slot 40 is page 1, column 4, row
        // 1, and only the page equal to data.tab is active.
        for (int i = 0; i < PackData.STORAGE; i++) {
            int page = i / PackData.PAGE;
            int col = i % 9, row = (i % PackData.PAGE) / 9;
            m_38897_(new SlotItemHandler(data.items, i, GRID_X + col * 18, GRID_Y + row * 18) {
                @Override
                public boolean m_6659_() {
                    return !PackMenu.this.data.owner.m_41619_() && PackMenu.this.data.tab == page;
                }
            });
        }
        // Tool slots are items 108..113, the same range stashPlayer fills for items valid at 108.
        for (int i = 0; i < 6; i++) {
            m_38897_(new SlotItemHandler(data.items, PackData.TOOLS + i, 204 + i * 26, TOOL_Y) {
                @Override
                public boolean m_6659_() {
                    return !PackMenu.this.data.owner.m_41619_();
                }
            });
        }
        // Items 114..119 sit in two rows of three on the side panel and show only for add-on 0 or
        // 1 while crafting is closed.
        for (int i = 0; i < 6; i++) {
            m_38897_(new SlotItemHandler(data.items, PackData.MODULES + i, SIDE_X + 4 + (i % 3) * 32, SIDE_Y + (i < 3 ? 40 : 78)) {
                @Override
                public boolean m_6659_() {
                    return !PackMenu.this.data.owner.m_41619_() && !PackMenu.this.craftingOpen && (PackMenu.this.data.addon == 0 || PackMenu.this.data.addon == 1);
                }
            });
        }
        // Furnace handler indices 0..2, with index 2 placed at x 496. Insertion also requires the
        // furnace upgrade, so items can't be placed once it is removed.
        for (int i = 0; i < 3; i++) {
            int furnaceSlot = i;
            m_38897_(new SlotItemHandler(data.furnace, i, i == 2 ? 472 + 24 : 392 + 30, i == 1 ? INV_Y - 34 : TOOL_Y - 40) {
                @Override
                public boolean m_6659_() {
                    return !PackMenu.this.data.owner.m_41619_() && PackMenu.this.data.addon == 5 && PackMenu.this.data.has(AdventurersPack.FURNACE.get());
                }

                @Override
                public boolean m_5857_(ItemStack s) {
                    return PackMenu.this.data.has(AdventurersPack.FURNACE.get()) && super.m_5857_(s);
                }

                @Override
                public void m_142406_(Player p, ItemStack stack) {
                    super.m_142406_(p, stack);
                    // Taking from index 2 calls grantXp with the taken count and the count still
                    // left in the slot after the take.
                    if (furnaceSlot == 2)
                        PackMenu.this.data.grantXp(p, stack.m_41613_(), m_7993_().m_41613_());
                }
            });
        }
        // First bulk row, mirroring ghosts 0..8. Placement and pickup are refused so vanilla
        // handling can't move these stacks; clicked routes their clicks through bulkIndex to
        // deposit and withdraw instead. The row's y follows the tier: 164 + tier * 18.
        for (int i = 0; i < 9; i++) {
            m_38897_(new SlotItemHandler(ghosts, i, GRID_X + i * 18, BULK_Y + data.tier * 18) {
                @Override
                public boolean m_6659_() {
                    return !PackMenu.this.data.owner.m_41619_();
                }

                @Override
                public boolean m_5857_(ItemStack s) {
                    return false;
                }

                @Override
                public boolean m_8010_(Player p) {
                    return false;
                }
            });
            // mouse input is intercepted onto the bulk stacks below
        }
        // Main inventory rows use indices 9..35 and the hotbar uses 0..8, 25 pixels apart, all
        // added through addPlayer so the bound pack slot stays locked.
        int invY = inventoryY();
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++) addPlayer(inv, col + row * 9 + 9, PLAYER_X + col * PLAYER_STEP, invY + row * PLAYER_STEP);
        for (int i = 0; i < 9; i++) addPlayer(inv, i, PLAYER_X + i * PLAYER_STEP, invY + 81);

        // s = 0..3 maps to inventory slots 36..39, drawn bottom to top: s = 3 sits at y 78 and s =
        // 0 at y 174. Each slot holds one item and only accepts stacks that can equip in that
        // armor slot for this player.
        for (int s = 0; s < 4; s++) {
            final EquipmentSlot equipment = EquipmentSlot.m_20744_(EquipmentSlot.Type.ARMOR, s);
            m_38897_(new Slot(inv, 36 + s, 208, 78 + (3 - s) * 32) {
                @Override
                public int m_6641_() {
                    return 1;
                }

                @Override
                public boolean m_5857_(ItemStack stack) {
                    return stack.canEquip(equipment, inv.f_35978_);
                }

                @Override
                public boolean m_8010_(Player pl) {
                    return m_7993_().m_41619_() || pl.m_7500_() || !EnchantmentHelper.m_44920_(m_7993_());
                }
            });
        }

        // Inventory slot 40 becomes menu slot 172 (HAND).
        addPlayer(inv, 40, 338, 110);
        // Pack offhand handler, menu slots 173..176 in a 2 × 2 block.
        for (int o = 0; o < 4; o++)
            m_38897_(new SlotItemHandler(data.offhand, o, 330 + (o % 2) * 18, 142 + (o / 2) * 32) {
                @Override
                public boolean m_6659_() {
                    return !PackMenu.this.data.owner.m_41619_();
                }
            });

        // Crafting grid slots 177..185 and the result at 186; both need crafting open and the
        // crafting upgrade present.
        for (int i = 0; i < 9; i++)
            m_38897_(new Slot(craftGrid, i, CRAFT_X + i % 3 * 18, CRAFT_Y + i / 3 * 18) {
                @Override
                public boolean m_6659_() {
                    return !PackMenu.this.data.owner.m_41619_() && PackMenu.this.craftingOpen && PackMenu.this.data.has(AdventurersPack.CRAFTING.get());
                }
            });
        m_38897_(new ResultSlot(inv.f_35978_, craftGrid, craftResult, 0, 480, CRAFT_Y + 18) {
            @Override
            public boolean m_6659_() {
                return !PackMenu.this.data.owner.m_41619_() && PackMenu.this.craftingOpen && PackMenu.this.data.has(AdventurersPack.CRAFTING.get());
            }
        });

        // Section slots 187..191 share the side storage visibility rule; section 5 is added much
        // later, at 474.
        for (int i = 0; i < 5; i++) {
            m_38897_(new SlotItemHandler(data.sections, i, SIDE_X + 4 + i * 27, SIDE_Y + 120) {
                @Override
                public boolean m_6659_() {
                    return !PackMenu.this.data.owner.m_41619_() && !PackMenu.this.craftingOpen && (PackMenu.this.data.addon == 0 || PackMenu.this.data.addon == 1);
                }
            });
        }

        // Quiver 3 × 3, menu 192..200, for add-on 2 with the quiver upgrade.
        for (int i = 0; i < 9; i++)
            m_38897_(new SlotItemHandler(data.quiver, i, 430 + i % 3 * 20, TOOL_Y - 38 + i / 3 * 20) {
                @Override
                public boolean m_6659_() {
                    return !PackMenu.this.data.owner.m_41619_() && PackMenu.this.data.addon == 2 && PackMenu.this.data.has(AdventurersPack.QUIVER.get());
                }
            });
        // Vial slots 201..203 can't be picked up, and clicked sends their clicks to vialClick
        // before any vanilla handling.
        for (int i = 0; i < 3; i++)
            m_38897_(new SlotItemHandler(data.vials, i, 410 + i * 44, TOOL_Y - 20) {
                @Override
                public boolean m_8010_(Player p) {
                    return false;
                }

                @Override
                public boolean m_6659_() {
                    return !PackMenu.this.data.owner.m_41619_() && PackMenu.this.data.addon == 3 && PackMenu.this.data.has(AdventurersPack.PHILTER.get());
                }
            });
        // Brew handler slots 0..2 in a row, then 3 and 4 placed separately; all five need add-on 4
        // and the alembic upgrade.
        for (int i = 0; i < 3; i++)
            m_38897_(new SlotItemHandler(data.brew, i, 424 + i * 30, TOOL_Y + 14) {
                @Override
                public boolean m_6659_() {
                    return !PackMenu.this.data.owner.m_41619_() && PackMenu.this.data.addon == 4 && PackMenu.this.data.has(AdventurersPack.ALEMBIC.get());
                }
            });
        m_38897_(new SlotItemHandler(data.brew, 3, 454, TOOL_Y - 44) {
            @Override
            public boolean m_6659_() {
                return !PackMenu.this.data.owner.m_41619_() && PackMenu.this.data.addon == 4 && PackMenu.this.data.has(AdventurersPack.ALEMBIC.get());
            }
        });
        m_38897_(new SlotItemHandler(data.brew, 4, 392, TOOL_Y - 44) {
            @Override
            public boolean m_6659_() {
                return !PackMenu.this.data.owner.m_41619_() && PackMenu.this.data.addon == 4 && PackMenu.this.data.has(AdventurersPack.ALEMBIC.get());
            }
        });

        // Slots 209..235 over a 27-slot container taken from the player, for add-on 6; any
        // PackItem is refused.
        for (int i = 0; i < 27; i++) {
            m_38897_(new Slot(inv.f_35978_.m_36327_(), i, SIDE_X + 2 + i % 9 * 18, 184 + i / 9 * 18) {
                @Override
                public boolean m_6659_() {
                    return !PackMenu.this.data.owner.m_41619_() && PackMenu.this.data.addon == 6 && PackMenu.this.data.has(AdventurersPack.ENDER.get());
                }

                @Override
                public boolean m_5857_(ItemStack s) {
                    return !(s.m_41720_() instanceof PackItem);
                }
            });
        }
        // the worn pack slot
        m_38897_(new SlotItemHandler(PackEquipment.get(inv.f_35978_).items, 0, 338, 78) {
            // Always removable, and always active whatever the owner, since clicked lets EQUIPMENT
            // through even when the pack owner is empty.
            @Override
            public boolean m_8010_(Player p) {
                return true;
            }

            @Override
            public boolean m_5857_(ItemStack s) {
                return super.m_5857_(s);
            }
        });
        // the extra storage: 144 slots, shown in four tabs of 36
        for (int i = 0; i < 144; i++) {
            int offset = i;
            m_38897_(new SlotItemHandler(data.extra, i, GRID_X + (i % 36 % 9) * 18, 132 + (i % 36 / 9) * 18) {
                @Override
                public boolean m_6659_() {
                    return !PackMenu.this.data.owner.m_41619_() && PackMenu.this.data.tab == offset / 36 && PackMenu.this.data.storageOpen(PackData.STORAGE + offset);
                }
            });
        }
        // Second bulk row, ghosts 9..17 at menu 381..389, 32 pixels below the first, with the same
        // click routing.
        for (int i = 9; i < 18; i++) {
            m_38897_(new SlotItemHandler(ghosts, i, GRID_X + (i - 9) * 18, BULK_Y + data.tier * 18 + 32) {
                @Override
                public boolean m_6659_() {
                    return !PackMenu.this.data.owner.m_41619_();
                }

                @Override
                public boolean m_5857_(ItemStack s) {
                    return false;
                }

                @Override
                public boolean m_8010_(Player p) {
                    return false;
                }
            });
        }
        // Pouch sockets 390..393, one per kind, shown for add-ons 8 through 11.
        for (int i = 0; i < 4; i++) {
            m_38897_(new SlotItemHandler(data.pouches, i, 388 + i * 40, 194) {
                @Override
                public boolean m_6659_() {
                    return !PackMenu.this.data.owner.m_41619_() && PackMenu.this.data.addon >= 8 && PackMenu.this.data.addon <= 11;
                }
            });
        }
        // pouch contents render only in the shown pouch's layout
        for (int pouch = 0; pouch < 4; pouch++)
            for (int i = 0; i < 18; i++) {
                // 18 content slots per pouch; pouch k's slots start at 394 + 18k and are active
                // only for add-on 8 + k while that pouch's owner is non-empty.
                int kind = pouch;
                m_38897_(new SlotItemHandler(data.pouchStorage[pouch], i, 382 + i % 9 * 18, 226 + i / 9 * 18) {
                    @Override
                    public boolean m_6659_() {
                        return !PackMenu.this.data.owner.m_41619_() && PackMenu.this.data.addon == 8 + kind && !data.pouchStorage[kind].owner().m_41619_();
                    }
                });
            }
        // Camp slot 466, shown for add-on 12.
        m_38897_(new SlotItemHandler(data.camp, 0, SIDE_X + 72, CRAFT_Y - 8) {
            @Override
            public boolean m_6659_() {
                return !PackMenu.this.data.owner.m_41619_() && PackMenu.this.data.addon == 12;
            }
        });

        // Items 120..123 at menu 467..470, grouped with the side storage visibility rule.
        for (int i = 0; i < 2; i++)
            m_38897_(new SlotItemHandler(data.items, 120 + i, SIDE_X + 4 + (3 + i) * 32, CRAFT_Y - 4) {
                @Override
                public boolean m_6659_() {
                    return !PackMenu.this.data.owner.m_41619_() && !PackMenu.this.craftingOpen && (PackMenu.this.data.addon == 0 || PackMenu.this.data.addon == 1);
                }
            });
        for (int i = 0; i < 2; i++)
            m_38897_(new SlotItemHandler(data.items, 122 + i, SIDE_X + 4 + (3 + i) * 32, CRAFT_Y + 34) {
                @Override
                public boolean m_6659_() {
                    return !PackMenu.this.data.owner.m_41619_() && !PackMenu.this.craftingOpen && (PackMenu.this.data.addon == 0 || PackMenu.this.data.addon == 1);
                }
            });

        // fluids and energy
        m_38897_(new SlotItemHandler(data.fluidSlot, 0, 454, 288) {
            @Override
            public boolean m_6659_() {
                return !PackMenu.this.data.owner.m_41619_() && PackMenu.this.data.addon == 14 && PackMenu.this.data.has(AdventurersPack.TANK.get());
            }
        });
        // Energy slots 472 and 473 show only for add-on 16 with the battery; the fluid slot 471
        // above needs add-on 14 and the tank.
        m_38897_(new SlotItemHandler(data.energySlots, 0, 414, 240) {
            @Override
            public boolean m_6659_() {
                return !PackMenu.this.data.owner.m_41619_() && PackMenu.this.data.addon == 16 && PackMenu.this.data.has(AdventurersPack.BATTERY.get());
            }
        });
        m_38897_(new SlotItemHandler(data.energySlots, 1, 494, 240) {
            @Override
            public boolean m_6659_() {
                return !PackMenu.this.data.owner.m_41619_() && PackMenu.this.data.addon == 16 && PackMenu.this.data.has(AdventurersPack.BATTERY.get());
            }
        });
        // Last slot added, section index 5 at menu 474.
        m_38897_(new SlotItemHandler(data.sections, 5, 519, SIDE_Y + 120) {
            @Override
            public boolean m_6659_() {
                return !PackMenu.this.data.owner.m_41619_() && !PackMenu.this.craftingOpen && (PackMenu.this.data.addon == 0 || PackMenu.this.data.addon == 1);
            }
        });

        // Data slots are matched by the order they are added, so client and server must register
        // them identically.
        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return data.tab;
            }

            @Override
            public void m_6422_(int v) {
                data.tab = v;
            }
        });
        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return data.selected;
            }

            @Override
            public void m_6422_(int v) {
                data.selected = v;
            }
        });
        // Packs four flags and a two-bit preset: pickup and routing with preset 2 give 1 | 8 | (2
        // << 4) = 41, and the setter unpacks 41 back to the same values.
        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return (data.pickup ? 1 : 0) | (data.voiding ? 2 : 0) | (data.building ? 4 : 0) | (data.routing ? 8 : 0) | ((data.preset & 3) << 4);
            }

            @Override
            public void m_6422_(int v) {
                data.pickup = (v & 1) != 0;
                data.voiding = (v & 2) != 0;
                data.building = (v & 4) != 0;
                data.routing = (v & 8) != 0;
                data.preset = (v >> 4) & 3;
            }
        });
        // protectedMask is split into low and high 16-bit halves, each with its own data slot, and
        // each setter replaces only its own half; 0x00030001 syncs as 1 and 3.
        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return data.protectedMask & 0xffff;
            }

            @Override
            public void m_6422_(int v) {
                data.protectedMask = (data.protectedMask & ~0xffff) | (v & 0xffff);
            }
        });
        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return data.protectedMask >>> 16;
            }

            @Override
            public void m_6422_(int v) {
                data.protectedMask = (data.protectedMask & 0xffff) | ((v & 0xffff) << 16);
            }
        });
        // Each of the 18 counts is sent the same way, as two 16-bit halves, so this loop adds 36
        // data slots.
        for (int j = 0; j < 18; j++) {
            final int i = j;
            m_38895_(new DataSlot() {
                @Override
                public int m_6501_() {
                    return data.counts[i] & 0xffff;
                }

                @Override
                public void m_6422_(int v) {
                    data.counts[i] = (data.counts[i] & ~0xffff) | (v & 0xffff);
                }
            });
            m_38895_(new DataSlot() {
                @Override
                public int m_6501_() {
                    return data.counts[i] >>> 16;
                }

                @Override
                public void m_6422_(int v) {
                    data.counts[i] = (data.counts[i] & 0xffff) | ((v & 0xffff) << 16);
                }
            });
        }
        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return data.tier;
            }

            @Override
            public void m_6422_(int v) {
                data.tier = v;
            }
        });
        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return data.colors;
            }

            @Override
            public void m_6422_(int v) {
                data.colors = v;
            }
        });
        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return data.offhandIndex;
            }

            @Override
            public void m_6422_(int v) {
                data.offhandIndex = v;
            }
        });
        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return craftingOpen ? 1 : 0;
            }

            @Override
            public void m_6422_(int v) {
                craftingOpen = v != 0;
            }
        });
        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return data.addon;
            }

            @Override
            public void m_6422_(int v) {
                data.addon = v;
            }
        });
        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return data.vialIndex;
            }

            @Override
            public void m_6422_(int v) {
                data.vialIndex = v;
            }
        });
        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return data.brewTime;
            }

            @Override
            public void m_6422_(int v) {
                data.brewTime = v;
            }
        });
        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return data.burn;
            }

            @Override
            public void m_6422_(int v) {
                data.burn = v;
            }
        });
        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return data.brewFuel;
            }

            @Override
            public void m_6422_(int v) {
                data.brewFuel = v;
            }
        });
        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return data.tankIndex;
            }

            // Any value other than 1 is stored as 0.
            @Override
            public void m_6422_(int v) {
                data.tankIndex = v == 1 ? 1 : 0;
            }
        });
    }

    /**
     * Passing this menu lets grid changes call m_6199_, which recomputes the output through
     * updateCraftResult.
     */
    private final TransientCraftingContainer craftGrid =
            new TransientCraftingContainer(this, 3, 3);
    private final ResultContainer craftResult =
            new ResultContainer();

    /**
     * Reacts only to the crafting grid; other containers don't change the result.
     */
    @Override
    public void m_6199_(Container container) {
        if (container == craftGrid) updateCraftResult();
    }

    /**
     * Server only. Takes the first matching crafting recipe for the grid and builds its output if
     * the result container accepts the recipe for this player and the output passes the level's
     * check; otherwise the result is empty. The result is stored, recorded for slot RESULT and
     * sent straight to the client in a set-slot packet, so a stale result doesn't linger.
     */
    private void updateCraftResult() {
        Player player = inventory.f_35978_;
        Level level = player.m_9236_();
        if (level.f_46443_ || !(player instanceof ServerPlayer sp)) return;
        ItemStack result = ItemStack.f_41583_;
        Optional<CraftingRecipe> found = level.m_7465_()
                .m_44015_(RecipeType.f_44107_, craftGrid, level);
        if (found.isPresent()) {
            CraftingRecipe recipe = found.get();
            if (craftResult.m_40135_(level, sp, recipe)) {
                ItemStack assembled = recipe.m_5874_(craftGrid, level.m_9598_());
                if (assembled.m_246617_(level.m_246046_())) result = assembled;
            }
        }
        craftResult.m_6836_(0, result);
        m_150404_(RESULT, result);
        sp.f_8906_.m_9829_(new ClientboundContainerSetSlotPacket(f_38840_, m_182425_(), RESULT, result));
    }

    // returns the craft grid's items to the player and clears the result
    private void spillCraft(Player p) {
        if (p.m_9236_().f_46443_) return;
        for (int i = 0; i < craftGrid.m_6643_(); i++) {
            // Removing Integer.MAX_VALUE empties the grid slot in one call.
            ItemStack stack = craftGrid.m_7407_(i, Integer.MAX_VALUE);
            if (stack.m_41619_()) continue;
            // Whatever the inventory can't take is dropped at the player.
            if (!p.m_150109_().m_36054_(stack)) p.m_36176_(stack, false);
        }
        // Clearing and resending the result keeps the client from showing output for an empty
        // grid.
        craftResult.m_6211_();
        if (p instanceof ServerPlayer sp) {
            m_150404_(RESULT, ItemStack.f_41583_);
            sp.f_8906_.m_9829_(new ClientboundContainerSetSlotPacket(
                    f_38840_, m_182425_(), RESULT, ItemStack.f_41583_));
        }
    }

    /**
     * After the superclass handling, the grid's items go back to the player so nothing is left in
     * the transient grid.
     */
    @Override
    public void m_6877_(Player p) {
        super.m_6877_(p);
        spillCraft(p);
    }

    /**
     * With i == boundSlot neither pickup nor placement is allowed, which keeps the open pack in
     * place; for a dock, boundSlot is -1 and no slot is locked.
     */
    private void addPlayer(Inventory inv, int i, int x, int y) {
        m_38897_(new Slot(inv, i, x, y) {
            @Override
            public boolean m_8010_(Player p) {
                return i != boundSlot;
            }

            @Override
            public boolean m_5857_(ItemStack s) {
                return i != boundSlot;
            }
        });
    }

    /**
     * The client always reports valid. A dock menu stays valid while the dock isn't removed, still
     * holds the same pack stack object and the player passes the under-64 distance check to its
     * block center; a carried pack must still be the same object at boundSlot.
     */
    @Override
    public boolean m_6875_(Player p) {
        if (p.m_9236_().f_46443_) return true;
        if (dock != null)
            return !dock.m_58901_() && !dock.pack.m_41619_() && dock.pack == data.owner
                    && p.m_20275_(dockPos.m_123341_() + 0.5, dockPos.m_123342_() + 0.5, dockPos.m_123343_() + 0.5) < 64;
        return boundSlot >= 0 && PackItem.stack(p, boundSlot) == data.owner;
    }

    /**
     * Hash of the last display tag's string form; together with displaySent, the tag is resent
     * only on the first broadcast or when the hash changes.
     */
    private int displayHash;
    private boolean displaySent;

    /**
     * The server-side corrections run before super, so the same broadcast carries them: losing an
     * upgrade closes its panel and returns its items.
     */
    @Override
    public void m_38946_() {
        if (dock != null) dock.m_6596_();
        if (!inventory.f_35978_.m_9236_().f_46443_) {
            // Crafting is closed and the grid spilled when the crafting upgrade is gone.
            if (craftingOpen && !data.has(AdventurersPack.CRAFTING.get())) {
                craftingOpen = false;
                spillCraft(inventory.f_35978_);
            }
            if (!data.has(AdventurersPack.TANK.get())) {
                // The held item is copied before the slot is cleared so the inventory gets its own
                // stack; anything that doesn't fit is dropped.
                ItemStack held = data.fluidSlot.getStackInSlot(0).m_41777_();
                if (!held.m_41619_()) {
                    data.fluidSlot.setStackInSlot(0, ItemStack.f_41583_);
                    if (!inventory.f_35978_.m_150109_().m_36054_(held)) inventory.f_35978_.m_36176_(held, false);
                }
                if (data.addon == 14) data.addon = 0;
            }
            if (!data.has(AdventurersPack.BATTERY.get())) {
                for (int n = 0; n < 2; n++) {
                    ItemStack held = data.energySlots.getStackInSlot(n).m_41777_();
                    if (held.m_41619_()) continue;
                    data.energySlots.setStackInSlot(n, ItemStack.f_41583_);
                    if (!inventory.f_35978_.m_150109_().m_36054_(held)) inventory.f_35978_.m_36176_(held, false);
                }
                if (data.addon == 16) data.addon = 0;
            }
            // Panels 2..6 fall back to 0 when their upgrade is missing.
            if ((data.addon == 2 && !data.has(AdventurersPack.QUIVER.get()))
                    || (data.addon == 3 && !data.has(AdventurersPack.PHILTER.get()))
                    || (data.addon == 4 && !data.has(AdventurersPack.ALEMBIC.get()))
                    || (data.addon == 5 && !data.has(AdventurersPack.FURNACE.get()))
                    || (data.addon == 6 && !data.has(AdventurersPack.ENDER.get())))
                data.addon = 0;
            // Copies keep the ghost slots display-only, so data.bulk is never changed through
            // them.
            for (int i = 0; i < 18; i++) ghosts.setStackInSlot(i, data.bulk[i].m_41777_());
            if (inventory.f_35978_ instanceof ServerPlayer sp) {
                CompoundTag display = data.displayTag();
                int hash = display.toString().hashCode();
                if (!displaySent || hash != displayHash) {
                    displaySent = true;
                    displayHash = hash;
                    Network.sendDisplay(sp, f_38840_, display);
                }
            }
        }
        super.m_38946_();
    }

    /**
     * The guard order matters: validity first, then the empty-owner lock, which leaves only
     * negative indices, EQUIPMENT and player slots 132..172 clickable, then a swap key aimed at
     * the bound slot, then inactive slots.
     */
    @Override
    public void m_150399_(int slot, int button, ClickType type, Player player) {
        if (!m_6875_(player)) return;
        if (data.owner.m_41619_() && slot >= 0 && slot != EQUIPMENT && (slot < PLAYER || slot >= CAROUSEL)) return;
        if (type == ClickType.SWAP && button == boundSlot) return;
        if (slot >= 0 && slot < f_38839_.size() && !f_38839_.get(slot).m_6659_()) return;
        // Vial clicks never reach vanilla handling; the broadcast after them runs on both sides.
        if (slot >= PHILTER && slot < BREW) {
            // vial slots are handled by vialClick
            if (!player.m_9236_().f_46443_) vialClick(slot - PHILTER, button, type, player);
            m_38946_();
            return;
        }
        // Bulk slots act only on the server. With a carried stack, left-click deposits all of it,
        // and right-click deposits a one-item copy and shrinks the carried stack by the returned
        // amount. With an empty hand, left-click withdraws up to 64 and right-click withdraws 1.
        if (bulkIndex(slot) >= 0) {
            if (player.m_9236_().f_46443_) return;
            int bulkIdx = bulkIndex(slot);
            if (type == ClickType.PICKUP) {
                ItemStack held = m_142621_();
                if (!held.m_41619_()) {
                    if (button == 1) {
                        ItemStack one = held.m_255036_(1);
                        held.m_41774_(data.deposit(bulkIdx, one));
                    } else data.deposit(bulkIdx, held);
                    m_142503_(held);
                } else {
                    m_142503_(data.withdraw(bulkIdx, button == 1 ? 1 : 64));
                }
            } else if (type == ClickType.QUICK_MOVE) {
                ItemStack out = data.withdraw(bulkIdx, 64);
                if (!out.m_41619_()) {
                    player.m_150109_().m_36054_(out);
                    if (!out.m_41619_()) data.deposit(bulkIdx, out);
                }
            }
            m_38946_();
            return;
        }
        if (data.owner.m_41619_() && slot >= 0 && slot != EQUIPMENT && (slot < PLAYER || slot >= CAROUSEL)) return;
        super.m_150399_(slot, button, type, player);
        // Changing the worn pack re-syncs equipment and reopens through PackItem.open with 41, so
        // the screen is rebuilt for the new pack.
        if (slot == EQUIPMENT && player.f_36096_ == this && player instanceof ServerPlayer sp) {
            PackEquipment.sync(sp);
            sp.m_6915_();
            PackItem.open(sp, PackEquipment.SLOT);
        }
    }

    // moves the stack into its empty armor or offhand slot
    private boolean wearEmpty(ItemStack stack, int from) {
        // The target is ARMOR plus the equipment index (index 3 gives 171), or HAND for offhand
        // items, or -1 for anything else. Only an empty destination other than the source slot is
        // filled.
        EquipmentSlot equipment = Mob.m_147233_(stack);
        int dest = equipment.m_20743_() == EquipmentSlot.Type.ARMOR
                ? ARMOR + equipment.m_20749_() : equipment == EquipmentSlot.OFFHAND ? HAND : -1;
        return dest >= 0 && from != dest && !f_38839_.get(dest).m_6657_() && m_38903_(stack, dest, dest + 1, false);
    }

    // moves the stack into the player's inventory and hotbar
    private boolean toHands(ItemStack stack, boolean hotbarFirst) {
        // Range 132..167 covers the main inventory and hotbar; hotbarFirst is passed as the
        // reverse flag, so true fills from 167 downward, hotbar first.
        return m_38903_(stack, PLAYER, ARMOR, hotbarFirst);
    }

    // stores into the pack: camp kit, pouches, upgrades, tools, brews, then general storage;
    // returns what did not fit
    private ItemStack stashPlayer(ItemStack rest) {
        // Pouches go to the socket for their kind and section upgrades try the sections in order.
        // Other upgrades try the rune or gear slot lists, and items valid at 108 try tool slots
        // 108..113. Anything left goes to brews, then to general storage.
        if (rest.m_150930_(AdventurersPack.CAMP_KIT.get()))
            return data.camp.insertItem(0, rest, false);
        if (PouchItem.kind(rest) >= 0)
            return data.pouches.insertItem(PouchItem.kind(rest), rest, false);
        if (rest.m_41720_() instanceof AdventurersPack.UpgradeItem up) {
            if (up.section) {
                for (int i = 0; i < data.sections.getSlots() && !rest.m_41619_(); i++)
                    rest = data.sections.insertItem(i, rest, false);
                return rest;
            }
            for (int i : up.rune ? PackData.RUNE_SLOTS : PackData.GEAR_SLOTS)
                if (!rest.m_41619_()) rest = data.items.insertItem(i, rest, false);
            return rest;
        }
        if (data.items.isItemValid(PackData.TOOLS, rest))
            for (int i = PackData.TOOLS; i < PackData.MODULES && !rest.m_41619_(); i++)
                rest = data.items.insertItem(i, rest, false);
        rest = data.stashBrew(rest);
        // Stops early when stashBrew took everything.
        if (rest.m_41619_()) return rest;
        return data.insert(rest, false);
    }

    /**
     * Returning the empty stack tells the caller that nothing moved.
     */
    @Override
    public ItemStack m_7648_(Player p, int index) {
        if (index < 0 || index >= f_38839_.size() || !m_6875_(p)) return ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);
        // Bulk slots are excluded because their ghost stacks aren't real items.
        if (!slot.m_6659_() || !slot.m_8010_(p) || !slot.m_6657_() || bulkIndex(index) >= 0) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        if (index == EQUIPMENT) {
            // the equipment slot moves into the player's inventory
            if (!toHands(stack, true)) return ItemStack.f_41583_;
            slot.m_5852_(stack.m_41619_() ? ItemStack.f_41583_ : stack);
            if (p instanceof ServerPlayer sp) {
                PackEquipment.sync(sp);
                sp.m_6915_();
                PackItem.open(sp, PackEquipment.SLOT);
            }
            return original;
        }
        // a pack from the player's inventory goes into the empty equipment slot
        if (index >= PLAYER && index < ARMOR && stack.m_41720_() instanceof PackItem
                && PackEquipment.stack(p).m_41619_()) {
            // Only one pack moves into the worn slot; the rest of the stack stays where it was.
            PackEquipment.get(p).items.setStackInSlot(0, stack.m_255036_(1));
            stack.m_41774_(1);
            slot.m_5852_(stack.m_41619_() ? ItemStack.f_41583_ : stack);
            if (p instanceof ServerPlayer sp) {
                PackEquipment.sync(sp);
                sp.m_6915_();
                PackItem.open(sp, PackEquipment.SLOT);
            }
            return original;
        }
        if (index == RESULT) {
            // crafting result: leftovers that don't fit are dropped
            int before = stack.m_41613_();
            // Gear is equipped first and the rest goes to the inventory. The quick-craft and take
            // handling run only if at least one item moved, and output that couldn't be placed is
            // dropped.
            wearEmpty(stack, index);
            if (!stack.m_41619_()) toHands(stack, true);
            if (stack.m_41613_() == before) return ItemStack.f_41583_;
            slot.m_40234_(stack, original);
            slot.m_142406_(p, stack);
            if (!stack.m_41619_()) p.m_36176_(stack, false);
            return original;
        }
        // playerSide covers 132..172, and worn covers the armor and inventory offhand slots
        // 168..172.
        boolean playerSide = index >= PLAYER && index < CAROUSEL;
        boolean worn = index >= ARMOR && index < CAROUSEL;
        if (!worn) wearEmpty(stack, index); // wearable gear equips on shift-click anywhere
        if (playerSide) {
            // one item into the tank or battery slots before anything is stashed
            if (!worn && data.addon == 14 && data.has(AdventurersPack.TANK.get()) && !stack.m_41619_()
                    && data.fluidSlot.getStackInSlot(0).m_41619_()) {
                ItemStack one = stack.m_255036_(1);
                if (data.fluidSlot.isItemValid(0, one) && data.fluidSlot.insertItem(0, one, false).m_41619_())
                    stack.m_41774_(1);
            }
            // Battery: one item per empty energy slot, so at most two items.
            if (!worn && data.addon == 16 && data.has(AdventurersPack.BATTERY.get()) && !stack.m_41619_()) {
                for (int n = 0; n < 2 && !stack.m_41619_(); n++) {
                    if (!data.energySlots.getStackInSlot(n).m_41619_()) continue;
                    ItemStack one = stack.m_255036_(1);
                    if (data.energySlots.isItemValid(n, one) && data.energySlots.insertItem(n, one, false).m_41619_())
                        stack.m_41774_(1);
                }
            }
            // inventory moves fill the pack's storage, only the overflow moves on
            if (!worn && !data.owner.m_41619_() && !stack.m_41619_()) {
                // A copy is stashed, and the slot is replaced with the leftover only when the
                // count changed.
                ItemStack rest = stashPlayer(stack.m_41777_());
                if (rest.m_41613_() != stack.m_41613_()) { slot.m_5852_(rest); stack = slot.m_7993_(); }
            }
            // Worn items go to the inventory without hotbar priority, and then into the pack.
            if (!stack.m_41619_() && worn) {
                toHands(stack, false);
                if (!stack.m_41619_() && !data.owner.m_41619_()) {
                    ItemStack rest = stashPlayer(stack.m_41777_());
                    if (rest.m_41613_() != stack.m_41613_()) { slot.m_5852_(rest); stack = slot.m_7993_(); }
                }
            } else if (!stack.m_41619_() && stack.m_41613_() == original.m_41613_()) {
                if (index < PLAYER + 27) m_38903_(stack, PLAYER + 27, ARMOR, false);
                else if (index < ARMOR) m_38903_(stack, PLAYER, PLAYER + 27, false);
            }
        } else if (!stack.m_41619_()) {
            toHands(stack, true);
        }
        if (stack.m_41613_() == original.m_41613_()) return ItemStack.f_41583_;
        slot.m_5852_(stack.m_41619_() ? ItemStack.f_41583_ : stack);
        slot.m_6654_();
        // moved is taken from the slot after the write: 64 originally with 10 left gives a take of
        // 54.
        int moved = original.m_41613_() - slot.m_7993_().m_41613_();
        slot.m_142406_(p, original.m_255036_(Math.max(0, moved)));
        data.save();
        return original;
    }

    /**
     * Ids are checked in this order, and an unmatched id returns false without saving. Every
     * button needs a valid menu and a pack owner.
     */
    @Override
    public boolean m_6366_(Player p, int id) {
        if (!m_6875_(p) || data.owner.m_41619_()) return false;
        // Pouch filters for add-ons 8..11: 5200..5208 set filter 0..8 from the carried stack,
        // 5210..5218 clear it and 5220 cycles it; 5209 is rejected.
        if (id >= 5200 && id <= 5218 || id == 5220) {
            if (data.addon < 8 || data.addon > 11) return false;
            PouchInventory pouch = data.pouchStorage[data.addon - 8];
            if (pouch.owner().m_41619_()) return false;
            if (id == 5220) pouch.cycleFilter();
            else if (id < 5209) pouch.setFilter(id - 5200, this.m_142621_());
            else if (id >= 5210 && id < 5219) pouch.setFilter(id - 5210, ItemStack.f_41583_);
            else return false;
            m_38946_();
            return true;
        }
        if (id >= 5000 && id <= 5012) {
            // 5000, 5001 and 5012 close crafting before PackStorageActions handles the id.
            if (id <= 5001 || id == 5012) closeCraft(p);
            return PackStorageActions.handle(this, p, id);
        }
        // 4000 + slot index toggles an upgrade only when that slot is active and backed by
        // data.items; 4108 targets menu slot 108, item 108.
        if (id >= 4000 && id < 4000 + f_38839_.size()) {
            Slot slot = f_38839_.get(id - 4000);
            if (!slot.m_6659_() || !(slot instanceof SlotItemHandler target)
                    || target.getItemHandler() != data.items || !data.toggleUpgrade(slot.getSlotIndex())) return false;
            m_38946_();
            return true;
        }
        // Tabs 0..3. 2000..2017 select 0..17, 2100..2117 flip mask bits 0..17 and 1000..1143
        // toggle storage 108..251. 20..28 and 30..38 do the same for the first nine, 100..207
        // toggle storage 0..107, and 90..95 map to add-ons 8..13.
        if (id >= 0 && id < PackData.TABS) data.tab = id;
        else if (id >= 2000 && id < 2018)
            data.selected = id - 2000;
        else if (id >= 2100 && id < 2118)
            data.protectedMask ^= 1 << (id - 2100);
        else if (id >= 1000 && id < 1144)
            data.toggleStorage(id - 1000 + PackData.STORAGE);
        else if (id >= 3000 && id < 3006) {
            // Camp actions 0..5 run only for a server player.
            if (p instanceof ServerPlayer sp) CampKit.action(sp, data, id - 3000);
        }
        else if (id >= 90 && id <= 95) { closeCraft(p); data.addon = id - 82; }
        else if (id == 10) data.pickup = !data.pickup;
        else if (id == 11) data.voiding = !data.voiding;
        else if (id == 12) data.building = !data.building;
        else if (id == 13) data.routing = !data.routing;
        else if (id == 14) data.applyPreset(data.preset + 1);
        else if (id >= 20 && id < 29) data.selected = id - 20;
        else if (id >= 30 && id < 39) data.protectedMask ^= 1 << (id - 30);
        else if (id >= 60 && id < 64) data.cycleColor(id - 60);
        else if (id >= 64 && id < 68) data.cycleRoute(id - 64);
        else if (id >= 100 && id < 208) data.toggleStorage(id - 100);
        else if (id == 40 && data.has(AdventurersPack.CRAFTING.get())) {
            // Opening crafting clears the add-on panel; closing it spills the grid. Without the
            // crafting upgrade, id 40 falls through and is rejected.
            craftingOpen = !craftingOpen;
            if (craftingOpen) data.addon = 0;
            if (!craftingOpen) spillCraft(p);
        } else if (id == 70) { closeCraft(p); data.addon = data.addon == 1 ? 0 : 1; }
        else if (id == 71) data.addon = 0;
        else if (id == 72) { closeCraft(p); data.addon = 1; }
        else if (id == 73 && data.has(AdventurersPack.QUIVER.get())) { closeCraft(p); data.addon = data.addon == 2 ? 0 : 2; }
        else if (id == 74 && data.has(AdventurersPack.PHILTER.get())) { closeCraft(p); data.addon = data.addon == 3 ? 0 : 3; }
        else if (id == 75 && data.has(AdventurersPack.ALEMBIC.get())) { closeCraft(p); data.addon = data.addon == 4 ? 0 : 4; }
        else if (id == 79 && data.has(AdventurersPack.FURNACE.get())) { closeCraft(p); data.addon = data.addon == 5 ? 0 : 5; }
        else if (id == 80 && data.has(AdventurersPack.ENDER.get())) { closeCraft(p); data.addon = data.addon == 6 ? 0 : 6; }
        else if (id == 81) { closeCraft(p); data.addon = 7; }
        else if (id == 76) data.useVial(p);
        else if (id == 77) data.vialIndex = Math.floorMod(data.vialIndex + 1, 3);
        else if (id == 78) data.pourFinished();
        else return false;
        // Every handled id saves the pack and broadcasts the change.
        data.save();
        m_38946_();
        return true;
    }

    /**
     * Does nothing when crafting is already closed, so it can run before any panel switch.
     */
    private void closeCraft(Player p) {
        if (!craftingOpen) return;
        craftingOpen = false;
        spillCraft(p);
    }

    // a carried potion goes into an empty vial; right-click with an empty hand takes the vial out
    private void vialClick(int vial, int button, ClickType type, Player player) {
        // Only plain pickup clicks with the philter upgrade do anything. A carried potion fills an
        // empty vial with one item; a drinkable one gives back a glass bottle, carried when the
        // hand is now empty, otherwise added to the inventory or dropped.
        if (type != ClickType.PICKUP || !data.has(AdventurersPack.PHILTER.get())) return;
        ItemStack stored = data.vials.getStackInSlot(vial).m_41777_();
        ItemStack carried = m_142621_();
        if (!carried.m_41619_()) {
            if (!stored.m_41619_() || !PackData.anyPotion(carried)) return;
            data.vials.setStackInSlot(vial, carried.m_255036_(1));
            carried.m_41774_(1);
            data.vialIndex = vial;
            if (PackData.drinkable(data.vials.getStackInSlot(vial))) {
                ItemStack bottle = new ItemStack(Items.f_42590_);
                if (carried.m_41619_()) m_142503_(bottle);
                else {
                    m_142503_(carried);
                    if (!player.m_150109_().m_36054_(bottle)) player.m_36176_(bottle, false);
                }
            } else m_142503_(carried);
        } else {
            data.vialIndex = vial;
            // Only right-click removes a vial, and a drinkable one needs a glass bottle from the
            // inventory first; the vial becomes selected even when removal fails.
            if (button == 1 && !stored.m_41619_()) {
                if (PackData.drinkable(stored) && !consumeBottle(player)) return;
                data.vials.setStackInSlot(vial, ItemStack.f_41583_);
                m_142503_(stored);
            }
        }
    }

    // removes one glass bottle from the player's inventory
    private boolean consumeBottle(Player player) {
        // Scans the whole inventory container in index order and takes one from the first glass
        // bottle stack it finds.
        Inventory inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack s = inv.m_8020_(i);
            if (!s.m_150930_(Items.f_42590_)) continue;
            s.m_41774_(1);
            if (s.m_41619_()) inv.m_6836_(i, ItemStack.f_41583_);
            return true;
        }
        return false;
    }

}
