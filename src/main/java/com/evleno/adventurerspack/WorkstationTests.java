/*
 * Game tests for the pack's workstation addons, each built on a PackData around a fresh PACK
 * stack. Addons go into the sections handler. The tank is driven through PackMenu ids, XP and
 * energy through PackStorageActions, and pipe access through a DockEntity. Persistence is checked
 * by building a new PackData from a copy of d.owner, and screen sync by feeding displayTag into
 * readDisplay on a separate, fresh PackData. Steps reuse one PackData, so each check depends on
 * the state the earlier steps left behind.
 */
package com.evleno.adventurerspack;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;
import net.minecraftforge.items.ItemStackHandler;

@GameTestHolder("adventurerspack")
@PrefixGameTestTemplate(false)
public class WorkstationTests {
    @GameTest(m_177046_ = "empty")
    public static void tankTransfersConserveContainers(GameTestHelper h) {
        var p = h.m_177368_();
        var d = new PackData(new ItemStack(AdventurersPack.PACK.get()));
        p.m_150109_().m_6836_(0, d.owner);
        d.sections.setStackInSlot(0, new ItemStack(AdventurersPack.TANK.get()));
        // PackMenu gets 0 along with d, the same index the owner stack was placed at on the line
        // above.
        var menu = new PackMenu(1, p.m_150109_(), 0, d);

        // Every later id in this test goes to the same menu after 5000 has returned true here.
        h.m_246336_(menu.m_6366_(p, 5000), "Tank addon opens");
        menu.m_142503_(new ItemStack(Items.f_42447_));
        // For the held full container, id 5002 must add exactly one BUCKET_VOLUME (1000 mB) to
        // d.tank and leave a different item held in its place.
        h.m_246336_(menu.m_6366_(p, 5002) && d.tank.getFluidAmount() == FluidType.BUCKET_VOLUME
                && menu.m_142621_().m_150930_(Items.f_42446_),
                "Bucket fluid enters tank exactly once");
        menu.m_142503_(new ItemStack(Items.f_42448_));
        // Tank 1 already holds fluid, so a container of another fluid is refused. The held item
        // and the single bucket in the tank must both be unchanged, so a mismatch neither mixes
        // fluids nor consumes the container.
        h.m_246336_(!menu.m_6366_(p, 5002)
                && menu.m_142621_().m_150930_(Items.f_42448_)
                && d.tank.getFluidAmount() == FluidType.BUCKET_VOLUME,
                "Different fluids cannot mix or consume a bucket");
        menu.m_142503_(new ItemStack(Items.f_42446_));
        // Id 5003 works the other way: the held empty container is filled from the tank. With one
        // bucket stored, this moves all of it and the tank ends empty.
        h.m_246336_(menu.m_6366_(p, 5003) && menu.m_142621_().m_150930_(Items.f_42447_)
                && d.tank.isEmpty(), "Tank returns full bucket without duplication");
        menu.m_142503_(new ItemStack(Items.f_42446_, 2));
        // With two containers held, 5003 is refused and the count stays 2, so nothing is filled
        // from a stacked source.
        h.m_246336_(!menu.m_6366_(p, 5003) && menu.m_142621_().m_41613_() == 2,
                "Stacked containers are rejected safely");
        h.m_277053_(d.fluidSlot.isItemValid(0, new ItemStack(Items.f_42594_)),
                "Non-containers are rejected");
        // A container placed straight into fluidSlot is also drained by 5002 and left empty in
        // that slot. The tank was emptied at 5003 just before, so the result is again exactly one
        // bucket.
        d.fluidSlot.setStackInSlot(0, new ItemStack(Items.f_42447_));
        h.m_246336_(menu.m_6366_(p, 5002)
                && d.tank.getFluidAmount() == FluidType.BUCKET_VOLUME
                && d.fluidSlot.getStackInSlot(0).m_150930_(Items.f_42446_),
                "Placed bucket fills the tank and becomes empty");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void tankCapacityAndPersistence(GameTestHelper h) {
        var d = new PackData(new ItemStack(AdventurersPack.PACK.get()));
        // The tank is offered 129000 mB but takes only 128000, and fill returns that accepted
        // amount, so the extra 1000 is refused.
        int accepted = d.tank.fill(new FluidStack(Fluids.f_76193_, 129000),
                IFluidHandler.FluidAction.EXECUTE);
        h.m_246336_(accepted == 128000, "Tank enforces capacity");
        // The restored copy has no TANK in its sections, yet it still reads 128000. The stored
        // fluid is kept whether or not the addon is installed.
        var restored = new PackData(d.owner.m_41777_());
        h.m_246336_(restored.tank.getFluidAmount() == 128000
                && !restored.has(AdventurersPack.TANK.get()),
                "Fluid persists even when upgrade is absent");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void xpBankRoundTrip(GameTestHelper h) {
        var p = h.m_177368_();
        var d = new PackData(new ItemStack(AdventurersPack.PACK.get()));
        d.sections.setStackInSlot(0, new ItemStack(AdventurersPack.XP_BANK.get()));
        p.m_6756_(850);
        // before is read as exact points after the 850 grant, so later checks compare point totals
        // rather than levels.
        int before = PackStorageActions.points(p);

        // With true, points move from the player into d.xpBank and the call returns the amount
        // moved: 100 here, so the bank holds 100 and the player has before - 100.
        int moved = PackStorageActions.transferXp(d, p, true, 100);
        h.m_246336_(moved == 100 && PackStorageActions.points(p) == before - 100
                && d.xpBank == 100, "Deposit conserves experience across levels");
        var restored = new PackData(d.owner.m_41777_());
        h.m_246336_(restored.xpBank == 100, "Bank persists");
        // Asking to withdraw 200000 from a bank of 100 moves only the 100 held, so the bank ends
        // at 0 and the player's total returns to before.
        PackStorageActions.transferXp(restored, p, false, 200_000);
        h.m_246336_(restored.xpBank == 0 && PackStorageActions.points(p) == before,
                "Withdrawal restores exact points");
        p.m_6756_(250_000);
        int capBefore = PackStorageActions.points(p);
        // A deposit of 250000 is capped at the bank's 200000 limit. The return value, the bank and
        // the player's loss all equal 200000, and the other 50000 stays with the player.
        int capped = PackStorageActions.transferXp(restored, p, true, 250_000);
        h.m_246336_(capped == 200_000 && restored.xpBank == 200_000
                && PackStorageActions.points(p) == capBefore - 200_000, "Bank holds 200000 points");
        // The bank is emptied before slot 0 is cleared, so the final 0 can only come from the
        // missing XP_BANK addon and not from a full bank.
        PackStorageActions.transferXp(restored, p, false, 200_000);
        restored.sections.setStackInSlot(0, ItemStack.f_41583_);
        h.m_246336_(PackStorageActions.transferXp(restored, p, true, 100) == 0,
                "Missing upgrade cannot transfer XP");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void cookingProgressSync(GameTestHelper h) {
        var d = new PackData(new ItemStack(AdventurersPack.PACK.get()));
        // The order matters: the fields are set, save() runs, and only then is d.owner copied for
        // the restore check.
        d.cook = 78; d.cookTotal = 300; d.burnTotal = 1600; d.save();
        var restored = new PackData(d.owner.m_41777_());
        h.m_246336_(restored.cookTotal == 300 && restored.burnTotal == 1600,
                "Custom recipe/fuel durations persist");
        var client = new PackData(new ItemStack(AdventurersPack.PACK.get()));
        // The client copy gets its values only through displayTag and readDisplay. Unlike the
        // restore check above, it must also carry the in-progress cook value of 78.
        client.readDisplay(d.displayTag());
        h.m_246336_(client.cook == 78 && client.cookTotal == 300
                && client.burnTotal == 1600, "Furnace progress reaches screen");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void twoTanksStaySeparate(GameTestHelper h) {
        var p = h.m_177368_();
        var d = new PackData(new ItemStack(AdventurersPack.PACK.get()));
        p.m_150109_().m_6836_(0, d.owner);
        d.sections.setStackInSlot(0, new ItemStack(AdventurersPack.TANK.get()));
        var menu = new PackMenu(1, p.m_150109_(), 0, d);
        // Unlike the first tank test, the menu is also assigned to a field on the player before
        // any id is sent.
        p.f_36096_ = menu;
        menu.m_6366_(p, 5000);

        // Fill tank 1 with water.
        menu.m_142503_(new ItemStack(Items.f_42447_));
        h.m_246336_(menu.m_6366_(p, 5002)
                && d.tank.getFluidAmount() == FluidType.BUCKET_VOLUME, "Tank 1 stores water");

        // Select tank 2 and store lava there.
        h.m_246336_(menu.m_6366_(p, 5011) && d.tankIndex == 1, "Tank 2 can be selected");
        // The 5011 call above set tankIndex to 1, so this second fluid must go to tankTwo while
        // d.tank keeps its water.
        menu.m_142503_(new ItemStack(Items.f_42448_));
        h.m_246336_(menu.m_6366_(p, 5002)
                && d.tankTwo.getFluidAmount() == FluidType.BUCKET_VOLUME
                && d.tank.getFluid().getFluid() == Fluids.f_76193_,
                "Second tank accepts a different fluid");

        // Selecting tank 1 again still rejects a new fluid.
        menu.m_6366_(p, 5010);
        // After 5010 selects tank 1 again, the other fluid is refused there and d.tank stays at
        // one bucket. Each tank keeps its own fluid type.
        menu.m_142503_(new ItemStack(Items.f_42448_));
        h.m_246336_(!menu.m_6366_(p, 5002) && d.tank.getFluidAmount()
                == FluidType.BUCKET_VOLUME, "The selected tank still refuses a different fluid");

        // tankIndex is expected to be 0 in the restored copy because 5010 was the last selection
        // made.
        var restored = new PackData(d.owner.m_41777_());
        h.m_246336_(restored.tank.getFluidAmount() == FluidType.BUCKET_VOLUME
                && restored.tankTwo.getFluidAmount() == FluidType.BUCKET_VOLUME
                && restored.tankIndex == 0, "Both fluids and the selection persist");
        var client = new PackData(new ItemStack(AdventurersPack.PACK.get()));
        client.readDisplay(d.displayTag());
        h.m_246336_(client.tankTwo.getFluidAmount() == FluidType.BUCKET_VOLUME
                && client.tankIndex == 0, "Second tank reaches the screen");

        // Older five-socket data gains the battery socket safely.
        var legacy = new ItemStackHandler(5);
        legacy.setStackInSlot(2, new ItemStack(AdventurersPack.QUIVER.get()));
        // A five-slot handler with QUIVER in slot 2 is serialized and loaded into sections. The
        // result must still have six slots with slot 2 intact, so older data without the battery
        // socket still loads.
        restored.sections.deserializeNBT(legacy.serializeNBT());
        h.m_246336_(restored.sections.getSlots() == 6
                && restored.sections.getStackInSlot(2).m_150930_(AdventurersPack.QUIVER.get()),
                "Older five-socket packs gain the battery socket");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void batteryStoresForgeEnergy(GameTestHelper h) {
        var d = new PackData(new ItemStack(AdventurersPack.PACK.get()));
        d.sections.setStackInSlot(5, new ItemStack(AdventurersPack.BATTERY.get()));
        // Slot 5 is the sixth socket. One receive of 50000 accepts only 1000, so charging is
        // limited per call, and an empty battery then stores exactly 1000.
        h.m_246336_(d.has(AdventurersPack.BATTERY.get())
                && PackStorageActions.receiveEnergy(d, 50_000, false) == 1_000
                && d.energy == 1_000,
                "The sixth socket charges at 1,000 FE");
        // With simulate set to true, the call reports 1000 but energy stays at 1000, so nothing is
        // stored.
        h.m_246336_(PackStorageActions.receiveEnergy(d, 1_000, true) == 1_000
                && d.energy == 1_000, "A simulated charge does not move energy");
        var restored = new PackData(d.owner.m_41777_());
        // The restored copy reads 1000; extracting 400 returns 400 and leaves 600.
        h.m_246336_(restored.energy == 1_000
                && PackStorageActions.extractEnergy(restored, 400, false) == 400
                && restored.energy == 600, "Stored energy persists and discharges");
        // Energy is set directly to the 1000000 cap, so a further receive returns 0 and leaves
        // energy unchanged.
        restored.energy = PackData.ENERGY_CAPACITY;
        h.m_246336_(PackStorageActions.receiveEnergy(restored, 1_000, false) == 0
                && restored.energy == 1_000_000,
                "The battery stops at 1,000,000 FE");
        var client = new PackData(new ItemStack(AdventurersPack.PACK.get()));
        client.readDisplay(restored.displayTag());
        h.m_246336_(client.energy == 1_000_000, "Energy reaches the screen");
        // With slot 5 cleared, extraction returns 0 but the 1000000 stored is kept, just as fluid
        // is kept without the tank addon.
        restored.sections.setStackInSlot(5, ItemStack.f_41583_);
        h.m_246336_(PackStorageActions.extractEnergy(restored, 1_000, false) == 0
                && restored.energy == 1_000_000,
                "Removing the addon keeps the energy and blocks pipes");
        h.m_277053_(d.energySlots.isItemValid(0, new ItemStack(Items.f_42594_)),
                "Only energy items fit the battery slots");

        // A docked pack exposes its tanks and battery to pipes.
        var dock = new DockEntity(BlockPos.f_121853_,
                AdventurersPack.DOCK.get().m_49966_());
        var pack = new PackData(new ItemStack(AdventurersPack.PACK.get()));
        pack.sections.setStackInSlot(0, new ItemStack(AdventurersPack.TANK.get()));
        // Here BATTERY sits in slot 1 rather than slot 5, and the dock still charges it below.
        // Tank 1 gets one bucket of the first fluid before docking.
        pack.sections.setStackInSlot(1, new ItemStack(AdventurersPack.BATTERY.get()));
        pack.tank.fill(new FluidStack(Fluids.f_76193_, FluidType.BUCKET_VOLUME),
                IFluidHandler.FluidAction.EXECUTE);
        dock.setPack(pack.owner);
        // live is taken after setPack, and the later steps read and change it. The dock's handlers
        // must see those changes, which is how removing addons from live stops the pipes.
        var live = dock.data();
        var fluids = dock.getCapability(ForgeCapabilities.FLUID_HANDLER)
                .orElseThrow(IllegalStateException::new);
        int moved = fluids.fill(new FluidStack(Fluids.f_76195_, FluidType.BUCKET_VOLUME),
                IFluidHandler.FluidAction.EXECUTE);
        // Tank 1 already holds the other fluid, so the dock's fill places this full bucket into
        // tankTwo, leaving one bucket in each tank.
        h.m_246336_(moved == FluidType.BUCKET_VOLUME
                && live.tank.getFluidAmount() == FluidType.BUCKET_VOLUME
                && live.tankTwo.getFluidAmount() == FluidType.BUCKET_VOLUME,
                "A dock pipe fills the matching or empty tank");
        var energy = dock.getCapability(ForgeCapabilities.ENERGY)
                .orElseThrow(IllegalStateException::new);
        // Of 8000 offered, only 1000 is accepted, the same per-call limit that receiveEnergy
        // showed.
        h.m_246336_(energy.receiveEnergy(8_000, false) == 1_000 && live.energy == 1_000,
                "A dock pipe charges the battery");
        // Both addons are removed from live through the handlers fetched earlier. Fill and extract
        // must then return 0 while the bucket in tankTwo and the 1000 FE stay stored.
        live.sections.setStackInSlot(0, ItemStack.f_41583_);
        live.sections.setStackInSlot(1, ItemStack.f_41583_);
        h.m_246336_(fluids.fill(new FluidStack(Fluids.f_76195_, FluidType.BUCKET_VOLUME),
                IFluidHandler.FluidAction.EXECUTE) == 0
                && energy.extractEnergy(1_000, false) == 0
                && live.tankTwo.getFluidAmount() == FluidType.BUCKET_VOLUME
                && live.energy == 1_000, "Pipes stop when the addons are removed");
        h.m_177412_();
    }
}
