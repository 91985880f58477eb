/*
 * Draws a flat button whose fill, border and label colours are chosen from its primary, selected,
 * hover and f_93623_ state. Each colour is scaled by alphaMul before Theme.box paints it, and a
 * click runs the Runnable given at construction.
 */
package com.example.introjourney.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/**
 * Themed button: primary buttons carry an accent tint, list cards a left-inset label and a
 * selected state. Every colour is scaled by {@link #alphaMul} so screens can fade buttons in.
 */
public class StyledButton extends AbstractWidget {

    private final boolean primary, centred;
    private final int labelInset;
    private final Runnable onPress;
    private boolean selected;
    /**
     * Public so a screen can change it every frame: 0 leaves the box fully transparent and the
     * label undrawn, and 1 draws the full colours.
     */
    public float alphaMul = 1f;

    public StyledButton(int x, int y, int w, int h, Component label, boolean primary, boolean centred,
                        int labelInset, Runnable onPress) {
        super(x, y, w, h, label);
        this.primary = primary;
        this.centred = centred;
        this.labelInset = labelInset;
        this.onPress = onPress;
    }

    public void setSelected(boolean selected) { this.selected = selected; }

    @Override
    protected void onClick(double mouseX, double mouseY) { onPress.run(); }

    @Override
    public void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        boolean hot = f_93623_ && isMouseOver(mouseX, mouseY);
        // Inactive buttons are drawn at less than half strength.
        float a = alphaMul * (f_93623_ ? 1f : 0.45f);
        // Alpha comes from withAlpha and is then multiplied by a. For example, a hovered primary
        // button gets round(0.45 × 255) = 115, and alphaMul 0.4 brings that to 46.
        int fill = primary ? Theme.withAlpha(0xE8B84A, hot ? 0.45f : 0.3f)
                : Theme.withAlpha(selected ? 0x26314A : Theme.CARD, selected || hot ? 0.95f : 0.8f);
        // && binds tighter than ||, so the accent border marks selected buttons and active primary
        // buttons whether or not they are hovered.
        int border = selected || primary && f_93623_ ? Theme.ACCENT : hot ? 0xFF4A5A80 : Theme.BORDER;
        Theme.box(g, x, y, width, height, Theme.mulAlpha(fill, a), Theme.mulAlpha(border, a));

        int color = Theme.mulAlpha(selected ? 0xFFFFE08A : Theme.TEXT, a);
        // A label whose alpha is under 8 of 255 is not drawn; for example, TEXT at alphaMul 0.02
        // gives round(255 × 0.02) = 5.
        if (color >>> 24 < 8) return;
        // Centres an 8-pixel line vertically, so a height of 20 puts the text at y + 6.
        int ty = y + (height - 8) / 2;
        Font font = Minecraft.m_91087_().f_91062_;
        if (centred) g.m_280653_(font, message, x + width / 2, ty, color);
        else g.m_280614_(font, message, x + labelInset, ty, color, false);
    }
}
