/*
 * Defines the backpack item and the static helpers that turn a slot number into a stack: 0 to 40
 * index the player inventory, 41 the pack equipment slot and CURIOS the Curios slot. find and
 * wornSlot pick a number, stack resolves it, and open hands the same number to PackMenu and to the
 * client buffer, so all of them must agree on this numbering. data reuses the open menu's PackData
 * when that menu owns this exact stack, so builder use reads the live menu state.
 */
package com.evleno.adventurerspack;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class PackItem extends Item {
  public static final int CURIOS = 42;

  public PackItem() {
    super(new Item.Properties().m_41487_(1).m_41486_());
  }

  @Override public boolean m_142095_() {
    return false;
  }

  /**
   * Any number outside 0 to 42, such as find's -1, resolves to ItemStack.f_41583_.
   */
  public static ItemStack stack(Player player, int slot) {
    if (slot == PackEquipment.SLOT) return PackEquipment.stack(player);
    if (slot == CURIOS) return CuriosPacks.stack(player);
    if (slot >= 0 && slot < 41) return player.m_150109_().m_8020_(slot);
    return ItemStack.f_41583_;
  }

  // The equipment slot wins, otherwise Curios.
  public static ItemStack worn(Player player) {
    var armor = PackEquipment.stack(player);
    return armor.m_41619_() ? CuriosPacks.stack(player) : armor;
  }

  /**
   * Returns 41 both when the equipment slot is filled and when neither slot is, so 41 alone does
   * not prove a pack is worn.
   */
  public static int wornSlot(Player player) {
    if (!PackEquipment.stack(player).m_41619_()) return PackEquipment.SLOT;
    return CuriosPacks.stack(player).m_41619_() ? PackEquipment.SLOT : CURIOS;
  }

  /**
   * Checks the equipment slot, then Curios, then inventory 0 to 35 in order, then the off-hand as
   * 40; returns -1 if none match.
   */
  public static int find(Player player) {
    if (!PackEquipment.stack(player).m_41619_()) return PackEquipment.SLOT;
    if (!CuriosPacks.stack(player).m_41619_()) return CURIOS;
    for (int i = 0; i < 36; i++) if (player.m_150109_().m_8020_(i).m_41720_() instanceof PackItem) return i;
    if (player.m_21206_().m_41720_() instanceof PackItem) return 40;
    return -1;
  }

  public static PackData data(Player player, ItemStack stack) {
    QuiverAccess.flush(player);
    // The comparison is by identity, so a copy of the menu's stack gets a fresh PackData.
    return (player.f_36096_ instanceof PackMenu menu && menu.data.owner == stack)
        ? menu.data : new PackData(stack);
  }

  public static void open(ServerPlayer player, int slot) {
    // This runs before the range check, so it happens even for rejected slots.
    ToolHand.restore(player);
    if (slot < 0 || slot > CURIOS) return;
    ItemStack stack = stack(player, slot);
    // Worn slots open without an item-type check; inventory slots open only if they hold a
    // PackItem.
    if (slot == PackEquipment.SLOT || slot == CURIOS || stack.m_41720_() instanceof PackItem) {
      var data = new PackData(stack);
      NetworkHooks.openScreen(player,
          new SimpleMenuProvider((id, inv, p) -> new PackMenu(id, inv, slot, data),
              Component.m_237113_("Adventure's Backpack")),
          buffer -> { buffer.m_130130_(slot); buffer.m_130079_(data.displayTag()); });
    }
  }

  @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
    ItemStack stack = player.m_21120_(hand);
    if (player instanceof ServerPlayer serverPlayer) {
      // The main hand maps to the selected hotbar index, the off-hand to 40, matching stack's
      // numbering.
      int slot = hand == InteractionHand.OFF_HAND ? 40 : player.m_150109_().f_35977_;
      open(serverPlayer, slot);
    }
    return InteractionResultHolder.m_19092_(stack, level.f_46443_);
  }

  @Override public InteractionResult m_6225_(UseOnContext ctx) {
    Player player = ctx.m_43723_();
    if (player == null) return InteractionResult.PASS;
    ItemStack pack = ctx.m_43722_();
    PackData data = data(player, pack);
    // In builder mode the selected bulk block is placed instead of opening the pack.
    if (!player.m_6144_() && data.building && data.has(AdventurersPack.BUILDER.get())) {
      int source = data.selected;
      if (data.counts[source] > 0 && data.bulk[source].m_41720_() instanceof BlockItem) {
        // A one-item copy sits in the using hand while the normal block-item placement runs; the
        // finally block always puts the pack back, even if placement throws.
        ItemStack block = data.bulk[source].m_255036_(1);
        player.m_21008_(ctx.m_43724_(), block);
        try {
          BlockHitResult hit = new BlockHitResult(ctx.m_43720_(), ctx.m_43719_(),
              ctx.m_8083_(), ctx.m_43721_());
          InteractionResult result = block.m_41661_(new UseOnContext(player, ctx.m_43724_(), hit));
          // The bulk count drops only on the server, on success, once the copy was used up and
          // while f_35937_ is false.
          if (!ctx.m_43725_().f_46443_ && result.m_19077_()
              && block.m_41619_() && !player.m_150110_().f_35937_) data.withdraw(source, 1);
          return result;
        } finally {
          player.m_21008_(ctx.m_43724_(), pack);
        }
      }
      return InteractionResult.FAIL;
    }
    if (player instanceof ServerPlayer serverPlayer) {
      int slot = ctx.m_43724_() == InteractionHand.OFF_HAND ? 40 : player.m_150109_().f_35977_;
      open(serverPlayer, slot);
    }
    return InteractionResult.m_19078_(ctx.m_43725_().f_46443_);
  }

  @Override public Component m_7626_(ItemStack stack) {
    return Component.m_237115_("item.adventurerspack.tier." + PackData.tierOf(stack));
  }

  @Override public Rarity m_41460_(ItemStack stack) {
    return switch (PackData.tierOf(stack)) {
      case 2 -> Rarity.UNCOMMON; case 3 -> Rarity.RARE; case 4 -> Rarity.EPIC;
      default -> Rarity.COMMON;
    };
  }

  @Override public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    PackData data = new PackData(stack);
    // For example, 9 per compartment prints 36 total.
    tooltip.add(Component.m_237113_(data.pageSize() + " slots per compartment / " + data.pageSize() * PackData.TABS + " total"));
    tooltip.add(Component.m_237110_("item.adventurerspack.sockets", data.openGear(), data.openRunes()));
    tooltip.add(Component.m_237110_("item.adventurerspack.sections", data.openSections()));
    tooltip.add(Component.m_237110_("item.adventurerspack.bulk_line", data.capacity()));
    tooltip.add(Component.m_237115_("item.adventurerspack.help"));
  }
}
