// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.CreativeModeTab (with Forge's builder()).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final DisplayItemsGenerator displayItemsGenerator;
    private final List<ItemStack> displayItems = new ArrayList<>();

    CreativeModeTab(Builder b) {
        displayItemsGenerator = b.generator;
    }

    public static Builder builder() { return new Builder(); }

    /** buildContents: runs the display generator into a fresh list. */
    public void m_269498_(ItemDisplayParameters parameters) {
        displayItems.clear();
        // Visibility is dropped, and duplicates or stacks not of count one are kept; vanilla
        // throws on both.
        displayItemsGenerator.m_257865_(parameters, (stack, visibility) -> displayItems.add(stack));
    }
    public Collection<ItemStack> m_261235_() { return displayItems; }

    public static class Builder {
        private DisplayItemsGenerator generator = (p, o) -> { };

        /**
         * Title and icon are ignored here; vanilla keeps them for the tab.
         */
        public Builder m_257941_(Component c) { return this; }
        public Builder m_257737_(Supplier<ItemStack> s) { return this; }
        public Builder m_257501_(DisplayItemsGenerator g) { generator = g; return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    /** The host's parameters also carry the enabled features and registry lookups. */
    public record ItemDisplayParameters(boolean f_268709_) { }

    public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }

    public interface Output {
        void m_246267_(ItemStack stack, TabVisibility visibility);

        default void m_246342_(ItemStack stack) { m_246267_(stack, TabVisibility.PARENT_AND_SEARCH_TABS); }
        default void m_246326_(ItemLike item) { m_246342_(new ItemStack(item)); }
    }
}
