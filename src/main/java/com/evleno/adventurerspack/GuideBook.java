/*
 * Supplies a one-per-stack item that opens the help screen, plus the help text itself as a public
 * static array of Topic records. Each record holds a tab label, a heading and body lines. The
 * array is built once when the class loads and is shared by every book. Using the item checks
 * level.f_46443_, and only when that is true asks DistExecutor to run GuideScreen.open() on the
 * client distribution. On every path the method hands back the held stack unchanged, so no book is
 * consumed and no per-stack state exists.
 */
package com.evleno.adventurerspack;

import com.evleno.adventurerspack.client.GuideScreen;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/**
 * Has no fields of its own, so all books behave identically. Its behaviour is only the properties
 * fixed in the constructor and the m_7203_ override. Because TOPICS is static, editing it changes
 * the guide for every book at once. The content never varies per stack or per player.
 */
public class GuideBook extends Item {

    /**
     * One help subject. {@code nav} is the short tab label; {@code title} the
     * heading; {@code lines} the body. Lines starting with {@code h:} or
     * {@code c:} are markers rather than plain text.
     */
    public static final class Topic {
        /**
         * Kept to one or two words because it is the tab label, for example Pack, Storage addons
         * or Fluid tank in the array below.
         */
        public final String nav;
        /**
         * Set independently of nav, so the two can differ completely: the Dock entry uses
         * Expedition Dock, and the Curios entry uses Back slot.
         */
        public final String title;
        /**
         * Body in display order, with markers interleaved among the prose. In Attachments, Runes
         * and Storage addons each h: line names an item, is followed at once by a c: line naming
         * its category, then a description, then an Install: sentence. Lines that begin with
         * Install: or Requires carry no marker prefix and are ordinary text.
         */
        public final String[] lines;
        /**
         * Varargs lets each entry list its body lines straight after the title. An entry given no
         * body arguments gets an empty lines array, not null, so readers can loop over it without
         * a null check.
         */
        public Topic(String nav, String title, String... lines) {
            this.nav = nav;
            this.title = title;
            // No null or length checks are made here, so each entry in TOPICS must pass a non-null
            // nav and title itself.
            this.lines = lines;
        }
    }

    /**
     * Array index is the only identity a topic has, so inserting or reordering entries shifts
     * every later index; there are twenty-four entries, from Pack to Armor. All figures are
     * literal text and nothing recomputes them. Bulk sizes double from 4,096 once per tier above
     * Traveler, so Relic is 4,096 × 2^4 = 65,536, and with the Deep Pockets bonus it is 65,536 +
     * 61,440 = 126,976. The Armor entry restates IgnisArmorItem's defense, toughness and knockback
     * numbers.
     */
    public static final Topic[] TOPICS = {
        new Topic("Pack", "Equipping and opening",
            "Right-click a pack you are holding to open that bag. To wear one, put it in the pack socket on the equipment page, or in a Curios slot. The pack socket wins when both are filled.",
            "E, or Open backpack (B), opens the worn pack. With nothing equipped, E still opens the equipment page so you can place a pack.",
            "A worn pack shows on your back. Each bag keeps its own contents. Your inventory is shared. Vanilla inventory, at the top of the pack screen, opens Minecraft's inventory.",
            "h:Tiers",
            "Crafting a higher tier keeps everything already stored. Each compartment holds:",
            "Traveler 27, Explorer 36, Ranger 45, Runic 54, Relic 63.",
            "Four compartments make 108 to 252 slots. Upgrades are Attachments, Runes, or Storage addons. Those topics list every item."),
        new Topic("Compartments", "Four compartments",
            "Click a tab to open that compartment. The tabs start as Mine, Build, Combat, and Loot. Search storage dims slots that do not match, and marks tabs that do.",
            "Shift-click moves a stack between your inventory and the open compartment. Alt-click protects a slot. A star marks it, and hoppers, restocking, and voiding leave it alone.",
            "On Controls, name the open compartment (12 characters), choose its color, and set its rule.",
            "h:Routing",
            "Turn on Smart routing. Pickups then use the first compartment whose rule matches. If routing is off, they use the compartment you have open.",
            "Rules are Ore, Blocks, Gear, Loot, Ore and Blocks, Any, or Selected. The starting rules are Mine = Ore, Build = Blocks, Combat = Gear, Loot = Loot."),
        new Topic("Bulk storage", "Bulk slots",
            "Eighteen slots under the compartments each hold one kind of plain stackable item, past a normal stack.",
            "Click with items to deposit. Click with an empty hand to take a stack. Right-click takes one. The count on the item is how many are stored. The teal percent above the slot is free space.",
            "Alt-click protects the slot. Ctrl-click selects that block for the Builder's Belt. Next bulk building block (N) moves the selection to the next block.",
            "h:How much fits",
            "Traveler holds 4,096 per slot. Each tier doubles that: Explorer 8,192, Ranger 16,384, Runic 32,768, Relic 65,536.",
            "The Deep Pockets Rune adds 61,440 on top. A Traveler slot then holds 65,536, Explorer 69,632, Ranger 77,824, Runic 94,208, and Relic 126,976. The config values baseBulkCapacity and upgradedBulkCapacity change these defaults."),
        new Topic("Tool kit", "Six tool slots",
            "The six slots under Equipment take tools, shears, tridents, and Endgame.",
            "Tap your Tool kit key to move the hotbar cursor onto the tool kit slot and draw the first usable tool, or to put it away. You do not need a tool in your hand. Hold the key, aim at a slot, and release. The center, Escape, or right-click cancels. A tool you pick this way stays out until you stow it.",
            "The active tool uses a separate equipment slot opposite the offhand on your hotbar. It leaves all normal inventory slots untouched. A tool the pack draws for you returns to its rack when you stop.",
            "The Mining preset draws the best rack tool when you mine. The Combat preset draws the strongest rack weapon when you attack, and turns an Endgame bow or tool on the rack into the lance. Sword and staff stay as they are. Other presets draw tools while automatic tool selection is on."),
        new Topic("Attachments", "Attachment upgrades",
            "c:Attachment",
            "Attachments fit the five attachment sockets on Upgrades. Every pack opens all five. Shift-click one from your inventory to install it. Only one of each item fits. Alt + right-click an installed attachment to disable or enable it. A disabled one stays in the socket and does nothing.",
            "h:Artisan's Crafting Kit",
            "c:Attachment",
            "Opens the Craft page: a 3x3 grid for normal recipes. Ingredients left in the grid come back when the grid or the pack closes.",
            "Install: attachment socket on Upgrades.",
            "h:Ember Core",
            "c:Attachment",
            "Opens the Smelt page. Normal furnace recipes and fuel. It keeps smelting while the pack is closed, and while the pack is in an Expedition Dock. Taking the output gives the smelting experience for that batch.",
            "Install: attachment socket on Upgrades.",
            "h:Ender Chest",
            "c:Attachment",
            "Opens your personal ender chest, the same storage as a placed one. Packs cannot go inside.",
            "Install: attachment socket on Upgrades.",
            "h:Builder's Belt",
            "c:Attachment",
            "Lets you place the selected bulk block while holding the pack. Turn on Build mode under Controls. Ctrl-click a bulk block to select it, or press N to cycle. Shift + right-click still opens the pack.",
            "Install: attachment socket on Upgrades.",
            "h:Provision Pouch",
            "c:Attachment",
            "Eighteen food slots. When you are hungry it eats from those slots, trying the first slot first. Foods that carry status effects are skipped, and a meal is skipped if it would fill you past full. It then checks unprotected compartment slots.",
            "Install: the Food socket on Pouches, or an attachment socket. The food is stored on the pouch itself."),
        new Topic("Runes", "Rune upgrades",
            "c:Rune",
            "Runes fit the five rune sockets on Upgrades. Every pack opens all five. Shift-click to install. Only one of each item. Alt + right-click disables or enables it.",
            "h:Pickup Rune",
            "c:Rune",
            "With Auto pickup on, collected drops go into the pack instead of your inventory. Order: matching pouches, then the quiver, then a matching bulk slot, then a compartment.",
            "Install: rune socket. Then turn Auto pickup on under Controls.",
            "h:Gathering Rune",
            "c:Rune",
            "Pulls nearby drops in from 5 blocks. It needs a Pickup Rune and Auto pickup. The magnetRange config changes the distance.",
            "Install: rune socket.",
            "h:Deep Pockets Rune",
            "c:Rune",
            "Adds 61,440 items to every bulk slot. A Traveler slot goes from 4,096 to 65,536. Higher tiers add the same bonus on top of their doubled base. Removing the rune does not delete items already stored; a full slot just refuses more.",
            "Install: rune socket.",
            "h:Restock Rune",
            "c:Rune",
            "Tops up hotbar stacks you already have. It pulls from a matching bulk slot, then compartments. Protected slots are skipped. Empty hotbar slots stay empty.",
            "Install: rune socket.",
            "h:Void Sigil",
            "c:Rune",
            "With Void overflow on, leftover items are deleted only when they match a bulk slot that is already full and not protected. Nothing else is voided.",
            "Install: rune socket. Then turn Void overflow on under Controls."),
        new Topic("Storage addons", "Storage addon upgrades",
            "c:Storage addon",
            "Quiver, Philter, Field Alembic, Fluid Tank, Forge Battery, and Experience Bank go in the six storage addon sockets on Upgrades. Shift-click to install. One of each. These are not toggled with Alt + right-click.",
            "Forager, Gem, and Cartographer pouches are storage addons too. They install on the Pouches page, not in those six sockets. What you put in them stays on the pouch item when you take it out.",
            "h:Quiver",
            "c:Storage addon",
            "Nine slots for arrows and fireworks. Bows and crossbows take ammo from it first. While gliding, right-click uses a firework from it.",
            "Install: storage addon socket. Open Quiver.",
            "h:Philter",
            "c:Storage addon",
            "Three potion vials. Place a potion in a vial. A drinkable potion returns its bottle.",
            "Install: storage addon socket. Open Potions.",
            "h:Field Alembic",
            "c:Storage addon",
            "Brews with bottles, an ingredient, and blaze powder. It keeps brewing while carried or docked. Finished potions can pour into an installed Philter.",
            "Install: storage addon socket. Open Brew.",
            "h:Fluid Tank",
            "c:Storage addon",
            "Two tanks. Each holds 128 buckets, 128,000 mB, of its own fluid. The gauges draw each fluid's texture and tint.",
            "Install: storage addon socket. Open Tank. Choose Tank 1 or Tank 2. Put one bucket or fluid container in the slot, then use Fill tank or Fill container.",
            "h:Forge Battery",
            "c:Storage addon",
            "Stores 1,000,000 FE. The In slot drains an energy item into the battery. The Out slot charges an item from the battery. Each move is 1,000 FE per tick.",
            "Install: storage addon socket. Open Battery. While the pack is in an Expedition Dock, energy pipes can charge and drain it.",
            "h:Experience Bank",
            "c:Storage addon",
            "Holds 200,000 experience points. Store or take 100, or all. It does not pick up experience orbs.",
            "Install: storage addon socket. Open XP.",
            "h:Forager Pouch",
            "c:Storage addon",
            "Eighteen slots for seeds, flowers, saplings, and crops such as wheat, sugar cane, bamboo, kelp, mushrooms, and berries.",
            "Install: Seeds on the Pouches page.",
            "h:Gem Pouch",
            "c:Storage addon",
            "Eighteen slots for gems, raw minerals, nuggets, and ingots.",
            "Install: Gem on the Pouches page.",
            "h:Cartographer Pouch",
            "c:Storage addon",
            "Eighteen slots for maps, compasses, paper, and books.",
            "Install: Maps on the Pouches page."),
        new Topic("Crafting", "Crafting grid",
            "c:Attachment",
            "Requires the Artisan's Crafting Kit in an attachment socket.",
            "Open Craft. The grid uses normal recipes, and JEI can fill it. Ingredients still in the grid return to you when you close the grid or the pack."),
        new Topic("Furnace", "Portable furnace",
            "c:Attachment",
            "Requires the Ember Core in an attachment socket.",
            "Open Smelt. Input, fuel, and output work like a furnace, including the burn time of the fuel. Smelting continues with the pack closed or sitting in a dock.",
            "The experience for a finished recipe is stored until you take the output. Taking part of a stack gives you that share."),
        new Topic("Quiver", "Arrows and fireworks",
            "c:Storage addon",
            "Requires the Quiver in a storage addon socket.",
            "Open Quiver. Nine slots accept arrows and fireworks. Bows and crossbows pull ammo from the quiver before your inventory. While gliding, right-click spends a firework from the quiver.",
            "With a Pickup Rune, collected arrows and fireworks file into the quiver before bulk storage."),
        new Topic("Potions", "Philter vials",
            "c:Storage addon",
            "Requires the Philter in a storage addon socket.",
            "Open Potions. Three vials. Put a potion in one. A drinkable potion returns its glass bottle. The teal outline is the selected vial.",
            "Use potion drinks or throws the selected vial. Next moves the selection. Use philter vial (U) does the same with the pack closed. Splash and lingering potions are thrown. Other potions are drunk, and the bottle comes back.",
            "Right-click a vial to take the potion out. A drinkable potion needs a glass bottle in your inventory."),
        new Topic("Brewing", "Field Alembic",
            "c:Storage addon",
            "Requires the Field Alembic in a storage addon socket.",
            "Open Brew. Three bottle slots, one ingredient slot, and blaze powder. One blaze powder is 20 charges. Brewing uses normal recipes and takes the usual time. It continues while you carry the pack and while the pack is docked.",
            "Pour into vials appears when a Philter is installed. It moves finished potions into empty vials. A drinkable result leaves a glass bottle in the stand."),
        new Topic("Ender chest", "Personal ender storage",
            "c:Attachment",
            "Requires the Ender Chest in an attachment socket.",
            "Open Ender. These 27 slots are your ender chest. A placed ender chest sees the same items. Packs cannot be stored here."),
        new Topic("Pouches", "Filtered pouches",
            "Open Pouches. Four sockets, 18 slots each. The items are saved on the pouch, so they leave with it.",
            "h:Seeds",
            "c:Storage addon",
            "Forager Pouch. Seeds, flowers, saplings, wheat, sugar cane, bamboo, kelp, mushrooms, sweet berries, and glow berries.",
            "h:Gem",
            "c:Storage addon",
            "Gem Pouch. Gems, raw minerals, nuggets, and ingots.",
            "h:Food",
            "c:Attachment",
            "Provision Pouch. Any food. Automatic meals try the first slot first, skip foods with status effects, and skip a meal that would overfill you.",
            "h:Maps",
            "c:Storage addon",
            "Cartographer Pouch. Maps, compasses, recovery compasses, paper, and books.",
            "Shift-click a pouch to install it. Shift-click matching supplies, or pick them up with the Pickup Rune, and they fill the pouch before the rest of the pack."),
        new Topic("Camp", "Fold-out camp",
            "The Fold-out Camp Kit is not an attachment, rune, or storage addon. Open Camp and place it in the kit slot.",
            "Set Up places a bed, lantern, barrel, and furnace on clear ground three blocks ahead. It needs a 3 by 2 area of sturdy ground, and the dimension must allow beds.",
            "Use those blocks, or press Supplies and Cooking to open the barrel and furnace.",
            "Pack Up works within 10 blocks, in the same dimension, with nobody sleeping there and nearby containers closed. Barrel contents, furnace items, fuel, and cooking progress are packed into the kit.",
            "Use Pack Up rather than breaking the camp. Survival players cannot break, push, or explode it."),
        new Topic("Controls", "Presets and keys",
            "The Controls page is where pickup, voiding, building, and routing are switched.",
            "Preset cycles Travel, Mining, Building, and Combat. Cycle activity preset (R) does the same. Mining and Building turn auto pickup on. Building also turns build mode on. Any other preset turns build mode off.",
            "Auto pickup needs the Pickup Rune. Void overflow needs the Void Sigil. Build mode needs the Builder's Belt. Smart routing uses the compartment rules.",
            "Hold Quick-access wheel (G) and release over a compartment or a preset. The center cancels.",
            "Cycle offhand kit (Y) swaps your offhand with the next filled offhand slot. There are four, on the equipment page. A pack in your offhand is not swapped.",
            "Ctrl + Alt-click an item to track it. Up to four supply lines appear under bulk storage. Click a line to raise the goal, then clear it. The count includes the pack and what you are carrying.",
            "Name, Color, and Rule edit the open compartment.",
            "Rebind every key under Adventure's Backpack in Controls. Defaults: E or B open, V tools, N next block, G wheel, R preset, Y offhand, U potion, Z Endgame forms."),
        new Topic("Fluid tank", "Two fluids",
            "c:Storage addon",
            "Requires the Fluid Tank in a storage addon socket. Press Tank.",
            "Tank 1 and Tank 2 each hold one fluid, 128 buckets, which is 128,000 mB. The selected gauge is outlined in gold. Each gauge is filled with that fluid's texture and tint.",
            "Place one bucket, or any fluid container Forge recognizes, in the container slot. Modded tanks count. Fill tank empties the container into the selected tank. Fill container fills the container from that tank. A different fluid is refused until you select the other tank.",
            "Taking the Fluid Tank out of its socket leaves both fluids stored in the pack. Put the addon back to move fluid again. A container left in the slot is returned to you when the addon is removed.",
            "While the pack is in an Expedition Dock, fluid pipes can fill a matching tank, or the first empty tank, and can drain either tank."),
        new Topic("Battery", "Forge Energy",
            "c:Storage addon",
            "Requires the Forge Battery in a storage addon socket. Press Battery.",
            "The battery holds 1,000,000 FE. Put an energy item in In to drain it into the battery. Put an energy item in Out to charge it from the battery. Each transfer moves up to 1,000 FE per tick.",
            "The stored energy stays on the pack if you remove the addon. Items left in the slots are returned to you.",
            "While the pack is in an Expedition Dock, energy pipes can charge and drain the battery."),
        new Topic("Experience", "Experience Bank",
            "c:Storage addon",
            "Requires the Experience Bank in a storage addon socket. Press XP.",
            "The bank holds 200,000 experience points, not levels. Orbs are not collected for you.",
            "Store 100 and Take 100 move up to 100 points between you and the bank. Store all and Take all move as many as you and the bank can hold.",
            "The points stay on the pack if you remove the addon. Install it again to move them."),
        new Topic("Dock", "Expedition Dock",
            "Place an Expedition Dock. Right-click it with a pack to put that pack in. Right-click to open it. Shift-right-click with an empty hand to take the pack out, after closing it. Only one player can have it open.",
            "Hoppers can insert and extract. Protected compartment slots and protected bulk slots are skipped.",
            "A docked Ember Core keeps smelting. A docked Field Alembic keeps brewing. A docked Forge Battery keeps charging the items in its slots. Fluid pipes can use the two tanks, and energy pipes can use the battery, while those addons are installed. Breaking the dock drops the pack."),
        new Topic("Curios", "Back slot",
            "With Curios, this mod adds a back slot. A pack in any Curios slot counts as worn when the equipment socket is empty, and it can show on your back.",
            "The pack socket on the equipment page is used first when both are filled. E and B open that preferred pack. Right-click a pack in your hand to open that bag instead."),
        new Topic("Compass", "Built-in compass",
            "Press Compass. No compass item is required, and none is added to your inventory.",
            "It shows the direction you are facing. The needle follows vanilla compass rules: world spawn in the Overworld, and the usual result in other dimensions."),
        new Topic("Endgame", "Ten forms",
            "Endgame is one weapon with ten forms: lance, pickaxe, axe, shovel, hoe, sword, staff, shortbow, recurve bow, and greatbow. The name and enchantments carry to every form. None of them use durability.",
            "Attack, as shown when you hold them: sword 45, staff 51, lance 48, pickaxe 30, axe 48, shovel 34.5, hoe 18. The staff and the lance both add 1.5 blocks of reach. Tools mine at speed 24.",
            "Arrow damage is 7.5 for the shortbow, 9.3 for the recurve, and 12 for the greatbow. Draw time is 12, 20, or 32 ticks. They use arrows and bow enchantments.",
            "h:Choosing a form",
            "Hold Endgame Forms (Z). The wheel order is lance, pickaxe, axe, shovel, hoe, sword, staff, shortbow, recurve, greatbow. Release over a form, or press 1 through 9 or 0. Escape, right-click, or the center cancels.",
            "Shift + right-click steps from sword to staff to lance, then cycles lance, pickaxe, axe, shovel, and hoe. Choose bows from the wheel.",
            "h:What each form does",
            "Shortbow: a full draw fires three arrows and spends one. The side arrows cannot be picked up.",
            "Recurve: a full draw is more accurate and pierces up to three enemies.",
            "Greatbow: a full draw adds strong knockback.",
            "Lance: hold right-click for half a second and release to throw it. It returns after impact or a short flight, and waits nearby if your inventory is full.",
            "Sword and staff sweep. The tool forms mine and till like the tool they are."),
        new Topic("Armor", "Two unbreakable sets",
            "Both sets have no durability.",
            "h:Crimson",
            "Forged from Crimson Ingots. Defense is 5 helmet, 12 chest, 9 legs, and 5 boots. Toughness is 4.5. Knockback resistance is 0.15. The winged chestplate flies like an elytra and does not wear down.",
            "h:End Game",
            "Forged from End Game Ingots. Defense is 9, 24, 18, and 9. Toughness is 9. Knockback resistance is 0.3. The chestplate lets you fly while you wear it. The winged chestplate also flies like an elytra.",
            "Equip either set in your armor slots. The pack screen shows those slots beside you."),
    };

    /**
     * Takes no arguments, so every book is built the same way.
     */
    public GuideBook() {
        // A fresh Item.Properties gets m_41487_(1) and is otherwise left at its defaults before
        // being passed to Item.
        super(new Item.Properties().m_41487_(1));
    }

    /**
     * Override of Item.m_7203_. The only side effect is the screen call, and it is gated by
     * level.f_46443_. The returned holder always wraps the stack already in the given hand.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The help screen is client-only; DistExecutor keeps it from loading
        // on the server.
        if (level.f_46443_) {
            // The nested supplier means the inner lambda, and with it the GuideScreen reference,
            // is only created when the running distribution is Dist.CLIENT; on a dedicated server
            // the supplier is never called. In single player both halves of the game run in the
            // client distribution, so the Dist check alone would not stop the second call; the
            // surrounding level.f_46443_ test limits it to one side.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                // Nothing is passed from the stack, player or hand, so the screen receives no
                // information about which book was used.
                GuideScreen.open();
            });
        }
        // m_19092_ receives the held stack and level.f_46443_. Both sides return the same stack,
        // and only that flag differs between them.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }
}
