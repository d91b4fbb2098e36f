// Stand-in for Minecraft 1.20.1: net.minecraft.world.inventory.MenuType.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> implements IForgeMenuType<T> {
    public static final MenuType<ChestMenu> f_39959_ = new MenuType<>(ChestMenu::m_39255_);
    public static final MenuType<FurnaceMenu> f_39964_ = new MenuType<>(FurnaceMenu::new);
    private final MenuSupplier<T> constructor;

    /**
     * Takes no feature flags; Minecraft's constructor also needs the FeatureFlagSet that gates the
     * menu.
     */
    public MenuType(MenuSupplier<T> constructor) { this.constructor = constructor; }
    /** Forge: the client menu built from the extra data the server wrote. */
    @Override public T create(int id, Inventory inv, FriendlyByteBuf extraData) {
        return constructor instanceof IContainerFactory<T> f ? f.create(id, inv, extraData) : constructor.m_39994_(id, inv);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T m_39994_(int id, Inventory inv);
    }
}
