// Stand-in, not the real class.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final BufferedImage image;
    private final int[] px;
    private final int w, h;
    private final PoseStack pose = new PoseStack();
    private final Deque<int[]> scissors = new ArrayDeque<>();
    private final List<String> texts = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        px = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
        w = width;
        h = height;
    }

    public BufferedImage image() { return image; }
    public List<String> texts() { return texts; }
    public PoseStack m_280168_() { return pose; }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) { rect(x1, y1, x2, y2, argb); }

    public void m_280653_(Font font, Component text, int centreX, int y, int argb) {
        String s = text.getString();
        text(s, centreX - (font != null ? font.width(s) : s.length() * 6) / 2, y, argb);
    }

    public void m_280649_(Font font, FormattedCharSequence text, int x, int y, int argb, boolean shadow) {
        // Shadow is ignored, and text is drawn as one box per character instead of glyphs.
        text(text.text(), x, y, argb);
    }

    public void m_280614_(Font font, Component text, int x, int y, int argb, boolean shadow) {
        text(text.getString(), x, y, argb);
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
        int[] c = clip(), r = mapped(x1, y1, x2, y2);
        scissors.push(new int[]{Math.max(c[0], r[0]), Math.max(c[1], r[1]), Math.min(c[2], r[2]), Math.min(c[3], r[3])});
    }

    public void m_280618_() {
        if (scissors.isEmpty()) throw new IllegalStateException("scissor stack underflow");
        scissors.pop();
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack == null || stack.m_41619_()) return;
        // An item is drawn as a 16 by 16 square coloured from its name's hash, not as its model.
        rect(x, y, x + 16, y + 16, 0xFF000000 | stack.getItem().toString().hashCode() & 0xFFFFFF);
    }

    private void text(String s, int x, int y, int argb) {
        // Text with alpha below 4 is skipped here, while the real renderer draws such colours
        // fully opaque.
        if (s == null || (argb >>> 24) < 4) return;
        boolean shown = false;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) != ' ') shown |= rect(x + 6 * i, y, x + 6 * i + 5, y + 7, argb);
        }
        if (shown) texts.add(s);
    }

    private int[] clip() { return scissors.isEmpty() ? new int[]{0, 0, w, h} : scissors.peek(); }

    private int[] mapped(float x1, float y1, float x2, float y2) {
        int ax = Math.round(pose.mapX(x1)), ay = Math.round(pose.mapY(y1));
        int bx = Math.round(pose.mapX(x2)), by = Math.round(pose.mapY(y2));
        return new int[]{Math.min(ax, bx), Math.min(ay, by), Math.max(ax, bx), Math.max(ay, by)};
    }

    // Paints the clipped rectangle; true when any of it lies inside the clip.
    private boolean rect(float x1, float y1, float x2, float y2, int argb) {
        int[] c = clip(), r = mapped(x1, y1, x2, y2);
        int l = Math.max(r[0], c[0]), t = Math.max(r[1], c[1]), rr = Math.min(r[2], c[2]), b = Math.min(r[3], c[3]);
        if (l >= rr || t >= b) return false;
        int sa = argb >>> 24;
        if (sa == 0) return true;
        for (int y = t; y < b; y++) {
            for (int x = l; x < rr; x++) px[y * w + x] = sa == 255 ? argb : blend(px[y * w + x], argb, sa);
        }
        return true;
    }

    private static int blend(int dst, int src, int sa) {
        int da = dst >>> 24, ia = 255 - sa;
        int oa = sa + da * ia / 255;
        if (oa == 0) return 0;
        int out = oa << 24;
        for (int sh = 0; sh <= 16; sh += 8) {
            int sc = src >> sh & 0xFF, dc = dst >> sh & 0xFF;
            out |= Math.min(255, (sc * sa * 255 + dc * da * ia) / (oa * 255)) << sh;
        }
        return out;
    }
}
