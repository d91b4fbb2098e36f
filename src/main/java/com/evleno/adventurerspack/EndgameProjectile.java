/*
 * A thrown weapon entity flies out carrying a copy of the Endgame item and strikes at most one
 * entity or block. It then steers back to the player who threw it and hands the item over. Any
 * hit, an age of 60 ticks, or dropping below m_141937_() + 8 sets returning. From then on m_8119_
 * drives the projectile toward its owner and calls returnWeapon once it is close. returnWeapon
 * tries the home pack rack first, then returnSlot, then the first empty main slot, and latches
 * delivered so the item can enter an inventory only once. The public fields are set by the thrower
 * after construction and are round-tripped through m_7380_ and m_7378_.
 */
package com.evleno.adventurerspack;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class EndgameProjectile extends ThrowableItemProjectile {

    /**
     * Set by any entity or block hit, by age or height in m_8119_, or by loading. Nothing in this
     * class clears it. While true, no entity counts as a target and m_7139_ returns 0.0F instead
     * of 0.025F.
     */
    public boolean returning;
    /**
     * When true, the carried item never reaches an inventory or the world: returnWeapon only marks
     * delivered, and both drop paths skip m_19983_.
     */
    public boolean creativeCopy;
    /**
     * Latched by returnWeapon on success. Later calls return true at once, and the next tick calls
     * m_146870_ before any movement, so one throw delivers at most one item.
     */
    public boolean delivered;
    /**
     * Counts server ticks since the throw. It drives both the 60-tick turnaround and the homing
     * speed.
     */
    public int age;
    /**
     * Inventory index to put the weapon back into. -1 means none; only 0 to 40 is used, and only
     * while that slot is empty.
     */
    public int returnSlot = -1;
    /**
     * Rack slot inside the home pack. Insertion is tried only for 108 to 113; any other value goes
     * straight on to returnSlot.
     */
    public int homeSlot = -1;
    /**
     * Compared with the "AdventurersPackId" UUID of packs reached through PackItem.stack. When
     * null, the pack search is skipped entirely.
     */
    public UUID homePack;

    public EndgameProjectile(EntityType<? extends EndgameProjectile> type, Level level) {
        super(type, level);
    }

    /**
     * Starts at the shooter's x and z and 0.15 below its m_20188_(). The caller still sets
     * velocity and the return fields.
     */
    public EndgameProjectile(Level level, Player shooter, ItemStack stack) {
        this(AdventurersPack.ENDGAME_PROJECTILE.get(), level);
        m_5602_(shooter);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.15D, shooter.m_20189_());
        m_37446_(stack.m_255036_(1));
    }

    @Override
    protected Item m_7881_() {
        return AdventurersPack.ENDGAME.get();
    }

    @Override
    protected float m_7139_() {
        return this.returning ? 0.0F : 0.025F;
    }

    @Override
    protected boolean m_5603_(Entity target) {
        // Returning projectiles pass through every entity, and the owner is never a target, so the
        // homing lance cannot strike its thrower.
        return !this.returning && target != this.m_19749_() && super.m_5603_(target);
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        // Damage is applied only where f_46443_ is false. A hit that arrives while already
        // returning is ignored.
        if (this.m_9236_().f_46443_ || this.returning) {
            return;
        }
        Entity target = hit.m_82443_();
        Entity source = this.m_19749_();
        if (target == source) {
            return;
        }
        // Players that may not be harmed only turn the throw around
        if (target instanceof Player victim && source instanceof Player attacker
                && !attacker.m_7099_(victim)) {
            this.returning = true;
            return;
        }
        // Non-living targets get a bonus of 0, so they take exactly 54.0F. Living targets take
        // 54.0F plus what m_44833_ gives for the carried item and the target's m_6336_().
        float bonus = target instanceof LivingEntity living
                ? EnchantmentHelper.m_44833_(m_7846_(), living.m_6336_()) : 0.0F;
        // With no owner, the projectile itself fills both parts of the damage source.
        boolean hurt = target.m_6469_(m_269291_().m_269525_(this, source == null ? this : source),
                54.0F + bonus);
        // The two EnchantmentHelper calls run only if m_6469_ reported the hit as landed and both
        // sides are living.
        if (hurt && target instanceof LivingEntity livingTarget
                && source instanceof LivingEntity livingSource) {
            EnchantmentHelper.m_44823_(livingTarget, livingSource);
            EnchantmentHelper.m_44896_(livingSource, livingTarget);
        }
        // Every entity hit turns the projectile around, whether or not it hurt, so it never
        // reaches a second target.
        this.returning = true;
    }

    @Override
    protected void m_8060_(BlockHitResult hit) {
        if (!this.m_9236_().f_46443_) {
            this.returning = true;
        }
    }

    @Override
    public void m_8119_() {
        // Checked before super.m_8119_() so a delivered projectile neither moves nor hits anything
        // again.
        if (this.delivered) {
            this.m_146870_();
            return;
        }
        super.m_8119_();
        if (this.m_9236_().f_46443_) {
            return;
        }
        // Turn back after a while or when falling close to the bottom of the world
        if (++this.age >= 60 || this.m_20186_() < this.m_9236_().m_141937_() + 8) {
            this.returning = true;
        }
        if (!this.returning) {
            return;
        }
        m_20242_(true);
        this.f_19794_ = true;
        Entity owner = this.m_19749_();
        // With no owner there is nowhere to fly. It stops and waits with returning still set, and
        // this path never drops its item.
        if (owner == null) {
            this.m_20256_(Vec3.f_82478_);
            return;
        }
        // If the owner fails the m_6084_ or m_213877_ checks, a non-creative throw drops its item
        // here through m_19983_ so the weapon is not lost.
        if (!owner.m_6084_() || owner.m_213877_()) {
            if (!this.creativeCopy) {
                m_19983_(m_7846_().m_41777_());
            }
            this.m_146870_();
            return;
        }
        if (owner instanceof Player player) {
            Vec3 to = player.m_146892_().m_82546_(this.m_20182_());
            // The catch test needs m_82556_() of the vector to the player's m_146892_() to be
            // below 2.25. The age > 2 check stops a throw that starts beside its shooter from
            // being caught on its first ticks.
            if (this.age > 2 && to.m_82556_() < 2.25D) {
                if (returnWeapon(player)) {
                    this.m_146870_();
                } else {
                    // No room yet: hover next to the player until space frees up
                    this.m_20256_(Vec3.f_82478_);
                }
                return;
            }
            // Homing speed grows with age up to 2.2. At age 20 it is 0.7 + 0.5 = 1.2; at age 60,
            // when the timer forces a return, it reaches 0.7 + 1.5 = 2.2.
            this.m_20256_(to.m_82541_()
                    .m_82490_(Math.min(2.2D, 0.7D + this.age * 0.025D)));
            return;
        }
        // An owner that is not a player cannot receive the item, so it is dropped exactly as for a
        // dead owner.
        if (!this.creativeCopy) {
            m_19983_(m_7846_().m_41777_());
        }
        this.m_146870_();
    }

    /**
     * Returns true when the weapon has been placed now or earlier. False leaves delivered unset,
     * so m_8119_ hovers and retries each tick.
     */
    public boolean returnWeapon(Player player) {
        if (this.delivered) {
            return true;
        }
        if (this.creativeCopy) {
            this.delivered = true;
            return true;
        }
        // Every placement uses this copy. Forge insertItem hands back what it could not take, so
        // after the rack attempt copy holds the remainder.
        ItemStack copy = m_7846_().m_41777_();
        // Prefer the rack slot of the pack the weapon was thrown from
        if (this.homePack != null) {
            // Only the first pack whose id matches is tried, because of the break below.
            for (int index = 0; index <= PackItem.CURIOS; index++) {
                ItemStack inventoryStack = PackItem.stack(player, index);
                if (inventoryStack.m_41720_() instanceof PackItem
                        && inventoryStack.m_41782_()
                        && inventoryStack.m_41783_().m_128403_("AdventurersPackId")
                        && this.homePack.equals(inventoryStack.m_41783_().m_128342_("AdventurersPackId"))) {
                    PackData data = PackItem.data(player, inventoryStack);
                    if (this.homeSlot >= PackData.TOOLS && this.homeSlot < PackData.MODULES) {
                        copy = data.items.insertItem(this.homeSlot, copy, false);
                    }
                    // Succeeds only if the whole copy fit. Otherwise the remainder carries on to
                    // returnSlot and the main slots.
                    if (copy.m_41619_()) {
                        data.save();
                        this.delivered = true;
                        return true;
                    }
                    break;
                }
            }
        }
        // An occupied returnSlot is skipped rather than overwritten, so a stack the player picked
        // up in the meantime is kept.
        if (this.returnSlot >= 0 && this.returnSlot <= 40
                && player.m_150109_().m_8020_(this.returnSlot).m_41619_()) {
            player.m_150109_().m_6836_(this.returnSlot, copy);
            player.m_150109_().m_6596_();
            player.f_36095_.m_38946_();
            this.delivered = true;
            return true;
        }
        // The fallback scans main slots 0 to 35 and takes the first empty one. For example, with 0
        // to 11 full and 12 empty, the weapon lands in 12.
        for (int index = 0; index < 36; index++) {
            if (player.m_150109_().m_8020_(index).m_41619_()) {
                player.m_150109_().m_6836_(index, copy);
                player.m_150109_().m_6596_();
                player.f_36095_.m_38946_();
                this.delivered = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Delivered", this.delivered);
        tag.m_128379_("Returning", this.returning);
        tag.m_128379_("CreativeCopy", this.creativeCopy);
        tag.m_128405_("Age", this.age);
        tag.m_128405_("ReturnSlot", this.returnSlot);
        tag.m_128405_("HomeSlot", this.homeSlot);
        // HomePack is written only when set; every other field is always written.
        if (this.homePack != null) {
            tag.m_128362_("HomePack", this.homePack);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.delivered = tag.m_128471_("Delivered");
        this.returning = tag.m_128471_("Returning");
        this.creativeCopy = tag.m_128471_("CreativeCopy");
        this.age = tag.m_128451_("Age");
        // A tag without ReturnSlot keeps -1, meaning no slot, instead of pointing at slot 0.
        // HomeSlot gets no such check.
        this.returnSlot = tag.m_128441_("ReturnSlot") ? tag.m_128451_("ReturnSlot") : -1;
        this.homeSlot = tag.m_128451_("HomeSlot");
        // If HomePack is absent, the field keeps its current value, which is null for an entity
        // made by the type constructor.
        if (tag.m_128403_("HomePack")) {
            this.homePack = tag.m_128342_("HomePack");
        }
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
