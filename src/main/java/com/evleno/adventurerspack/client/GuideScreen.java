/*
 * Shows a two-pane field guide, with a scrollable topic list from GuideBook.TOPICS on the left and
 * the selected topic's word-wrapped text on the right. m_7856_ fits the fixed 560 by 372 panel to
 * the window through uiScale. Every draw and mouse path divides or multiplies by that factor, so
 * the layout fields stay in panel units. A selection goes through select, which resets the body
 * scroll and clears the line cache that drawBody rebuilds lazily. reveal and maxList keep the list
 * scroll in range.
 */
package com.evleno.adventurerspack.client;

import com.evleno.adventurerspack.GuideBook;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class GuideScreen extends Screen {

	private static final int GUI_W = 560, GUI_H = 372, ROW = 20;
	private static final int INK = 0xFFFFF4DE, MUTED = 0xFFDFD4C2, TEAL = 0xFF56FAD8, GOLD = 0xFFFFD770;
	private static final int CARD_BG = 0x880E1418, CARD_BORDER = 0xFF7D6846, CARD_ACCENT = 0x55EAC476, PILL_BG = 0xDD090D10;

	private float uiScale = 1f;
	private int left, top, listX, listY, listW, listH, bodyX, bodyY, bodyW, bodyH;
	/**
	 * drawnTopic is the topic whose wrapped lines are held in lines. A value of -1 matches no
	 * topic, so the next rebuild runs.
	 */
	private int selected, listScroll, bodyScroll, drawnTopic = -1, contentHeight;
	private final List<Line> lines = new ArrayList<>();

	public GuideScreen() {
		super(Component.m_237113_("Adventurer's Field Guide"));
	}

	public static void open() {
		Minecraft.m_91087_().m_91152_(new GuideScreen());
	}

	@Override
	protected void m_7856_() {
		int realW = f_96541_.m_91268_().m_85445_();
		int realH = f_96541_.m_91268_().m_85446_();
		// Only shrinks, never enlarges. A 400 by 300 window gives 388/560 ≈ 0.693 and 288/372 ≈
		// 0.774, so uiScale is 0.693. The 0.55 floor on the next line lets very small windows end
		// up with a negative left.
		uiScale = Math.min(1f, Math.min((realW - 12f) / GUI_W, (realH - 12f) / GUI_H));
		uiScale = Math.max(0.55f, uiScale);
		// The logical size is the window size divided by uiScale. For example, 400 / 0.693 ≈ 577,
		// which centres the 560-wide panel at left = 8.
		f_96543_ = (int) (realW / uiScale);
		f_96544_ = (int) (realH / uiScale);
		left = (f_96543_ - GUI_W) / 2;
		top = (f_96544_ - GUI_H) / 2;
		listX = left + 12;
		listY = top + 34;
		listW = 158;
		listH = 324;
		bodyX = left + 180;
		bodyY = top + 34;
		bodyW = 368;
		bodyH = 324;
		super.m_7856_();
		m_142416_(new SoftButton(left + GUI_W - 74, top + 6, 62, 16, Component.m_237113_("Close"),
				b -> m_7379_()));
		reveal();
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	@Override
	public void m_280273_(GuiGraphics g) {
	}

	@Override
	public void m_88315_(GuiGraphics g, int mx, int my, float partial) {
		// Converts the mouse position into panel units so it matches the scaled pose that all the
		// drawing below uses.
		int x = (int) (mx / uiScale), y = (int) (my / uiScale);
		g.m_280168_().m_85836_();
		g.m_280168_().m_85841_(uiScale, uiScale, 1f);
		g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0080A0C);
		card(g, left, top, GUI_W, GUI_H);
		// header
		g.m_280509_(left + 1, top + 1, left + GUI_W - 1, top + 27, 0x44201A14);
		card(g, listX - 2, listY - 2, listW + 4, listH + 4);
		card(g, bodyX - 2, bodyY - 2, bodyW + 4, bodyH + 4);
		pill(g, "FIELD GUIDE", left + 16, top + 9, INK);
		GuideBook.Topic topic = GuideBook.TOPICS[selected];
		pill(g, topic.title, left + 150, top + 9, TEAL);
		String place = (selected + 1) + " / " + GuideBook.TOPICS.length;
		// The right edge sits at left + GUI_W - 84, ten pixels short of the Close button, which
		// starts at left + GUI_W - 74.
		g.m_280056_(f_96547_, place, left + GUI_W - 84 - f_96547_.m_92895_(place), top + 10, MUTED, true);
		drawList(g, x, y);
		drawBody(g);
		g.m_280056_(f_96547_, "Click a topic. Scroll to read. Up and down move.", left + 16, top + GUI_H - 14, MUTED,
				true);
		// Passes the converted position so widgets compare it in the units they were placed in.
		super.m_88315_(g, x, y, partial);
		g.m_280168_().m_85849_();
	}

	private void drawList(GuiGraphics g, int mx, int my) {
		clip(g, listX, listY, listW, listH);
		// With listH 324 and ROW 20, sixteen rows fit. Each row is drawn ROW - 2 tall, which
		// leaves a two-pixel gap between rows.
		int rows = Math.max(1, listH / ROW);
		for (int i = 0; i < rows; i++) {
			int index = listScroll + i;
			if (index >= GuideBook.TOPICS.length)
				break;
			int y = listY + i * ROW;
			boolean on = index == selected;
			boolean hot = mx >= listX && mx < listX + listW && my >= y && my < y + ROW - 2;
			g.m_280509_(listX, y, listX + listW, y + ROW - 2, on || hot ? 0x99503830 : 0x66181014);
			g.m_280637_(listX, y, listW, ROW - 2, on ? 0xCCE7D1A4 : hot ? 0xCCB8A078 : 0x998A7050);
			String label = f_96547_.m_92834_(GuideBook.TOPICS[index].nav, listW - 12);
			g.m_280056_(f_96547_, label, listX + 6, y + 5, on ? TEAL : INK, true);
		}
		g.m_280618_();
		int max = maxList();
		if (max > 0) {
			int trackX = listX + listW - 4;
			// The bar shrinks as more rows are hidden, with a floor of 12. With 20 topics, max is
			// 4 and barH is 324*324/404 = 259.
			int barH = Math.max(12, listH * listH / (listH + max * ROW));
			int barY = listY + (listH - barH) * listScroll / max;
			g.m_280509_(trackX, listY, trackX + 3, listY + listH, 0x66141012);
			g.m_280509_(trackX, barY, trackX + 3, barY + barH, CARD_BORDER);
		}
	}

	private void drawBody(GuiGraphics g) {
		// Runs first so that lines and contentHeight match the current selection before text and
		// scrollbar use them.
		rebuild();
		// The clip width is bodyW - 6, so text stops before the scrollbar drawn at bodyX + bodyW -
		// 4.
		clip(g, bodyX, bodyY, bodyW - 6, bodyH);
		int y = bodyY - bodyScroll;
		for (Line line : lines) {
			int drawY = y + line.gap;
			// Each line advances its gap plus 11 pixels. Only lines that overlap the viewport are
			// drawn, and blank spacers take up room without drawing.
			if (drawY + 11 > bodyY && drawY < bodyY + bodyH && !line.text.isEmpty())
				g.m_280056_(f_96547_, line.text, bodyX + 6, drawY, line.color, true);
			y = drawY + 11;
		}
		g.m_280618_();
		int max = maxBody();
		if (max > 0) {
			int trackX = bodyX + bodyW - 4;
			// This is only reached when contentHeight exceeds bodyH, so the divisor is always
			// positive.
			int barH = Math.max(16, bodyH * bodyH / contentHeight);
			int barY = bodyY + (bodyH - barH) * bodyScroll / max;
			g.m_280509_(trackX, bodyY, trackX + 3, bodyY + bodyH, 0x66141012);
			g.m_280509_(trackX, barY, trackX + 3, barY + barH, CARD_BORDER);
		}
	}

	private void rebuild() {
		// Returns early while the same topic is shown, so wrapping runs once per selection instead
		// of every frame.
		if (drawnTopic == selected)
			return;
		drawnTopic = selected;
		lines.clear();
		// Starts at 4, so the scrollable height reaches 4 pixels past the bottom of the last
		// laid-out line.
		contentHeight = 4;
		int maxW = bodyW - 18;
		for (String raw : GuideBook.TOPICS[selected].lines) {
			// An empty source line becomes a blank spacer worth 17 pixels.
			if (raw.isEmpty()) {
				lines.add(new Line(INK, "", 6));
				contentHeight += 11 + 6;
				continue;
			}
			int color = INK, gap = 3;
			String text = raw;
			// An "h:" prefix gives gold text with 8 pixels above it, and "c:" gives teal with 1.
			// Plain lines get ink with 3. The prefix is stripped before wrapping.
			if (raw.startsWith("h:")) {
				color = GOLD;
				text = raw.substring(2);
				gap = 8;
			} else if (raw.startsWith("c:")) {
				color = TEAL;
				text = raw.substring(2);
				gap = 1;
			}
			List<String> wrapped = new ArrayList<>();
			wrap(text, maxW, wrapped);
			for (int i = 0; i < wrapped.size(); i++) {
				// Only the first wrapped piece gets the prefix gap, and later pieces get 1. A
				// heading that wraps to two lines therefore adds (11+8)+(11+1) = 31.
				int lead = i == 0 ? gap : 1;
				lines.add(new Line(color, wrapped.get(i), lead));
				contentHeight += 11 + lead;
			}
		}
		bodyScroll = Math.min(bodyScroll, maxBody());
	}

	/**
	 * Greedy wrap on single spaces: words keep joining the current line while its font width fits
	 * within max.
	 */
	private void wrap(String text, int max, List<String> out) {
		String line = "";
		for (String word : text.split(" ")) {
			// A word wider than max first flushes the current line. It is then cut into pieces no
			// wider than max, each on its own line.
			if (f_96547_.m_92895_(word) > max) {
				if (!line.isEmpty()) {
					out.add(line);
					line = "";
				}
				String rest = word;
				while (!rest.isEmpty()) {
					String part = f_96547_.m_92834_(rest, max);
					// If not even one character fits, one is taken anyway, so rest always shrinks
					// and the loop ends.
					if (part.isEmpty())
						part = rest.substring(0, 1);
					out.add(part);
					rest = rest.substring(part.length());
				}
				continue;
			}
			String next = line.isEmpty() ? word : line + " " + word;
			if (f_96547_.m_92895_(next) > max && !line.isEmpty()) {
				out.add(line);
				line = word;
			} else {
				line = next;
			}
		}
		if (!line.isEmpty())
			out.add(line);
	}

	private void card(GuiGraphics g, int x, int y, int w, int h) {
		g.m_280509_(x, y, x + w, y + h, CARD_BG);
		g.m_280637_(x, y, w, h, CARD_BORDER);
		g.m_280509_(x + 1, y + 1, x + w - 1, y + 2, CARD_ACCENT);
	}

	private void pill(GuiGraphics g, String text, int x, int y, int color) {
		int w = f_96547_.m_92895_(text);
		g.m_280509_(x - 3, y - 2, x + w + 3, y + 10, PILL_BG);
		g.m_280637_(x - 3, y - 2, w + 6, 12, 0x66594C37);
		g.m_280056_(f_96547_, text, x, y, color, true);
	}

	private void clip(GuiGraphics g, int x, int y, int w, int h) {
		// Multiplies panel units back by uiScale for the clip rectangle, the reverse of the
		// division applied to mouse input.
		g.m_280588_((int) (x * uiScale), (int) (y * uiScale), (int) ((x + w) * uiScale), (int) ((y + h) * uiScale));
	}

	private void select(int index) {
		// Clamps to a valid topic, so stepping past either end leaves the selection where it is.
		int next = Math.max(0, Math.min(GuideBook.TOPICS.length - 1, index));
		if (next != selected) {
			selected = next;
			bodyScroll = 0;
			// Setting -1 makes the next drawBody rewrap the lines for the new topic.
			drawnTopic = -1;
		}
		// Runs even when the selection is unchanged, so the list still scrolls to show it.
		reveal();
	}

	private void reveal() {
		int rows = Math.max(1, listH / ROW);
		if (selected < listScroll)
			listScroll = selected;
		// Scrolls just far enough to show the selection on the bottom row. With 16 rows and
		// selected at 20, listScroll becomes 5.
		if (selected >= listScroll + rows)
			listScroll = selected - rows + 1;
		listScroll = Math.max(0, Math.min(listScroll, maxList()));
	}

	private int maxList() {
		// The highest first-row index that still fills the list, or 0 when all topics fit.
		return Math.max(0, GuideBook.TOPICS.length - Math.max(1, listH / ROW));
	}

	private int maxBody() {
		return Math.max(0, contentHeight - bodyH);
	}

	private int rowAt(double x, double y) {
		// The strip below the last whole row draws no topic, so it takes no clicks.
		if (x < listX || x >= listX + listW || y < listY || y >= listY + Math.max(1, listH / ROW) * ROW)
			return -1;
		// Empty rows below the last topic map past the end and return -1.
		int index = listScroll + (int) ((y - listY) / ROW);
		return (index >= 0 && index < GuideBook.TOPICS.length) ? index : -1;
	}

	@Override
	public boolean m_6375_(double x, double y, int button) {
		x /= uiScale;
		y /= uiScale;
		int row = rowAt(x, y);
		if (row >= 0) {
			select(row);
			return true;
		}
		// Clicks outside the list go on to super with the converted position.
		return super.m_6375_(x, y, button);
	}

	@Override
	public boolean m_6348_(double x, double y, int b) {
		return super.m_6348_(x / uiScale, y / uiScale, b);
	}

	@Override
	public boolean m_7979_(double x, double y, int b, double dx, double dy) {
		return super.m_7979_(x / uiScale, y / uiScale, b, dx / uiScale, dy / uiScale);
	}

	@Override
	public boolean m_6050_(double x, double y, double delta) {
		x /= uiScale;
		y /= uiScale;
		int dir = delta > 0 ? 1 : -1;
		// The list zone reaches 8 pixels past its right edge, into the gap before the body. One
		// wheel step moves the list by one row or the body by 18 pixels. A positive delta scrolls
		// toward the top.
		if (x >= listX && x < listX + listW + 8)
			listScroll = Math.max(0, Math.min(maxList(), listScroll - dir));
		else
			bodyScroll = Math.max(0, Math.min(maxBody(), bodyScroll - dir * 18));
		return true;
	}

	@Override
	public boolean m_7933_(int key, int scan, int mods) {
		// The first two key codes move the selection back or forward by one. The next two scroll
		// the body by 48 pixels, clamped to its range.
		if (key == 265) {
			select(selected - 1);
			return true;
		}
		if (key == 264) {
			select(selected + 1);
			return true;
		}
		if (key == 266) {
			bodyScroll = Math.max(0, bodyScroll - 48);
			return true;
		}
		if (key == 267) {
			bodyScroll = Math.min(maxBody(), bodyScroll + 48);
			return true;
		}
		return super.m_7933_(key, scan, mods);
	}

	/**
	 * gap is the number of pixels left above this line before it is drawn.
	 */
	private record Line(int color, String text, int gap) {
	}
}
