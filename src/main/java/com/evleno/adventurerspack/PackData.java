/*
 * Models the contents of one backpack item stack: the constructor reads the stack's "Pack"
 * compound into item handlers, two fluid tanks, counters and bit masks, and save writes the whole
 * compound back after any change. Every handler and tank calls save from its change callback, but
 * only once the loading flag is cleared, so filling them during load never writes partial state
 * back to the stack. Stored items are split between items (first 27 cells of each of four pages,
 * tool and module slots) and extra (further cells per page, opened by tier). insert routes a stack
 * through pouches, quiver, matching bulk slots and then a page. displayTag and readDisplay move a
 * smaller subset for showing the pack.
 */
package com.evleno.adventurerspack;

import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.ThrowablePotionItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Index layout of items: ids 0-107 are the first 27 cells of the four pages, 108-113 are six tool
 * slots (STORAGE and TOOLS are both 108), and 114-123 are the gear and rune sockets listed in
 * GEAR_SLOTS and RUNE_SLOTS.
 */
public class PackData {
    public static final int TABS = 4;
    public static final int PAGE = 27;
    public static final int STORAGE = 108;
    public static final int TOOLS = 108;
    public static final int MODULES = 114;
    public static final int TOTAL = 124;
    public static final int[] GEAR_SLOTS = {114, 115, 116, 120, 121};
    public static final int[] RUNE_SLOTS = {117, 118, 119, 122, 123};

    /**
     * Preset ids double as indexes into PRESET_NAMES.
     */
    public static final int TRAVEL = 0, MINING = 1, BUILDING = 2, COMBAT = 3;
    /**
     * Each route is a single bit, so a tab's 4-bit route mask can combine them and category's
     * result can be tested against it with a bitwise and.
     */
    public static final int ROUTE_ORE = 1, ROUTE_BLOCK = 2, ROUTE_GEAR = 4, ROUTE_LOOT = 8;
    /**
     * One 4-bit mask per tab, tab t in bits 4t to 4t+3; the default works out to 0x8421, so tab 0
     * takes ore, tab 1 blocks, tab 2 gear and tab 3 loot.
     */
    public static final int DEFAULT_ROUTES = ROUTE_ORE | (ROUTE_BLOCK << 4) | (ROUTE_GEAR << 8) | (ROUTE_LOOT << 12);
    /**
     * Three bits per tab index PALETTE; 0xAC8 splits into indexes 0, 1, 3 and 5 for tabs 0 to 3.
     */
    public static final int DEFAULT_COLORS = 0xAC8;
    public static final String[] DEFAULT_NAMES = {"Mine", "Build", "Combat", "Loot"};
    public static final String[] PRESET_NAMES = {"Travel", "Mining", "Building", "Combat"};
    public static final int[] PALETTE = {0x8B5A2B, 0xC4A574, 0x6B7C3A, 0x7A2E2E, 0x3E5C76, 0xD4AF37, 0x6B4C7A, 0xE7D1A4};
    /**
     * Order that cycleRoute steps through: single routes, ore plus blocks, 15 (all four bits,
     * shown as "Any") and 0 (shown as "Selected", which destination never matches).
     */
    private static final int[] ROUTE_CYCLE = {ROUTE_ORE, ROUTE_BLOCK, ROUTE_GEAR, ROUTE_LOOT, ROUTE_ORE | ROUTE_BLOCK, 15, 0};
    /**
     * Goal steps used by track; the trailing 0 ends the sequence and makes track drop the project.
     */
    private static final int[] GOAL_STEPS = {64, 256, 1000, 2000, 4096, 0};

    public final ItemStack owner;
    /**
     * bulk holds one template stack per bulk slot and counts holds the real amount, bounded by
     * capacity(); an empty template means the slot is free.
     */
    public final ItemStack[] bulk = new ItemStack[18];
    public final int[] counts = new int[18];
    public final String[] tabNames = DEFAULT_NAMES.clone();
    /**
     * Per-tab project: the tracked item and the target amount that track raises step by step.
     */
    public final Item[] projectItems = new Item[TABS];
    public final int[] projectGoals = new int[TABS];
    /**
     * tab is the current page (0-3), selected a bulk slot (0-17), tier 0-4 and drives pageSize;
     * burn and cook hold furnace progress.
     */
    public int tab, selected, burn, cook, tier, preset;
    public int routes = DEFAULT_ROUTES;
    public int colors = DEFAULT_COLORS;
    public int offhandIndex, addon, brewTime, brewFuel, vialIndex;
    public boolean pickup = true;
    public boolean voiding = false;
    public boolean building = false;
    public boolean routing = false;
    public int cookTotal = 200;
    public int burnTotal = 0;
    public int xpBank = 0;
    public static final int FLUID_CAPACITY = 128000;
    public static final int XP_CAPACITY = 200000;
    public static final int ENERGY_CAPACITY = 1_000_000;
    public static final int ENERGY_RATE = 1000;
    /**
     * Both tanks persist themselves the same way the item handlers do, so fluid changes reach the
     * stack without an explicit save call.
     */
    public final FluidTank tank = new FluidTank(FLUID_CAPACITY) {
        protected void onContentsChanged() { if (!loading) PackData.this.save(); }
    };
    public final FluidTank tankTwo = new FluidTank(FLUID_CAPACITY) {
        protected void onContentsChanged() { if (!loading) PackData.this.save(); }
    };
    public int tankIndex;
    /**
     * Any index other than 1 selects the first tank.
     */
    public FluidTank tankAt(int index) { return index == 1 ? tankTwo : tank; }
    public int energy;
    public int protectedMask = 0;
    /**
     * Protection bits for item ids 0-127: ids below 64 use protectLo, the rest protectHi;
     * protectedStorage and toggleStorage keep to this split.
     */
    public long protectLo, protectHi;
    public float storedXp;
    /**
     * Starts true so no change callback saves during the constructor's load; the constructor
     * clears it afterwards and save also checks it.
     */
    private boolean loading = true;
    /**
     * Main handler for page cells, tool slots and module sockets; its size must stay TOTAL because
     * the id arithmetic above assumes it.
     */
    public final ItemStackHandler items = new ItemStackHandler(TOTAL) {
        @Override public void deserializeNBT(CompoundTag nbt) {
            super.deserializeNBT(nbt);
            // The base deserializeNBT adopts whatever size was stored, so a tag from a handler
            // with a different size is copied into a fresh TOTAL-slot handler; with 100 stored
            // slots, slots 0-99 keep their stacks and 100-123 come back empty, while slots beyond
            // 123 are dropped.
            if (getSlots() == TOTAL) return;
            ItemStack[] kept = new ItemStack[Math.min(getSlots(), TOTAL)];
            for (int i = 0; i < kept.length; i++) kept[i] = getStackInSlot(i);
            setSize(TOTAL);
            for (int i = 0; i < kept.length; i++) setStackInSlot(i, kept[i] != null ? kept[i] : ItemStack.f_41583_);
        }
        protected void onContentsChanged(int slot) { if (!loading) PackData.this.save(); }
        public boolean isItemValid(int slot, ItemStack s) {
            if (!PackData.safe(s)) return false;
            // Socket slots defer to moduleAllowed; tool slots take tiered items, shears, tridents
            // or anything for which Requiem.form is non-negative; page cells take anything that
            // passes safe.
            if (slot >= MODULES) return moduleAllowed(slot, s);
            if (slot >= TOOLS) return s.m_41720_() instanceof TieredItem || s.m_41720_() instanceof ShearsItem
                    || s.m_41720_() instanceof TridentItem || Requiem.form(s) >= 0;
            return true;
        }
        // Page cells allow 64 per slot, tool and module slots one item each.
        public int getSlotLimit(int s) { return s >= TOOLS ? 1 : 64; }
    };
    /**
     * 36 cells per page are reserved, but only the first pageSize() - 27 of each page accept
     * items; at tier 0 none do.
     */
    public final ItemStackHandler extra = new ItemStackHandler(TABS * 36) {
        protected void onContentsChanged(int i) { if (!loading) PackData.this.save(); }
        public boolean isItemValid(int i, ItemStack s) { return PackData.safe(s) && i % 36 < pageSize() - PAGE; }
    };
    /**
     * Protection bits for the 144 extra cells: three longs give 192 bits, cell k is bit k % 64 of
     * word k / 64.
     */
    public long[] extraProtect = new long[3];

    /**
     * Tier 0 gives 27 cells per page, 1 gives 36, 2 gives 45, 3 gives 54 and 4 gives 63, so at
     * most 36 cells ever come from extra.
     */
    public int pageSize() { return PAGE + 18 * (tier / 2) + 9 * (tier % 2); }

    // The first 27 cells of each page live in items, the rest in extra (36 cells per page).
    public int storageId(int page, int cell) {
        // Example: page 2 cell 5 is id 59 in items; page 2 cell 30 is id 108 + 72 + 3 = 183, local
        // slot 75 of extra.
        return cell < PAGE ? page * PAGE + cell : STORAGE + page * 36 + cell - PAGE;
    }

    /**
     * Valid ids run 0-251; item ids below 108 are always open, extra ids only when their cell
     * within the page lies below the tier's page size.
     */
    public boolean storageOpen(int id) {
        return id >= 0 && id < STORAGE + TABS * 36
                && (id < STORAGE || (id - STORAGE) % 36 < pageSize() - PAGE);
    }

    public ItemStackHandler storageHandler(int id) { return id < STORAGE ? items : extra; }
    public int localSlot(int id) { return id < STORAGE ? id : id - STORAGE; }

    public ItemStack storage(int id) { return storageHandler(id).getStackInSlot(localSlot(id)); }

    public ItemStack insertStorage(int id, ItemStack s, boolean simulate) {
        // Closed cells return the input untouched, which is what lets insert walk the full page
        // size without checking tier itself.
        return storageOpen(id) ? storageHandler(id).insertItem(localSlot(id), s, simulate) : s;
    }

    public ItemStack extractStorage(int id, int amount, boolean simulate) {
        // Unlike insertStorage this does not check storageOpen, so items left in a cell that is no
        // longer open can still be taken out.
        return storageHandler(id).extractItem(localSlot(id), amount, simulate);
    }

    /**
     * Slot i holds only the pouch whose PouchItem.kind is i, so each pouch kind has a fixed slot.
     */
    public final ItemStackHandler pouches = new ItemStackHandler(4) {
        protected void onContentsChanged(int i) { if (!loading) PackData.this.save(); }
        public int getSlotLimit(int i) { return 1; }
        public boolean isItemValid(int i, ItemStack s) { return PouchItem.kind(s) == i; }
    };
    /**
     * One PouchInventory per pouch slot, each built from this pack and its slot index.
     */
    public final PouchInventory[] pouchStorage = {
        new PouchInventory(this, 0), new PouchInventory(this, 1),
        new PouchInventory(this, 2), new PouchInventory(this, 3)};

    public final ItemStackHandler camp = new ItemStackHandler(1) {
        protected void onContentsChanged(int i) { if (!loading) PackData.this.save(); }
        public int getSlotLimit(int i) { return 1; }
        // A single camp kit item, checked against the registered CAMP_KIT item.
        public boolean isItemValid(int i, ItemStack s) { return s.m_150930_(AdventurersPack.CAMP_KIT.get()); }
    };

    public final ItemStackHandler fluidSlot = new ItemStackHandler(1) {
        protected void onContentsChanged(int i) { if (!loading) PackData.this.save(); }
        public int getSlotLimit(int i) { return 1; }
        public boolean isItemValid(int i, ItemStack s) { return PackData.fluidContainer(s); }
    };

    public final ItemStackHandler energySlots = new ItemStackHandler(2) {
        protected void onContentsChanged(int i) { if (!loading) PackData.this.save(); }
        public int getSlotLimit(int i) { return 1; }
        public boolean isItemValid(int i, ItemStack s) { return PackData.energyItem(s); }
    };

    /**
     * Pack items and stacks holding nested packs are refused before the fluid handler capability
     * is consulted; energyItem below applies the same exclusions with the energy capability.
     */
    public static boolean fluidContainer(ItemStack s) {
        return !s.m_41619_() && !(s.m_41720_() instanceof PackItem) && !hasNestedPack(s)
                && FluidUtil.getFluidHandler(s).isPresent();
    }

    public static boolean energyItem(ItemStack s) {
        return !s.m_41619_() && !(s.m_41720_() instanceof PackItem) && !hasNestedPack(s)
                && s.getCapability(ForgeCapabilities.ENERGY).isPresent();
    }

    // First pass fills occupied slots, second pass fills empty ones.
    public ItemStack stashPouches(ItemStack input) {
        ItemStack rest = input;
        // A pouch whose slot 0 refuses the stack is skipped whole; 18 slots are scanned per pouch
        // and the method returns as soon as nothing is left.
        for (PouchInventory h : pouchStorage) {
            if (!h.isItemValid(0, rest)) continue;
            for (int pass = 0; pass < 2; pass++)
                for (int i = 0; i < 18; i++) {
                    // The test is true on pass 0 for occupied slots and on pass 1 for empty ones,
                    // so existing stacks are topped up before new slots are started.
                    if ((pass == 0) == !h.getStackInSlot(i).m_41619_()) rest = h.insertItem(i, rest, false);
                    if (rest.m_41619_()) return rest;
                }
        }
        return rest;
    }

    public final ItemStackHandler furnace = new ItemStackHandler(3) {
        protected void onContentsChanged(int slot) {
            if (!loading) {
                // Changing the input slot restarts cooking progress; slot 2 is never accepted by
                // isItemValid.
                if (slot == 0) cook = 0;
                PackData.this.save();
            }
        }
        public boolean isItemValid(int slot, ItemStack s) { return slot != 2 && safe(s); }
    };
    public final ItemStackHandler offhand = new ItemStackHandler(4) {
        protected void onContentsChanged(int slot) { if (!loading) PackData.this.save(); }
        public boolean isItemValid(int slot, ItemStack s) { return PackData.safe(s); }
    };

    public final ItemStackHandler sections = new ItemStackHandler(6) {
        // Same resizing as items, here to six section slots.
        @Override public void deserializeNBT(CompoundTag nbt) {
            super.deserializeNBT(nbt);
            if (getSlots() == 6) return;
            ItemStack[] kept = new ItemStack[Math.min(getSlots(), 6)];
            for (int i = 0; i < kept.length; i++) kept[i] = getStackInSlot(i);
            setSize(6);
            for (int i = 0; i < kept.length; i++) setStackInSlot(i, kept[i] != null ? kept[i] : ItemStack.f_41583_);
        }
        protected void onContentsChanged(int slot) { if (!loading) PackData.this.save(); }
        public boolean isItemValid(int slot, ItemStack s) { return sectionAllowed(slot, s); }
        public int getSlotLimit(int slot) { return 1; }
    };

    public final ItemStackHandler quiver = new ItemStackHandler(9) {
        protected void onContentsChanged(int slot) { if (!loading) PackData.this.save(); }
        public boolean isItemValid(int slot, ItemStack s) { return PackData.ammo(s); }
    };

    public final ItemStackHandler vials = new ItemStackHandler(3) {
        protected void onContentsChanged(int slot) { if (!loading) PackData.this.save(); }
        public boolean isItemValid(int slot, ItemStack s) { return PackData.anyPotion(s); }
        public int getSlotLimit(int slot) { return 1; }
    };

    public final ItemStackHandler brew = new ItemStackHandler(5) {
        protected void onContentsChanged(int slot) {
            if (!loading) {
                // Changes to the bottle or ingredient slots restart brewing, while fuel changes in
                // slot 4 keep the progress.
                if (slot < 4) brewTime = 0;
                PackData.this.save();
            }
        }
        public boolean isItemValid(int slot, ItemStack s) { return PackData.brewSlot(slot, s); }
    };

    public PackData(ItemStack stack) {
        owner = stack;
        Arrays.fill(bulk, ItemStack.f_41583_);
        // A stack without a tag loads from an empty compound, so every field falls back to its
        // defaults.
        load(stack.m_41782_() ? stack.m_41783_().m_128469_("Pack") : new CompoundTag());
        loading = false;
    }

    /**
     * The shared acceptance test for most handlers: rejects empty stacks, pack items, anything
     * failing m_142095_, anything exposing an item handler capability, and stacks carrying a
     * nested pack.
     */
    public static boolean safe(ItemStack s) {
        return !s.m_41619_()
                && !(s.m_41720_() instanceof PackItem)
                && s.m_41720_().m_142095_()
                && !s.getCapability(ForgeCapabilities.ITEM_HANDLER).isPresent()
                && !hasNestedPack(s);
    }

    /**
     * Looks in the "Packed" compound (tag type 10 is a compound, 9 a list) at parts Part2 and
     * Part4; any listed item that is a pack or fails safe counts. Since safe calls back into this
     * method, deeper nesting is checked recursively.
     */
    public static boolean hasNestedPack(ItemStack s) {
        if (!s.m_41782_() || !s.m_41783_().m_128425_("Packed", 10)) return false;
        CompoundTag packed = s.m_41783_().m_128469_("Packed");
        for (String partKey : new String[] {"Part2", "Part4"}) {
            if (!packed.m_128425_(partKey, 10)) continue;
            CompoundTag part = packed.m_128469_(partKey);
            if (!part.m_128425_("Items", 9)) continue;
            ListTag list = part.m_128437_("Items", 10);
            for (int i = 0; i < list.size(); i++) {
                ItemStack nested = ItemStack.m_41712_(list.m_128728_(i));
                if (nested.m_41720_() instanceof PackItem || !safe(nested)) return true;
            }
        }
        return false;
    }

    public static boolean bulkable(ItemStack s) {
        // Bulk slots keep only a template plus a count, so stacks with m_41782_ true and upgrade
        // items are refused, alongside the safe checks.
        return safe(s) && s.m_41753_() && !s.m_41782_() && !(s.m_41720_() instanceof AdventurersPack.UpgradeItem);
    }

    public static int tierOf(ItemStack s) {
        if (s == null || !s.m_41782_()) return 0;
        // A missing tag gives 0; a stored Tier of 7 gives 4 and -2 gives 0.
        return Math.max(0, Math.min(4, s.m_41783_().m_128469_("Pack").m_128451_("Tier")));
    }

    public static String cleanName(String value, String fallback) {
        if (value == null) return fallback;
        // Control characters are removed before trimming, then the name is cut to 12 characters; "
        // Ores\n " becomes "Ores", and a name that ends up empty gives the fallback.
        String s = value.replaceAll("[\\p{Cntrl}]", "").trim();
        if (s.isEmpty()) return fallback;
        return s.length() > 12 ? s.substring(0, 12) : s;
    }

    /**
     * The order of checks decides overlaps: a sword is also a TieredItem but hits the gear test
     * first, while a tiered pickaxe falls through to ore. Tagged stacks that are not blocks count
     * as loot, and untagged non-block items outside the lists return 0.
     */
    public static int category(ItemStack s) {
        if (s.m_41619_()) return 0;
        Item item = s.m_41720_();
        if (item instanceof SwordItem || item instanceof AxeItem || item instanceof BowItem
                || item instanceof CrossbowItem || item instanceof TridentItem || item instanceof ArmorItem
                || item instanceof ShieldItem || item instanceof ArrowItem) return ROUTE_GEAR;
        if (s.m_41614_()) return ROUTE_LOOT;
        if (s.m_204117_(Tags.Items.ORES) || s.m_204117_(Tags.Items.RAW_MATERIALS)
                || item == Items.f_42594_ || item == Items.f_151035_ || item == Items.f_41905_
                || item == Items.f_151034_ || item == Items.f_42048_ || item == Items.f_41999_
                || item instanceof TieredItem || item instanceof ShearsItem) return ROUTE_ORE;
        if (item == Items.f_42415_ || item == Items.f_42616_ || item == Items.f_42792_
                || item == Items.f_42418_ || item == Items.f_42419_ || item == Items.f_42417_
                || item == Items.f_42416_ || item == Items.f_42690_
                || (s.m_41782_() && !(item instanceof BlockItem))) return ROUTE_LOOT;
        if (item instanceof BlockItem) return ROUTE_BLOCK;
        return 0;
    }

    /**
     * Builds the label from the set bits in fixed order; mask 3 gives "Ore Blocks".
     */
    public static String routeName(int mask) {
        if (mask == 0) return "Selected";
        if (mask == 15) return "Any";
        String text = "";
        if ((mask & ROUTE_ORE) != 0) text += "Ore ";
        if ((mask & ROUTE_BLOCK) != 0) text += "Blocks ";
        if ((mask & ROUTE_GEAR) != 0) text += "Gear ";
        if ((mask & ROUTE_LOOT) != 0) text += "Loot ";
        return text.trim();
    }

    public static boolean moduleSlot(int slot) { return gearSlot(slot) || runeSlot(slot); }

    public static boolean gearSlot(int slot) {
        for (int i : GEAR_SLOTS) if (i == slot) return true;
        return false;
    }

    public static boolean runeSlot(int slot) {
        for (int i : RUNE_SLOTS) if (i == slot) return true;
        return false;
    }

    private boolean moduleAllowed(int slot, ItemStack s) {
        // A socket takes only a non-section UpgradeItem whose rune flag matches the socket's
        // group, and only while the socket is open.
        if (!(s.m_41720_() instanceof AdventurersPack.UpgradeItem up)
                || up.section || up.rune != runeSlot(slot) || !moduleSlot(slot) || !socketOpen(slot)) return false;
        // The same upgrade item may sit in only one socket; the slot being filled is excluded so
        // re-setting it still passes.
        for (int i = MODULES; i < TOTAL; i++)
            if (i != slot && items.getStackInSlot(i).m_150930_(s.m_41720_())) return false;
        return true;
    }

    private boolean sectionAllowed(int slot, ItemStack s) {
        // Pouch items are refused here outright even if they are upgrade items, and duplicates
        // across section slots are refused below.
        if (s.m_41720_() instanceof PouchItem) return false;
        if (!(s.m_41720_() instanceof AdventurersPack.UpgradeItem up) || !up.section || !sectionOpen(slot)) return false;
        for (int i = 0; i < sections.getSlots(); i++)
            if (i != slot && sections.getStackInSlot(i).m_150930_(s.m_41720_())) return false;
        return true;
    }

    /**
     * These limits equal the group sizes, so socketOpen and sectionOpen, which count the other
     * occupied slots, report every valid slot as open.
     */
    public int openGear() { return GEAR_SLOTS.length; }

    public int openRunes() { return RUNE_SLOTS.length; }

    public int openSections() { return 6; }

    public boolean sectionOpen(int slot) {
        if (slot < 0 || slot >= sections.getSlots()) return false;
        int used = 0;
        for (int i = 0; i < sections.getSlots(); i++)
            if (i != slot && !sections.getStackInSlot(i).m_41619_()) used++;
        return used < openSections();
    }

    public static boolean ammo(ItemStack s) {
        return safe(s) && (s.m_41720_() instanceof ArrowItem || s.m_150930_(Items.f_42688_));
    }

    public static boolean anyPotion(ItemStack s) {
        return safe(s) && s.m_41720_() instanceof PotionItem;
    }

    public static boolean drinkable(ItemStack s) {
        return anyPotion(s) && !(s.m_41720_() instanceof ThrowablePotionItem);
    }

    public static boolean finishedPotion(ItemStack s) {
        if (!anyPotion(s)) return false;
        // Potions compared against the five listed Potions values are not counted as finished, so
        // pourFinished leaves them in the brew slots.
        Potion potion = PotionUtils.m_43579_(s);
        return potion != Potions.f_43598_ && potion != Potions.f_43599_
                && potion != Potions.f_43602_ && potion != Potions.f_43601_
                && potion != Potions.f_43600_;
    }

    // Slots 0-2 hold bottles, slot 3 the ingredient, slot 4 the fuel.
    private static boolean brewSlot(int slot, ItemStack s) {
        if (!safe(s)) return false;
        if (slot < 3) return s.m_41720_() instanceof PotionItem || s.m_150930_(Items.f_42590_);
        // Slot 3 accepts whatever PotionBrewing.m_43506_ accepts; slot 4 accepts a single fuel
        // item.
        if (slot == 3) return PotionBrewing.m_43506_(s);
        return s.m_150930_(Items.f_42593_);
    }

    public boolean socketOpen(int slot) {
        // Slots outside both groups are never open; the slot itself is left out of the count so
        // replacing its own item works.
        int[] group = gearSlot(slot) ? GEAR_SLOTS : runeSlot(slot) ? RUNE_SLOTS : null;
        if (group == null) return false;
        int limit = group == GEAR_SLOTS ? openGear() : openRunes();
        int used = 0;
        for (int i : group) if (i != slot && !items.getStackInSlot(i).m_41619_()) used++;
        return used < limit;
    }

    /**
     * Reads the 3-bit palette index for tab t from bits 3t to 3t+2.
     */
    public int colorIndex(int t) { return (colors >>> (t * 3)) & 7; }

    public int colorRgb(int t) { return PALETTE[colorIndex(t)]; }

    public void cycleColor(int t) {
        // Index 7 wraps to 0. Example: tab 2 at index 3 clears bits 6-8 and writes 4 there.
        int next = (colorIndex(t) + 1) & 7, shift = t * 3;
        colors = (colors & ~(7 << shift)) | (next << shift);
    }

    /**
     * Reads tab t's 4-bit route mask.
     */
    public int routeOf(int t) { return (routes >>> (t * 4)) & 15; }

    public void cycleRoute(int t) {
        // A mask not listed in ROUTE_CYCLE restarts at ROUTE_ORE. Example: 3 goes to 15, 15 to 0,
        // 0 back to 1.
        int cur = routeOf(t), next = ROUTE_CYCLE[0];
        for (int i = 0; i < ROUTE_CYCLE.length; i++)
            if (ROUTE_CYCLE[i] == cur) { next = ROUTE_CYCLE[(i + 1) % ROUTE_CYCLE.length]; break; }
        int shift = t * 4;
        routes = (routes & ~(15 << shift)) | ((next & 15) << shift);
    }

    /**
     * With routing off or an item of category 0 the current tab is used; otherwise the lowest tab
     * whose mask shares the category bit wins. With the defaults an ore goes to tab 0; a tab set
     * to 15 takes whatever earlier tabs leave.
     */
    public int destination(ItemStack s) {
        if (!routing) return tab;
        int cat = category(s);
        if (cat == 0) return tab;
        for (int t = 0; t < TABS; t++) if ((routeOf(t) & cat) != 0) return t;
        return tab;
    }

    public void applyPreset(int id) {
        // floorMod wraps any id, so -1 becomes 3 (Combat). Mining and Building also turn pickup
        // on; only Building sets building.
        preset = Math.floorMod(id, PRESET_NAMES.length);
        if (preset == MINING || preset == BUILDING) pickup = true;
        if (preset != BUILDING) building = false;
        if (preset == BUILDING) building = true;
        save();
    }

    public boolean protectedStorage(int slot) {
        if (slot < 0 || slot >= STORAGE + TABS * 36) return false;
        // Example: id 70 is bit 6 of protectHi; id 180 is extra cell 72, bit 8 of extraProtect[1].
        if (slot >= STORAGE) return (extraProtect[(slot - STORAGE) / 64] & (1L << ((slot - STORAGE) % 64))) != 0;
        return slot < 64 ? (protectLo & (1L << slot)) != 0 : (protectHi & (1L << (slot - 64))) != 0;
    }

    public void toggleStorage(int slot) {
        // Uses the same bit mapping as protectedStorage and ignores ids outside 0-251.
        if (slot < 0 || slot >= STORAGE + TABS * 36) return;
        if (slot >= STORAGE) {
            extraProtect[(slot - STORAGE) / 64] ^= 1L << ((slot - STORAGE) % 64);
            save();
        }
        else if (slot < 64) {
            protectLo ^= 1L << slot;
            save();
        }
        else {
            protectHi ^= 1L << (slot - 64);
            save();
        }
    }

    /**
     * Keys that must not fall back to the reader's default are checked first: CookTotal defaults
     * to 200, Pickup to true, Routes and Colors to their defaults. Handlers are only deserialized
     * when their key is present, so an older tag leaves them empty.
     */
    private void load(CompoundTag n) {
        tank.readFromNBT(n.m_128469_("FluidTank"));
        if (n.m_128441_("FluidTank2")) tankTwo.readFromNBT(n.m_128469_("FluidTank2"));
        // Any stored value other than 1 selects the first tank.
        tankIndex = n.m_128451_("TankIndex") == 1 ? 1 : 0;
        // Energy and XpBank are clamped to their capacities, so an oversized stored value cannot
        // exceed them.
        energy = Math.max(0, Math.min(ENERGY_CAPACITY, n.m_128451_("Energy")));
        if (n.m_128441_("EnergySlots")) energySlots.deserializeNBT(n.m_128469_("EnergySlots"));
        if (n.m_128441_("FluidSlot")) fluidSlot.deserializeNBT(n.m_128469_("FluidSlot"));
        xpBank = Math.max(0, Math.min(XP_CAPACITY, n.m_128451_("XpBank")));
        cookTotal = Math.max(1, n.m_128441_("CookTotal") ? n.m_128451_("CookTotal") : 200);
        burnTotal = Math.max(0, n.m_128451_("BurnTotal"));
        if (n.m_128441_("Pouches")) pouches.deserializeNBT(n.m_128469_("Pouches"));
        if (n.m_128441_("CampKit")) camp.deserializeNBT(n.m_128469_("CampKit"));
        if (n.m_128441_("Extra")) extra.deserializeNBT(n.m_128469_("Extra"));
        long[] ep = n.m_128467_("ExtraProtect");
        // Copies at most three words; a shorter stored array leaves the remaining words as they
        // were.
        System.arraycopy(ep, 0, extraProtect, 0, Math.min(3, ep.length));
        if (n.m_128441_("Furnace")) furnace.deserializeNBT(n.m_128469_("Furnace"));
        if (n.m_128441_("Items")) items.deserializeNBT(n.m_128469_("Items"));
        if (n.m_128441_("Offhand")) offhand.deserializeNBT(n.m_128469_("Offhand"));
        if (n.m_128441_("Sections")) sections.deserializeNBT(n.m_128469_("Sections"));
        if (n.m_128441_("Quiver")) quiver.deserializeNBT(n.m_128469_("Quiver"));
        if (n.m_128441_("Vials")) vials.deserializeNBT(n.m_128469_("Vials"));
        if (n.m_128441_("Brew")) brew.deserializeNBT(n.m_128469_("Brew"));
        brewTime = Math.max(0, n.m_128451_("BrewTime"));
        brewFuel = Math.max(0, n.m_128451_("BrewFuel"));
        // floorMod wraps indexes into range instead of clamping: a stored Vial of 5 becomes 2 and
        // Selected of -1 becomes 17, while Tab and Tier are clamped.
        vialIndex = Math.floorMod(n.m_128451_("Vial"), 3);
        tab = Math.max(0, Math.min(TABS - 1, n.m_128451_("Tab")));
        selected = Math.floorMod(n.m_128451_("Selected"), 18);
        tier = Math.max(0, Math.min(4, n.m_128451_("Tier")));
        preset = Math.floorMod(n.m_128451_("Preset"), PRESET_NAMES.length);
        offhandIndex = Math.floorMod(n.m_128451_("OffIndex"), 4);
        pickup = !n.m_128441_("Pickup") || n.m_128471_("Pickup");
        voiding = n.m_128471_("Voiding");
        building = n.m_128471_("Building");
        routing = n.m_128471_("Routing");
        protectedMask = n.m_128451_("Protected");
        protectLo = n.m_128454_("ProtectLo");
        protectHi = n.m_128454_("ProtectHi");
        burn = n.m_128451_("Burn");
        cook = n.m_128451_("Cook");
        storedXp = n.m_128457_("Xp");
        routes = n.m_128441_("Routes") ? n.m_128451_("Routes") : DEFAULT_ROUTES;
        colors = n.m_128441_("Colors") ? n.m_128451_("Colors") : DEFAULT_COLORS;
        // Only string entries (type 8) are read, each passed through cleanName with the tab's
        // default name as fallback.
        ListTag names = n.m_128437_("Names", 8);
        for (int i = 0; i < Math.min(TABS, names.size()); i++)
            tabNames[i] = cleanName(names.m_128778_(i), DEFAULT_NAMES[i]);
        ListTag projects = n.m_128437_("Projects", 10);
        for (int i = 0; i < Math.min(TABS, projects.size()); i++) {
            CompoundTag p = projects.m_128728_(i);
            // Goals are clamped to 0-1000000; an Id that does not resolve in the item registry, or
            // resolves to Items.f_41852_, leaves the project item null.
            projectGoals[i] = Math.max(0, Math.min(1000000, p.m_128451_("Goal")));
            if (p.m_128441_("Id")) {
                ResourceLocation key = ResourceLocation.m_135820_(p.m_128461_("Id"));
                Item item = key == null ? null : ForgeRegistries.ITEMS.getValue(key);
                projectItems[i] = item == null || item == Items.f_41852_ ? null : item;
            }
        }
        ListTag list = n.m_128437_("Bulk", 10);
        // Entries with an empty item or a count of zero or less are skipped, so that bulk slot
        // stays empty; counts above 1000000 are cut to 1000000.
        for (int i = 0; i < Math.min(18, list.size()); i++) {
            CompoundTag b = list.m_128728_(i);
            ItemStack s = ItemStack.m_41712_(b.m_128469_("Item"));
            int c = Math.max(0, Math.min(1000000, b.m_128451_("Count")));
            if (s.m_41619_() || c <= 0) continue;
            s.m_41764_(1);
            bulk[i] = s;
            counts[i] = c;
        }
    }

    public void save() {
        // Nothing is written while loading or when the owner stack is empty, so a pack on an empty
        // stack never gains a tag.
        if (loading || owner.m_41619_()) return;
        // A fresh compound replaces "Pack" on every call, so every field must be written here or
        // it is lost on the next save.
        CompoundTag n = new CompoundTag();
        n.m_128365_("Extra", extra.serializeNBT());
        n.m_128388_("ExtraProtect", extraProtect);
        n.m_128405_("Schema", 4);
        n.m_128365_("FluidTank", tank.writeToNBT(new CompoundTag()));
        n.m_128365_("FluidTank2", tankTwo.writeToNBT(new CompoundTag()));
        n.m_128405_("TankIndex", tankIndex);
        n.m_128405_("Energy", energy);
        n.m_128365_("EnergySlots", energySlots.serializeNBT());
        n.m_128365_("FluidSlot", fluidSlot.serializeNBT());
        n.m_128405_("XpBank", xpBank);
        n.m_128405_("CookTotal", cookTotal);
        n.m_128405_("BurnTotal", burnTotal);
        n.m_128365_("Pouches", pouches.serializeNBT());
        n.m_128365_("CampKit", camp.serializeNBT());
        n.m_128365_("Furnace", furnace.serializeNBT());
        n.m_128365_("Items", items.serializeNBT());
        n.m_128365_("Offhand", offhand.serializeNBT());
        n.m_128365_("Sections", sections.serializeNBT());
        n.m_128365_("Quiver", quiver.serializeNBT());
        n.m_128365_("Vials", vials.serializeNBT());
        n.m_128365_("Brew", brew.serializeNBT());
        n.m_128405_("Tab", tab);
        n.m_128405_("Selected", selected);
        n.m_128388_("ExtraProtect", extraProtect);
        n.m_128405_("Tier", tier);
        n.m_128405_("Preset", preset);
        n.m_128405_("OffIndex", offhandIndex);
        n.m_128379_("Pickup", pickup);
        n.m_128379_("Voiding", voiding);
        n.m_128379_("Building", building);
        n.m_128379_("Routing", routing);
        n.m_128405_("Protected", protectedMask);
        n.m_128356_("ProtectLo", protectLo);
        n.m_128356_("ProtectHi", protectHi);
        n.m_128405_("Burn", burn);
        n.m_128405_("Cook", cook);
        n.m_128350_("Xp", storedXp);
        n.m_128405_("Routes", routes);
        n.m_128405_("Colors", colors);
        n.m_128405_("BrewTime", brewTime);
        n.m_128405_("BrewFuel", brewFuel);
        n.m_128405_("Vial", vialIndex);
        ListTag names = new ListTag();
        for (String name : tabNames) names.add(StringTag.m_129297_(name));
        n.m_128365_("Names", names);
        ListTag projects = new ListTag();
        for (int i = 0; i < TABS; i++) {
            CompoundTag p = new CompoundTag();
            if (projectItems[i] != null) {
                ResourceLocation id = ForgeRegistries.ITEMS.getKey(projectItems[i]);
                if (id != null) p.m_128359_("Id", id.toString());
            }
            p.m_128405_("Goal", projectGoals[i]);
            projects.add(p);
        }
        n.m_128365_("Projects", projects);
        ListTag list = new ListTag();
        // All 18 bulk slots are written, empty ones as an empty item with count 0, which load then
        // skips.
        for (int i = 0; i < 18; i++) {
            CompoundTag b = new CompoundTag();
            b.m_128365_("Item", bulk[i].m_41739_(new CompoundTag()));
            b.m_128405_("Count", counts[i]);
            list.add(b);
        }
        n.m_128365_("Bulk", list);
        owner.m_41784_().m_128365_("Pack", n);
    }

    /**
     * Carries tanks, energy, progress, settings, names and projects but no item handlers or bulk
     * contents; "Empty" records whether the owner stack is empty.
     */
    public CompoundTag displayTag() {
        CompoundTag n = new CompoundTag();
        n.m_128379_("Empty", owner.m_41619_());
        n.m_128365_("FluidTank", tank.writeToNBT(new CompoundTag()));
        n.m_128365_("FluidTank2", tankTwo.writeToNBT(new CompoundTag()));
        n.m_128405_("TankIndex", tankIndex);
        n.m_128405_("Energy", energy);
        n.m_128405_("XpBank", xpBank);
        n.m_128405_("Cook", cook);
        n.m_128405_("CookTotal", cookTotal);
        n.m_128405_("BurnTotal", burnTotal);
        n.m_128388_("ExtraProtect", extraProtect);
        n.m_128405_("Tier", tier);
        n.m_128405_("Preset", preset);
        n.m_128405_("OffIndex", offhandIndex);
        n.m_128379_("Routing", routing);
        n.m_128405_("Routes", routes);
        n.m_128405_("Colors", colors);
        n.m_128356_("ProtectLo", protectLo);
        n.m_128356_("ProtectHi", protectHi);
        n.m_128350_("Xp", storedXp);
        ListTag names = new ListTag();
        for (String name : tabNames) names.add(StringTag.m_129297_(name));
        n.m_128365_("Names", names);
        ListTag projects = new ListTag();
        for (int i = 0; i < TABS; i++) {
            CompoundTag p = new CompoundTag();
            if (projectItems[i] != null) {
                ResourceLocation id = ForgeRegistries.ITEMS.getKey(projectItems[i]);
                if (id != null) p.m_128359_("Id", id.toString());
            }
            p.m_128405_("Goal", projectGoals[i]);
            projects.add(p);
        }
        n.m_128365_("Projects", projects);
        return n;
    }

    /**
     * Applies a displayTag compound to this instance; tank index, energy, Routes and Colors change
     * only when present, and projects are cleared first so entries missing from the list end up
     * empty.
     */
    public void readDisplay(CompoundTag n) {
        if (n == null) return;
        tank.readFromNBT(n.m_128469_("FluidTank"));
        if (n.m_128441_("FluidTank2")) tankTwo.readFromNBT(n.m_128469_("FluidTank2"));
        if (n.m_128441_("TankIndex")) tankIndex = n.m_128451_("TankIndex") == 1 ? 1 : 0;
        if (n.m_128441_("Energy")) energy = Math.max(0, Math.min(ENERGY_CAPACITY, n.m_128451_("Energy")));
        // xpBank, cook, burnTotal, protection bits and project goals are taken as sent, with no
        // clamping beyond cookTotal's lower bound of 1.
        xpBank = n.m_128451_("XpBank");
        cook = n.m_128451_("Cook");
        cookTotal = Math.max(1, n.m_128451_("CookTotal"));
        burnTotal = n.m_128451_("BurnTotal");
        long[] ep = n.m_128467_("ExtraProtect");
        System.arraycopy(ep, 0, extraProtect, 0, Math.min(3, ep.length));
        tier = Math.max(0, Math.min(4, n.m_128451_("Tier")));
        preset = Math.floorMod(n.m_128451_("Preset"), PRESET_NAMES.length);
        offhandIndex = Math.floorMod(n.m_128451_("OffIndex"), 4);
        routing = n.m_128471_("Routing");
        if (n.m_128441_("Routes")) routes = n.m_128451_("Routes");
        if (n.m_128441_("Colors")) colors = n.m_128451_("Colors");
        protectLo = n.m_128454_("ProtectLo");
        protectHi = n.m_128454_("ProtectHi");
        storedXp = n.m_128457_("Xp");
        ListTag names = n.m_128437_("Names", 8);
        for (int i = 0; i < Math.min(TABS, names.size()); i++)
            tabNames[i] = cleanName(names.m_128778_(i), DEFAULT_NAMES[i]);
        Arrays.fill(projectItems, null);
        Arrays.fill(projectGoals, 0);
        ListTag projects = n.m_128437_("Projects", 10);
        for (int i = 0; i < Math.min(TABS, projects.size()); i++) {
            CompoundTag p = projects.m_128728_(i);
            projectGoals[i] = p.m_128451_("Goal");
            if (p.m_128441_("Id")) {
                ResourceLocation key = ResourceLocation.m_135820_(p.m_128461_("Id"));
                Item item = key == null ? null : ForgeRegistries.ITEMS.getValue(key);
                projectItems[i] = item == null || item == Items.f_41852_ ? null : item;
            }
        }
    }

    // Raises the goal of an already tracked item to the next step, or starts tracking it.
    public void track(Item item) {
        if (item == null || item == Items.f_41852_) return;
        for (int i = 0; i < TABS; i++) {
            if (projectItems[i] != item) continue;
            int next = GOAL_STEPS[0];
            for (int goal : GOAL_STEPS) if (goal > projectGoals[i] || goal == 0) {
                next = goal;
                break;
            }
            if (next == 0) {
                projectItems[i] = null;
                projectGoals[i] = 0;
            } else projectGoals[i] = next;
            save();
            return;
        }
        // A new item takes the first free project slot with the first goal step; with all four
        // slots taken nothing changes and nothing is saved.
        for (int i = 0; i < TABS; i++) if (projectItems[i] == null) {
            projectItems[i] = item;
            projectGoals[i] = GOAL_STEPS[0];
            save();
            return;
        }
    }

    /**
     * Sums the item over bulk counts, all 252 storage ids (closed extra cells included), pouches
     * whose owner stack is not empty, furnace, quiver, offhand and, when a player is given, the
     * player's inventory minus pack items. Tool and module slots are not reached, since ids from
     * 108 map into extra.
     */
    public int collected(Item item, Player player) {
        if (item == null) return 0;
        int n = 0;
        for (int i = 0; i < 18; i++)
            if (!bulk[i].m_41619_() && bulk[i].m_150930_(item)) n += counts[i];
        for (int i = 0; i < STORAGE + TABS * 36; i++)
            if (storage(i).m_150930_(item)) n += storage(i).m_41613_();
        for (int p = 0; p < 4; p++) {
            PouchInventory inv = pouchStorage[p];
            if (inv.owner().m_41619_()) continue;
            for (int i = 0; i < inv.getSlots(); i++) {
                ItemStack s = inv.getStackInSlot(i);
                if (s.m_150930_(item)) n += s.m_41613_();
            }
        }
        for (int i = 0; i < furnace.getSlots(); i++)
            if (furnace.getStackInSlot(i).m_150930_(item)) n += furnace.getStackInSlot(i).m_41613_();
        for (int i = 0; i < quiver.getSlots(); i++)
            if (quiver.getStackInSlot(i).m_150930_(item)) n += quiver.getStackInSlot(i).m_41613_();
        for (int i = 0; i < offhand.getSlots(); i++)
            if (offhand.getStackInSlot(i).m_150930_(item)) n += offhand.getStackInSlot(i).m_41613_();
        if (player != null)
            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                ItemStack s = player.m_150109_().m_8020_(i);
                if (s.m_150930_(item) && !(s.m_41720_() instanceof PackItem)) n += s.m_41613_();
            }
        return n;
    }

    public void cycleOffhand(Player player) {
        // The held item is copied; a held pack is never swapped in.
        ItemStack hand = player.m_21206_().m_41777_();
        if (hand.m_41720_() instanceof PackItem) return;
        // Starts at the slot after offhandIndex and wraps, so with index 3 the order is 0, 1, 2,
        // 3.
        for (int n = 1; n <= 4; n++) {
            int i = Math.floorMod(offhandIndex + n, 4);
            ItemStack slot = offhand.getStackInSlot(i).m_41777_();
            // Because of the trailing check this only swaps with an occupied slot, and then only
            // if the hand is empty or the slot accepts the held item.
            if ((slot.m_41619_() || hand.m_41619_() || offhand.isItemValid(i, hand)) && !slot.m_41619_()) {
                offhand.setStackInSlot(i, hand);
                player.m_21008_(InteractionHand.OFF_HAND, slot);
                offhandIndex = i;
                save();
                return;
            }
        }
        // With no occupied slot to swap with, the held item goes into the first empty slot that
        // accepts it and the hand is emptied.
        if (!hand.m_41619_()) for (int i = 0; i < 4; i++)
            if (offhand.getStackInSlot(i).m_41619_() && offhand.isItemValid(i, hand)) {
                offhand.setStackInSlot(i, hand);
                player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
                offhandIndex = i;
                save();
                return;
            }
    }

    /**
     * A stack without a tag, or without the flag, counts as enabled.
     */
    public static boolean upgradeEnabled(ItemStack stack) {
        return !stack.m_41782_() || !stack.m_41783_().m_128471_("PackUpgradeDisabled");
    }

    public boolean toggleUpgrade(int slot) {
        if (!moduleSlot(slot)) return false;
        ItemStack stack = items.getStackInSlot(slot);
        if (!(stack.m_41720_() instanceof AdventurersPack.UpgradeItem)) return false;
        // Stores the current enabled state as the disabled flag, which flips it; the stack is
        // changed in place, so the handler's callback does not fire and save is called explicitly.
        stack.m_41784_().m_128379_("PackUpgradeDisabled", upgradeEnabled(stack));
        save();
        return true;
    }

    /**
     * Pouch and section slots count regardless of the disabled flag; only socket upgrades are
     * checked with upgradeEnabled.
     */
    public boolean has(Item module) {
        for (int i = 0; i < 4; i++) if (pouches.getStackInSlot(i).m_150930_(module)) return true;
        for (int i = MODULES; i < TOTAL; i++)
            if (items.getStackInSlot(i).m_150930_(module) && upgradeEnabled(items.getStackInSlot(i))) return true;
        for (int i = 0; i < sections.getSlots(); i++)
            if (sections.getStackInSlot(i).m_150930_(module)) return true;
        return false;
    }

    public int capacity() {
        int base = PackConfig.BASE_CAPACITY.get();
        // Base capacity doubles per tier and is capped at 1000000; with a base of 1024, tier 2
        // gives 4096.
        long tiered = Math.min(1_000_000L, (long) base << Math.min(tier, 4));
        if (!has(AdventurersPack.CAPACITY.get())) return (int) tiered;
        long upgraded = PackConfig.UPGRADED_CAPACITY.get();
        // The capacity module adds the difference between the upgraded and base values; with base
        // 1024, upgraded 4096 and tier 2 the result is 4096 + 3072 = 7168, and a smaller upgraded
        // value adds nothing.
        return (int) Math.min(1_000_000L, tiered + Math.max(0L, upgraded - base));
    }

    /**
     * Bit i protects bulk slot i from insert's voiding.
     */
    public boolean protectedSlot(int i) { return (protectedMask & (1 << i)) != 0; }

    public int deposit(int i, ItemStack input) {
        // Refuses a bad index, a stack bulkable rejects, or a stack that does not match the slot's
        // template under ItemStack.m_150942_.
        if (i < 0 || i >= 18 || !bulkable(input)
                || (!bulk[i].m_41619_() && !ItemStack.m_150942_(bulk[i], input))) return 0;
        // Moves only what fits: with capacity 4096, a count of 4090 and 64 offered, 6 move. The
        // moved amount is taken off the caller's stack, which insert relies on.
        int moved = Math.min(input.m_41613_(), Math.max(0, capacity() - counts[i]));
        if (moved <= 0) return 0;
        bulk[i] = input.m_255036_(1);
        counts[i] += moved;
        input.m_41774_(moved);
        save();
        return moved;
    }

    public ItemStack withdraw(int i, int amount) {
        if (i < 0 || i >= 18 || bulk[i].m_41619_()) return ItemStack.f_41583_;
        // At most one stack of bulk[i].m_41741_() leaves per call, and never more than is counted;
        // the template is cleared when the count reaches zero.
        int n = Math.min(counts[i], Math.min(amount, bulk[i].m_41741_()));
        if (n <= 0) return ItemStack.f_41583_;
        ItemStack out = bulk[i].m_255036_(n);
        counts[i] -= n;
        if (counts[i] == 0) bulk[i] = ItemStack.f_41583_;
        save();
        return out;
    }

    public ItemStack insert(ItemStack input, boolean automatic) {
        // Works on a copy, so the caller's stack is unchanged and the return value is what did not
        // fit.
        ItemStack rest = input.m_41777_();
        if (!safe(rest)) return rest;
        rest = stashPouches(rest);
        if (rest.m_41619_()) return rest;
        rest = stashAmmo(rest);
        if (rest.m_41619_()) return rest;
        // Only bulk slots that already hold a matching template are filled; insert never starts a
        // new bulk slot.
        if (bulkable(rest)) for (int i = 0; i < 18; i++) {
            if (!bulk[i].m_41619_() && ItemStack.m_150942_(bulk[i], rest)) {
                deposit(i, rest);
                // A full, unprotected bulk slot with the void upgrade swallows the overflow.
                if (automatic && !rest.m_41619_() && voiding && has(AdventurersPack.VOID.get())
                        && !protectedSlot(i) && counts[i] >= capacity()) return ItemStack.f_41583_;
                if (rest.m_41619_()) return rest;
            }
        }
        // Page cells are filled in two passes like stashPouches, occupied cells first; closed
        // extra cells refuse through insertStorage, so walking pageSize() is enough.
        int dest = destination(rest);
        for (int pass = 0; pass < 2; pass++) {
            for (int j = 0; j < pageSize(); j++) {
                int i = storageId(dest, j);
                if ((pass == 0) == !storage(i).m_41619_()) rest = insertStorage(i, rest, false);
                if (rest.m_41619_()) return rest;
            }
        }
        return rest;
    }

    public int findMatching(ItemStack s) {
        // Returns the first bulk slot whose template matches under ItemStack.m_150942_, or -1.
        for (int i = 0; i < 18; i++) if (ItemStack.m_150942_(bulk[i], s)) return i;
        return -1;
    }

    public ItemStack stashAmmo(ItemStack rest) {
        // Needs the QUIVER module and an item ammo accepts; tidy runs first, then occupied quiver
        // slots fill before empty ones.
        if (!has(AdventurersPack.QUIVER.get()) || !ammo(rest)) return rest;
        tidy(quiver);
        for (int pass = 0; pass < 2; pass++)
            for (int i = 0; i < 9; i++) {
                if ((pass == 0) == !quiver.getStackInSlot(i).m_41619_()) {
                    rest = quiver.insertItem(i, rest, false);
                    if (rest.m_41619_()) return rest;
                }
            }
        return rest;
    }

    public ItemStack stashBrew(ItemStack rest) {
        // Needs the ALEMBIC module. The fuel item goes only to slot 4, non-potion ingredients only
        // to slot 3, and potions of the one listed type fill bottle slots 0-2 in order; anything
        // else comes back unchanged.
        if (!has(AdventurersPack.ALEMBIC.get()) || rest.m_41619_()) return rest;
        if (rest.m_150930_(Items.f_42593_))
            return brew.insertItem(4, rest, false);
        if (PotionBrewing.m_43506_(rest) && !(rest.m_41720_() instanceof PotionItem))
            return brew.insertItem(3, rest, false);
        if (rest.m_41720_() instanceof PotionItem && PotionUtils.m_43579_(rest) == Potions.f_43599_)
            for (int i = 0; i < 3 && !rest.m_41619_(); i++)
                rest = brew.insertItem(i, rest, false);
        return rest;
    }

    /**
     * Returns a copy of the first matching quiver stack without removing anything.
     */
    public ItemStack peekAmmo(Predicate<ItemStack> ok) {
        tidy(quiver);
        for (int i = 0; i < 9; i++) {
            ItemStack s = quiver.getStackInSlot(i);
            if (!s.m_41619_() && ok.test(s)) return s.m_41777_();
        }
        return ItemStack.f_41583_;
    }

    /**
     * Takes one item from the first matching stack in place; an emptied slot is reset explicitly,
     * and save is called because the in-place change does not trigger the callback.
     */
    public boolean consumeAmmo(Predicate<ItemStack> ok) {
        for (int i = 0; i < 9; i++) {
            ItemStack s = quiver.getStackInSlot(i);
            if (s.m_41619_() || !ok.test(s)) continue;
            s.m_41774_(1);
            if (s.m_41619_()) quiver.setStackInSlot(i, ItemStack.f_41583_);
            save();
            return true;
        }
        return false;
    }

    /**
     * peekAmmo and consumeAmmo scan in the same order with the same predicate, so the single item
     * returned comes from the stack that was reduced.
     */
    public ItemStack takeAmmo(Predicate<ItemStack> ok) {
        ItemStack peek = peekAmmo(ok);
        if (peek.m_41619_() || !consumeAmmo(ok)) return ItemStack.f_41583_;
        return peek.m_255036_(1);
    }

    // Replaces emptied stacks with the shared empty stack.
    private static void tidy(ItemStackHandler handler) {
        for (int i = 0; i < handler.getSlots(); i++)
            if (handler.getStackInSlot(i).m_41619_() && handler.getStackInSlot(i) != ItemStack.f_41583_)
                handler.setStackInSlot(i, ItemStack.f_41583_);
    }

    /**
     * Needs the PHILTER module. Each finished bottle moves as a single item into the first empty
     * vial; drinkable ones leave a bottle item in the brew slot, throwable ones leave it empty.
     * Stops once no vial is free.
     */
    public void pourFinished() {
        if (!has(AdventurersPack.PHILTER.get())) return;
        for (int b = 0; b < 3; b++) {
            ItemStack bottle = brew.getStackInSlot(b);
            if (!finishedPotion(bottle)) continue;
            int vial = emptyVial();
            if (vial < 0) return;
            vials.setStackInSlot(vial, bottle.m_255036_(1));
            brew.setStackInSlot(b, drinkable(bottle) ? new ItemStack(Items.f_42590_) : ItemStack.f_41583_);
        }
    }

    private int emptyVial() {
        for (int i = 0; i < 3; i++) if (vials.getStackInSlot(i).m_41619_()) return i;
        return -1;
    }

    public boolean useVial(Player player) {
        // Runs only when player.m_9236_().f_46443_ is false, and uses vials round-robin starting
        // at vialIndex.
        if (!has(AdventurersPack.PHILTER.get()) || player.m_9236_().f_46443_) return false;
        for (int n = 0; n < 3; n++) {
            int i = Math.floorMod(vialIndex + n, 3);
            ItemStack vial = vials.getStackInSlot(i);
            if (vial.m_41619_()) continue;
            vialIndex = i;
            // Throwable vials are launched as a ThrownPotion from the player with a copy of the
            // vial; the sound depends on whether the vial is Items.f_42739_.
            if (vial.m_41720_() instanceof ThrowablePotionItem) {
                ThrownPotion thrown = new ThrownPotion(player.m_9236_(), player);
                thrown.m_37446_(vial.m_41777_());
                thrown.m_37251_(player, player.m_146909_(), player.m_146908_(), -20.0F, 0.5F, 1.0F);
                player.m_9236_().m_7967_(thrown);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        vial.m_150930_(Items.f_42739_) ? SoundEvents.f_12091_ : SoundEvents.f_12437_,
                        SoundSource.PLAYERS, 0.5F, 0.4F / (player.m_9236_().m_213780_().m_188501_() * 0.4F + 0.8F));
            }
            else {
                // Effects whose m_8093_ holds are applied once through m_19461_ with their
                // amplifier; the rest are added to the player as copies.
                for (MobEffectInstance effect : PotionUtils.m_43547_(vial)) {
                    if (effect.m_19544_().m_8093_()) effect.m_19544_().m_19461_(player, player, player,
                            effect.m_19564_(), 1.0D);
                    else player.m_7292_(new MobEffectInstance(effect));
                }
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11911_, SoundSource.PLAYERS, 0.5F,
                        player.m_9236_().m_213780_().m_188501_() * 0.1F + 0.9F);
            }
            // Drinkable vials hand back a bottle item, dropped at the player when the inventory
            // has no room; throwables return nothing.
            boolean drinkable = !(vial.m_41720_() instanceof ThrowablePotionItem);
            vials.setStackInSlot(i, ItemStack.f_41583_);
            if (drinkable) {
                ItemStack bottle = new ItemStack(Items.f_42590_);
                if (!player.m_150109_().m_36054_(bottle)) player.m_36176_(bottle, false);
            }
            save();
            return true;
        }
        return false;
    }

    // Pays out the stored experience in proportion to the share of items taken.
    public void grantXp(Player player, int taken, int left) {
        int total = taken + left;
        // Nothing happens unless something was taken, experience is stored and the player is a
        // ServerPlayer.
        if (taken <= 0 || total <= 0 || storedXp <= 0 || !(player instanceof ServerPlayer sp)) return;
        float share = storedXp * taken / total;
        int points = Mth.m_14143_(share);
        storedXp -= points;
        if (points > 0) sp.m_6756_(points);
        // Only whole points are deducted, so a fraction stays stored for a later payout; values
        // below 0.001 are zeroed so float error cannot leave a lingering remainder.
        if (storedXp < 0.001F) storedXp = 0;
        save();
    }
}
