/*
 * Holds the intro screens' ARGB colours and helpers that set or scale a colour's alpha byte, plus
 * one that paints a bordered box from a fill colour and a border colour.
 */
package com.example.introjourney.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;

/** Shared colours and small drawing helpers for the intro screens. */
public final class Theme {

    public static final int ACCENT = 0xFFE8B84A;
    public static final int BORDER = 0xFF2E3B58;
    /**
     * Has no alpha byte, which is why StyledButton passes it through withAlpha before use.
     */
    public static final int CARD = 0x161C2B;
    public static final int TEXT = 0xFFDDE3F0;

    private Theme() {}

    public static int withAlpha(int rgb, float alpha) {
        // The alpha byte becomes the rounded alpha × 255 while the low 24 colour bits are kept, so
        // 0.3 gives 77.
        return Math.round(Mth.m_14036_(alpha, 0f, 1f) * 255f) << 24 | rgb & 0xFFFFFF;
    }

    public static int mulAlpha(int argb, float factor) {
        int a = Math.round((argb >>> 24) * factor);
        return Math.max(0, Math.min(255, a)) << 24 | argb & 0xFFFFFF;
    }

    public static void box(GuiGraphics g, int x, int y, int w, int h, int fillArgb, int borderArgb) {
        // Zero or negative sizes paint nothing; otherwise the fill gets the area one pixel inside
        // the edges, and the border colour gets the four one-pixel edges around it.
        if (w <= 0 || h <= 0) return;
        g.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, fillArgb);
        g.m_280509_(x, y, x + w, y + 1, borderArgb);
        g.m_280509_(x, y + h - 1, x + w, y + h, borderArgb);
        g.m_280509_(x, y + 1, x + 1, y + h - 1, borderArgb);
        g.m_280509_(x + w - 1, y + 1, x + w, y + h - 1, borderArgb);
    }
}
