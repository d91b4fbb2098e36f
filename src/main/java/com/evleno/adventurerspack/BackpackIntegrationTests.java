/*
 * Game tests for backpack upgrade toggling through the menu and through PackData, for the network
 * command round trip, and for the optional Curios back slot bridge. Each test builds a fresh pack,
 * acts on it, and asserts that state survives copying, encoding or hiding.
 */
package com.evleno.adventurerspack;

import io.netty.buffer.Unpooled;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

@GameTestHolder("adventurerspack")
@PrefixGameTestTemplate(false)
public class BackpackIntegrationTests {
  @GameTest(m_177046_ = "empty")
  public static void upgradeMenuAndWideActionIds(GameTestHelper h) {
    Player player = h.m_177368_();
    PackData data = new PackData(new ItemStack(AdventurersPack.PACK.get()));
    // The pack goes in inventory slot 0, the index passed to PackMenu, so clearing that slot later
    // leaves the menu stale.
    player.m_150109_().m_6836_(0, data.owner);
    data.items.setStackInSlot(117, new ItemStack(AdventurersPack.PICKUP.get()));
    PackMenu menu = new PackMenu(7, player.m_150109_(), 0, data);
    // Action id 4117 is expected to toggle the rune placed at slot 117, after which the pack no
    // longer reports it active; 4000 is expected to be refused.
    h.m_246336_(menu.m_6366_(player, 4117) && !data.has(AdventurersPack.PICKUP.get()),
      "Menu toggle reaches installed rune");
    h.m_277053_(menu.m_6366_(player, 4000), "Storage slot cannot be toggled");
    // The buffer is released in finally, so it is freed even when an assertion throws.
    FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
    try {
      // The round trip must return both the wide action id 4117 and the text "7" unchanged.
      Network.Command.encode(new Network.Command(3, 4117, "7"), buffer);
      Network.Command decoded = Network.Command.decode(buffer);
      h.m_246336_(decoded.arg() == 4117 && decoded.text().equals("7"),
        "Packet retains full action and container IDs");
    } finally {
      buffer.release();
    }
    // Clearing slot 0 leaves the menu pointing at a pack that is gone, so the same action must now
    // fail.
    player.m_150109_().m_6836_(0, ItemStack.f_41583_);
    h.m_277053_(menu.m_6366_(player, 4117), "Stale menu cannot modify removed backpack");
    h.m_177412_();
  }

  @GameTest(m_177046_ = "empty")
  public static void upgradeTogglePersistsAndPreservesContents(GameTestHelper h) {
    PackData data = new PackData(new ItemStack(AdventurersPack.PACK.get()));
    data.items.setStackInSlot(117, new ItemStack(AdventurersPack.CAPACITY.get()));
    // 80 deposits of 64 give 5120 items in bag 0, the count the restored copy must report.
    for (int i = 0; i < 80; i++) data.deposit(0, new ItemStack(Items.f_41905_, 64));
    h.m_246336_(data.toggleUpgrade(117) && !data.has(AdventurersPack.CAPACITY.get()),
      "Installed upgrade can be disabled");
    // Building from a copy of the owner stack checks what was saved on the stack, not the live
    // object.
    PackData restored = new PackData(data.owner.m_41777_());
    h.m_246336_(restored.counts[0] == 5120 && !restored.has(AdventurersPack.CAPACITY.get()),
      "Contents and disabled state survive saving");
    // With the capacity upgrade off, the bag is over its limit, so depositing one more item must
    // accept 0.
    h.m_246336_(restored.deposit(0, new ItemStack(Items.f_41905_)) == 0,
      "Over-capacity bag rejects new items");
    h.m_246336_(restored.toggleUpgrade(117) && restored.has(AdventurersPack.CAPACITY.get()),
      "Upgrade re-enables without removal");
    // Slot 0 holds storage and 118 holds nothing, so both calls must return false.
    h.m_277053_(restored.toggleUpgrade(0) || restored.toggleUpgrade(118),
      "Storage and empty sockets cannot toggle");
    h.m_177412_();
  }

  @GameTest(m_177046_ = "empty")
  public static void curiosEquipmentAndVisibility(GameTestHelper h) {
    Player player = h.m_177368_();
    // Without Curios the bridge must still answer with an empty stack instead of failing.
    if (!ModList.get().isLoaded("curios")) {
      h.m_246336_(CuriosPacks.stack(player).m_41619_(), "Optional bridge works without Curios");
      h.m_177412_();
      return;
    }
    // Curios types are referenced only in checkCurios, which runs only when the mod is loaded.
    checkCurios(h, player);
  }

  private static void checkCurios(GameTestHelper h, Player player) {
    // orElseThrow fails the test with a clear message when the inventory or the back slot is
    // missing.
    ICuriosItemHandler inventory = CuriosApi.getCuriosInventory(player).orElseThrow(
      () -> new IllegalStateException("Curios inventory missing"));
    ICurioStacksHandler back = inventory.getStacksHandler("back").orElseThrow(
      () -> new IllegalStateException("Back slot missing"));
    ItemStack pack = new ItemStack(AdventurersPack.PACK.get());
    h.m_246336_(pack.getCapability(CuriosCapability.ITEM).isPresent(), "Backpack exposes Curios capability");
    back.getStacks().setStackInSlot(0, pack);
    // The bridge must return the very stack placed in the back slot, and PackItem.find must give
    // 42 for it.
    h.m_246336_(CuriosPacks.stack(player) == pack && PackItem.find(player) == 42,
      "Equipped pack is usable through standard pack access");
    // Turning off rendering for back slot 0 must hide the visual stack while storage access still
    // returns the pack.
    back.getRenders().set(0, false);
    h.m_246336_(CuriosPacks.visualStack(player).m_41619_() && CuriosPacks.stack(player) == pack,
      "Hiding the model does not disable storage");
    back.getRenders().set(0, true);
    h.m_246336_(CuriosPacks.visualStack(player) == pack, "Visible pack renders");
    h.m_177412_();
  }
}
