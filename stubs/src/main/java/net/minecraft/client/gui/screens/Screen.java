// Stand-in for Minecraft 1.20.1: net.minecraft.client.gui.screens.Screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * A screen holds its widgets (children, and those it draws), the focused child and its size.
 * Input goes to the children: clicks to the first one that takes it (which then gets focus),
 * keys to the focused one; Escape closes the screen.
 */
public abstract class Screen implements Renderable, GuiEventListener {
    protected Minecraft f_96541_;
    public int f_96543_, f_96544_;
    protected Font f_96547_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    private GuiEventListener focused;
    private boolean dragging;

    /**
     * The title is dropped here; Minecraft stores it as the screen's title.
     */
    protected Screen(Component title) {}

    public Minecraft getMinecraft() { return f_96541_; }

    /** Sizes the screen and rebuilds its widgets, between Forge's Init.Pre and Init.Post events. */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        List<GuiEventListener> view = java.util.Collections.unmodifiableList(children);
        if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Pre(this, view, this::m_7787_, this::m_169411_))) {
            m_169413_();
            m_7522_(null);
            m_7856_();
        }
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, view, this::m_7787_, this::m_169411_));
    }

    protected void m_7856_() {}
    public void m_86600_() {}
    public void m_7861_() {}
    public boolean m_7043_() { return true; }
    public boolean m_6913_() { return true; }

    public void m_7379_() { f_96541_.m_91152_(null); }

    /** Adds a widget that takes input and is drawn. */
    protected <T extends GuiEventListener> T m_142416_(T widget) {
        if (widget instanceof Renderable r) renderables.add(r);
        children.add(widget);
        return widget;
    }

    /** Adds a child that takes input; it is drawn too when it is Renderable (Forge's Init listeners). */
    protected <T extends GuiEventListener> T m_7787_(T widget) {
        // Unlike Minecraft's addWidget, which only registers a child for input, this also draws a
        // Renderable widget, as Forge's Init event adder does.
        if (widget instanceof Renderable r && !renderables.contains(r)) renderables.add(r);
        if (!children.contains(widget)) children.add(widget);
        return widget;
    }

    protected void m_169411_(GuiEventListener widget) {
        if (widget instanceof Renderable r) renderables.remove(r);
        children.remove(widget);
        if (focused == widget) focused = null;
    }

    protected void m_169413_() { renderables.clear(); children.clear(); }

    public List<? extends GuiEventListener> m_6702_() { return children; }

    public void m_7522_(GuiEventListener listener) {
        if (focused == listener) return;
        if (focused != null) focused.m_93692_(false);
        if (listener != null) listener.m_93692_(true);
        focused = listener;
    }

    @Override public void m_93692_(boolean focused) { if (!focused) m_7522_(null); }
    @Override public boolean m_93696_() { return focused != null; }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable r : List.copyOf(renderables)) r.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Draws nothing and posts no event; Minecraft fills the background and Forge then posts
     * ScreenEvent.BackgroundRendered.
     */
    public void m_280273_(GuiGraphics graphics) {}

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : List.copyOf(children)) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                m_7522_(child);
                if (button == 0) dragging = true;
                return true;
            }
        }
        m_7522_(null);
        return false;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        dragging = false;
        for (GuiEventListener child : List.copyOf(children))
            if (child.m_5953_(mouseX, mouseY)) return child.m_6348_(mouseX, mouseY, button);
        return false;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return focused != null && dragging && button == 0 && focused.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        for (GuiEventListener child : List.copyOf(children))
            if (child.m_5953_(mouseX, mouseY)) return child.m_6050_(mouseX, mouseY, delta);
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && m_6913_()) {
            m_7379_();
            return true;
        }
        // Tab and arrow keys never move focus here, unlike Minecraft, which steps between widgets
        // with them.
        return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7920_(int keyCode, int scanCode, int modifiers) {
        return focused != null && focused.m_7920_(keyCode, scanCode, modifiers);
    }

    private static boolean held(int left, int right) {
        long window = Minecraft.m_91087_().m_91268_().m_85439_();
        return InputConstants.m_84830_(window, left) || InputConstants.m_84830_(window, right);
    }

    public static boolean m_96638_() { return held(340, 344); }
    public static boolean m_96639_() { return held(342, 346); }
    /**
     * No macOS branch here; Minecraft checks other keys on that system.
     */
    public static boolean m_96637_() { return held(341, 345); }
}
