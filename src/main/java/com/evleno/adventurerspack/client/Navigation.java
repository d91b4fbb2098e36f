/*
 * Draws a compass panel at (x, y) from fixed offsets off that corner: a label, a triple-size item
 * icon, the player's facing direction and a caption.
 */
package com.evleno.adventurerspack.client;

import java.util.Locale;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class Navigation {

	private static final ItemStack COMPASS = new ItemStack(Items.f_42522_);

	public static void draw(GuiGraphics g, Font font, Player player, int x, int y) {
		g.m_280056_(font, "COMPASS", x, y, 0xFFE8DDC8, true);
		g.m_280168_().m_85836_();
		g.m_280168_().m_252880_(x + 51, y + 30, 1f);
		g.m_280168_().m_85841_(3f, 3f, 1f);
		g.m_280480_(COMPASS, 0, 0);
		g.m_280168_().m_85849_();
		// Locale.ROOT keeps the upper-casing the same under every system locale.
		g.m_280056_(font, "Facing: " + player.m_6350_().m_122433_().toUpperCase(Locale.ROOT), x + 15, y + 92, 0xFF70D9C0,
				true);
		g.m_280056_(font, "Built into your pack", x + 12, y + 113, 0xFFE8DDC8, true);
	}
}
