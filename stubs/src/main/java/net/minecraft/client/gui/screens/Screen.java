// Stand-in, not the real class.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class Screen {
    protected int f_96543_;
    protected int f_96544_;
    protected Font f_96547_;
    protected final Component f_96539_;
    private final List<AbstractWidget> renderables = new ArrayList<>();
    private final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget focused;
    private boolean dragging;

    protected Screen(Component title) { f_96539_ = title; }

    public void init(Minecraft mc, int w, int h) {
        f_96543_ = w;
        f_96544_ = h;
        f_96547_ = mc.f_91062_;
        renderables.clear();
        children.clear();
        focused = null;
        dragging = false;
        m_7856_();
    }

    protected void m_7856_() {}

    public <T extends AbstractWidget> T m_142416_(T widget) {
        renderables.add(widget);
        return m_7787_(widget);
    }

    public <T extends AbstractWidget> T m_7787_(T widget) {
        children.add(widget);
        return widget;
    }

    public void m_264313_(AbstractWidget widget) {
        if (focused != null) focused.setFocused(false);
        focused = widget;
        if (widget != null) widget.setFocused(true);
    }

    public Component getTitle() { return f_96539_; }
    public List<AbstractWidget> children() { return Collections.unmodifiableList(children); }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget w : new ArrayList<>(renderables)) w.m_88315_(g, mouseX, mouseY, partialTick);
    }

    public boolean m_7933_(int key, int scan, int mods) {
        if (key == 256 && m_6913_()) {
            Minecraft.m_91087_().m_91152_(null);
            return true;
        }
        return focused != null && focused.keyPressed(key, scan, mods);
    }

    public boolean charTyped(char c, int mods) { return focused != null && focused.charTyped(c, mods); }

    public boolean m_6375_(double mx, double my, int button) {
        for (AbstractWidget w : new ArrayList<>(children)) {
            if (w.mouseClicked(mx, my, button)) {
                m_264313_(w);
                dragging = true;
                return true;
            }
        }
        return false;
    }

    public boolean m_6348_(double mx, double my, int button) {
        dragging = false;
        return focused != null && focused.mouseReleased(mx, my, button);
    }

    public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
        return dragging && focused != null && focused.mouseDragged(mx, my, button, dx, dy);
    }

    public boolean m_6050_(double mx, double my, double delta) { return false; }
    public void m_7861_() {}
    public boolean m_6913_() { return true; }
    public boolean m_7043_() { return true; }
}
