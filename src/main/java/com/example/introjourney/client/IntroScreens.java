/*
 * Builds two list-selection screens on one abstract shell. Each screen turns the tier or kit data
 * it gets from ClientIntro into Entry records, resolving icons and text along the way, and shows
 * them as a scrollable column of buttons beside a detail panel and a player preview. Clicking a
 * button or pressing up/down changes `selected`, and refresh then highlights the matching button
 * and passes the entry to onSelectionChanged. The button and the enter key both pass the selected
 * entry to onConfirm. Input handlers move scrollTarget, and each frame the render method eases
 * scroll toward it.
 */
package com.example.introjourney.client;

import com.example.introjourney.network.ModNetwork;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/** The two selection screens (difficulty, then starting kit): a smooth-scrolling list
 *  with a draggable scrollbar and a detail panel. */
public final class IntroScreens {

    /** Uniform item shown in either list, with an optional gear preview. */
    record Entry(String id, Component name, Component desc, List<Component> lines,
                 ItemStack icon, List<ModNetwork.PreviewItem> preview) {}

    /**
     * Any failure to resolve falls back to Items.f_42516_: a null parsed location, an id missing
     * from the registry, or a lookup that yields Items.f_41852_. Every entry therefore gets a
     * drawable icon.
     */
    private static ItemStack icon(String id) {
        ResourceLocation rl = ResourceLocation.m_135820_(id);
        Item item = rl == null ? null : ForgeRegistries.ITEMS.getValue(rl);
        return new ItemStack(item == null || item == Items.f_41852_ ? Items.f_42516_ : item);
    }

    /**
     * s must be non-null, because isEmpty is called on it directly.
     */
    private static Component text(String s) {
        // A blank string yields an empty component instead of a translatable lookup.
        return s.isEmpty() ? Component.m_237119_() : Component.m_237115_(s);
    }

    /**
     * Shared screen shell: a fixed-height scrolling list of cards (mouse wheel +
     * arrow keys scroll, and a draggable scrollbar appears when needed), a player
     * preview left of the list that follows the mouse, and a themed detail panel on
     * the right. Scroll easing is frame-rate independent; fades are time-based.
     */
    abstract static class ChoiceScreen extends Screen {
        private static final int BTN_H = 22;
        private static final int STEP = 26; // BTN_H + 4 px gap, matches row positions

        /**
         * Must be non-empty, since refresh and confirm always read entries.get(selected) and
         * selected starts at 0. The list order matches the buttons list index for index.
         */
        private final List<Entry> entries;
        private final List<StyledButton> buttons = new ArrayList<>();
        private final PlayerPreview preview = new PlayerPreview();
        private final long openMillis = Util.m_137550_();

        private StyledButton confirm;
        private int selected = 0;

        // Layout (set in m_7856_)
        private int listX, listW, panelX, panelW, contentX, contentW, top, previewX, barX;
        private int visibleRows, listHeight, maxScroll;
        /**
         * scroll is the eased offset in pixels that is actually drawn, and scrollTarget is where
         * input wants it to be. Both stay within [0, maxScroll].
         */
        private float scroll, scrollTarget;
        /**
         * Timestamp of the previous frame, used to measure the frame delta for scroll easing.
         */
        private long lastFrame = Util.m_137550_();
        private boolean draggingBar;

        ChoiceScreen(Component title, List<Entry> entries) {
            super(title);
            this.entries = entries;
        }

        protected abstract void onConfirm(Entry entry);

        /** Hook for live preview updates; does nothing by default. */
        protected void onSelectionChanged(Entry entry, PlayerPreview preview) {}

        @Override
        protected void m_7856_() {
            // Cleared so that a repeated layout pass rebuilds the list, and button indices keep
            // matching entry indices.
            buttons.clear();

            // ---- Layout: list, then detail panel, right-aligned. The preview
            //      sits in the space left of the list; below 70 px of space
            //      (narrow window) it hides. ----
            listW = 140;
            int gap = 22;
            // Example: a 480 px wide window gives a panel of 172, contentW 334 and contentX 122,
            // so previewX is 61.
            panelW = Mth.m_14045_((int) (f_96543_ * 0.36f), 160, 260);
            contentW = listW + gap + panelW;
            contentX = f_96543_ - 24 - contentW;
            listX = Math.max(8, contentX);
            panelX = listX + listW + gap;
            barX = listX + listW + 5;
            top = Math.max(40, f_96544_ / 2 - 90);
            previewX = contentX >= 70 ? contentX / 2 : -1;

            // ---- Scrolling viewport: show as many rows as fit (and the cap);
            //      scroll when there are more entries than that. ----
            int n = entries.size();
            // Rows that fit between top and 56 px above the bottom. For a height of 270, top is
            // 45, so (270-56-45-22)/26+1 = 6.
            int fit = Math.max(1, (f_96544_ - 56 - top - BTN_H) / STEP + 1);
            visibleRows = Math.max(1, Math.min(n, Math.min(ClientIntro.maxVisible(), fit)));
            listHeight = (visibleRows - 1) * STEP + BTN_H;
            // With 10 entries and 6 visible rows, listHeight is 152 and maxScroll is 9*26+22-152 =
            // 104.
            maxScroll = Math.max(0, (n - 1) * STEP + BTN_H - listHeight);
            // Clamped again because a new layout can shrink maxScroll below the current offset.
            scrollTarget = Mth.m_14036_(scrollTarget, 0, maxScroll);
            scroll = Mth.m_14036_(scroll, 0, maxScroll);

            for (int i = 0; i < n; i++) {
                int index = i;
                // Positions here are unscrolled. Every frame the render method moves each button
                // by the scroll offset. index is copied so the lambda captures a fixed value.
                StyledButton b = new StyledButton(listX, top + i * STEP, listW, BTN_H, entries.get(i).name(), false, false, 28, () -> {
                    selected = index;
                    refresh();
                });
                // These buttons are drawn explicitly in the clipped pass of the render method,
                // unlike confirm.
                buttons.add(m_7787_(b));
            }
            // Reads selected at click time, so it always confirms the entry currently highlighted.
            confirm = m_142416_(new StyledButton(panelX - 10, f_96544_ - 40, panelW + 20, 22, Component.m_237115_("screen.introjourney.confirm"), true, true, 0, () -> onConfirm(entries.get(selected))));
            // Initial refresh, so the highlight and the preview match entry 0 before any input.
            refresh();
        }

        private void refresh() {
            for (int i = 0; i < buttons.size(); i++) buttons.get(i).setSelected(i == selected);
            onSelectionChanged(entries.get(selected), preview);
        }

        /** Scroll the viewport so the given row is fully visible. */
        private void ensureVisible(int index) {
            // Example: with listHeight 152 and target 0, row 6 spans 156..178. That exceeds 152,
            // so the target becomes 26 and rows 1 to 6 are visible.
            int rowTop = index * STEP;
            int rowBottom = rowTop + BTN_H;
            if (rowTop < scrollTarget) scrollTarget = rowTop;
            else if (rowBottom > scrollTarget + listHeight) scrollTarget = rowBottom - listHeight;
            scrollTarget = Mth.m_14036_(scrollTarget, 0, maxScroll);
        }

        private int thumbHeight() {
            // The thumb is proportional to the visible share. With 152 and 104 it is 152*152/256 =
            // 90 px, and it is never below 14 px.
            return Math.max(14, (int) (listHeight * ((float) listHeight / (listHeight + maxScroll))));
        }

        private void dragTo(double mouseY) {
            int th = thumbHeight();
            // Centres the thumb on the mouse. With th 90 and travel 62, a mouse at top+76 gives
            // (76-45)/62 = 0.5, so the target is 52. Math.max avoids dividing by zero when the
            // thumb fills the track.
            float f = Mth.m_14036_((float) (mouseY - top - th / 2f) / Math.max(1, listHeight - th), 0f, 1f);
            scrollTarget = f * maxScroll;
            scroll = scrollTarget; // direct manipulation — no easing lag
        }

        // ---- Input ----
        @Override public boolean m_6050_(double mx, double my, double delta) {
            // With nothing to scroll, the event goes to the superclass unchanged.
            if (maxScroll <= 0) return super.m_6050_(mx, my, delta);
            // Each unit of delta moves one row, so a delta of 1 moves the target 26 px toward the
            // top.
            scrollTarget = Mth.m_14036_(scrollTarget - (float) delta * STEP, 0, maxScroll);
            return true;
        }

        @Override public boolean m_6375_(double mx, double my, int button) {
            // The hit strip runs from barX-3 to barX+6, which is wider than the 3 px bar, so it is
            // easier to grab.
            if (maxScroll > 0 && button == 0 && mx >= barX - 3 && mx <= barX + 6 && my >= top && my <= top + listHeight) {
                draggingBar = true;
                dragTo(my);
                return true;
            }
            // Clicks in the list column outside the visible viewport are swallowed,
            // so scrolled-out buttons can't be pressed.
            if (mx >= listX - 18 && mx <= listX + listW + 4 && (my < top || my > top + listHeight)) return false;
            return super.m_6375_(mx, my, button);
        }

        @Override public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
            // Once a drag starts, it follows the mouse even outside the strip until the release
            // handler clears the flag.
            if (draggingBar) {
                dragTo(my);
                return true;
            }
            return super.m_7979_(mx, my, button, dx, dy);
        }

        @Override public boolean m_6348_(double mx, double my, int button) {
            // Cleared on any release, whichever button was used.
            draggingBar = false;
            return super.m_6348_(mx, my, button);
        }

        @Override public boolean m_7933_(int key, int scan, int mods) {
            if (key == 264 || key == 265) { // down / up
                // Clamped, not wrapped, so the first and last rows stop the movement. The row is
                // scrolled into view before refresh updates the preview.
                selected = Mth.m_14045_(selected + (key == 264 ? 1 : -1), 0, entries.size() - 1);
                ensureVisible(selected);
                refresh();
                return true;
            }
            if (key == 257 || key == 335) { // enter
                // Behaves the same as the confirm button.
                onConfirm(entries.get(selected));
                return true;
            }
            return super.m_7933_(key, scan, mods);
        }

        // ---- Animation ----
        /** 0->1 ease-out-cubic fade, {@code delaySeconds} after the screen opens. */
        private float fade(float delaySeconds) {
            float t = (Util.m_137550_() - openMillis) / 1000f;
            // Ramps over 0.5 s. With a delay of 0.1 at t = 0.35 s, x = 0.5 and the result is
            // 1-0.125 = 0.875.
            float x = Mth.m_14036_((t - delaySeconds) / 0.5f, 0f, 1f);
            return 1f - (1f - x) * (1f - x) * (1f - x);
        }

        private static void text(GuiGraphics g, Font font, FormattedCharSequence s, int x, int y, int color, float alpha) {
            int c = Theme.mulAlpha(color, alpha);
            // Text whose resulting alpha is below 8 is skipped.
            if (c >>> 24 >= 8) g.m_280649_(font, s, x, y, c, false);
        }

        // ---- Render ----
        @Override public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
            long now = Util.m_137550_();
            // Capped at 0.1 s, so after a stall one frame covers at most about 80% of the
            // remaining distance (1-e^-1.6).
            float dt = Math.min(0.1f, (now - lastFrame) / 1000f);
            lastFrame = now;
            // At 60 fps, dt is about 0.0167 and each frame closes about 23% of the gap, whatever
            // the frame rate.
            scroll += (scrollTarget - scroll) * (1f - (float) Math.exp(-dt * 16f)); // ease-out smoothing
            // Snaps when close, so the offset settles exactly on the target.
            if (Math.abs(scrollTarget - scroll) < 0.05f) scroll = scrollTarget;
            int scrollPx = Math.round(scroll);

            float panelP = fade(0.0f), titleP = fade(0.05f), previewP = fade(0.15f), textP = fade(0.22f);
            int slideX = Math.round((1f - panelP) * 16f);

            // Cards: staged fade-in + slide-in, scrolled by the animated offset.
            for (int i = 0; i < buttons.size(); i++) {
                // Staggered by 0.06 s per card, and cards from index 6 onward share the 0.46 s
                // delay.
                float bp = fade(0.10f + Math.min(i, 6) * 0.06f);
                StyledButton b = buttons.get(i);
                int y = top + i * STEP - scrollPx;
                b.alphaMul = bp;
                b.m_252865_(listX - Math.round((1f - bp) * 14f));
                b.m_253211_(y);
                // Partly visible rows stay visible, and the scissor trims them at the edges.
                b.f_93624_ = y + BTN_H > top && y < top + listHeight; // viewport clip
            }
            // Starts after the last staggered card, with the count capped at 7 to match the cap on
            // card delays.
            confirm.alphaMul = fade(0.14f + Math.min(entries.size(), 7) * 0.06f);

            // Detail panel backing card.
            Theme.box(g, panelX - 10 + slideX, top - 8, panelW + 20, f_96544_ - 48 - top + 8,
                    Theme.mulAlpha(0xCC0D1220, panelP), Theme.mulAlpha(Theme.BORDER, panelP));
            int titleColor = Theme.mulAlpha(0xFFFFFFFF, titleP);
            if (titleColor >>> 24 >= 8) g.m_280653_(f_96547_, f_96539_, contentX + contentW / 2, top - 26, titleColor);

            // Auto-fit preview: scale to the space left of the list as well as the
            // screen height, slide in from the left, draw a grounding shadow at the feet.
            if (previewX >= 0 && previewP > 0.25f) {
                // The size is the smaller of height/3.4 and half of contentX, limited to 28..100.
                // For 270x480 that is min(79, 61) = 61.
                int scale = Mth.m_14045_(Math.min((int) (f_96544_ / 3.4f), (int) (contentX * 0.5f)), 28, 100);
                int feetY = (int) (f_96544_ * 0.8f);
                int half = (int) (scale * 0.7f);
                int px = previewX - Math.round((1f - previewP) * 40f);
                // Two thin bars, the lower one half as wide and fainter, form the shadow under the
                // feet.
                g.m_280509_(px - half, feetY + 1, px + half, feetY + 2, Theme.withAlpha(0xE8B84A, 0.55f * previewP));
                g.m_280509_(px - half / 2, feetY + 3, px + half / 2, feetY + 4, Theme.withAlpha(0xE8B84A, 0.25f * previewP));
                preview.render(g, px, feetY, scale, mouseX, mouseY);
            }

            // Scrollable viewport for the cards (and their item icons).
            g.m_280588_(listX - 18, top - 2, listX + listW + 4, top + listHeight + 2);
            // Drawn inside the scissor, so rows scrolled partly out of view are cut off at the
            // viewport.
            for (StyledButton b : buttons) b.m_88315_(g, mouseX, mouseY, partialTick);
            for (int i = 0; i < buttons.size(); i++) {
                StyledButton b = buttons.get(i);
                if (!b.f_93624_) continue;
                float bp = b.alphaMul;
                int ix = b.m_252754_() + 7, iy = b.m_252907_() + 3;
                g.m_280480_(entries.get(i).icon(), ix, iy);
                // Fades the icon by covering it with the card colour at opacity 1-bp.
                if (bp < 1f) g.m_280509_(ix, iy, ix + 16, iy + 16, Theme.withAlpha(Theme.CARD, 1f - bp));
            }
            // Ends the clip before the scrollbar, which sits outside the list column's clip edge.
            g.m_280618_();

            // Scrollbar.
            if (maxScroll > 0) {
                float a = fade(0.2f);
                g.m_280509_(barX, top, barX + 3, top + listHeight, Theme.withAlpha(0xFFFFFF, 0.08f * a));
                int th = thumbHeight();
                // With scroll 52 of 104, the thumb sits (152-90)*0.5 = 31 px below top.
                int ty = top + Math.round((listHeight - th) * (scroll / maxScroll));
                g.m_280509_(barX, ty, barX + 3, ty + th, Theme.mulAlpha(Theme.ACCENT, (draggingBar ? 1f : 0.8f) * a));
            }

            // Draws the remaining widgets, such as confirm, on top of the panel backing.
            super.m_88315_(g, mouseX, mouseY, partialTick);

            // Detail panel for the current selection (fades in after opening).
            Entry e = entries.get(selected);
            // The panel text shares the panel's slide-in offset.
            int tx = panelX + slideX, y = top;
            int nameColor = Theme.mulAlpha(0xFFFFE08A, textP);
            if (nameColor >>> 24 >= 8) g.m_280614_(f_96547_, e.name(), tx, y, nameColor, false);
            y += 14;
            for (var l : f_96547_.m_92923_(e.desc(), panelW)) {
                // Stops 56 px above the bottom, so the text never runs into the confirm button.
                if (y > f_96544_ - 56) break;
                text(g, f_96547_, l, tx, y, Theme.TEXT, textP);
                y += 10;
            }
            y += 6;
            for (Component line : e.lines()) {
                // A break exits only this inner loop, but once past the limit every later line
                // also breaks at once.
                for (var l : f_96547_.m_92923_(Component.m_237113_("• ").m_7220_(line), panelW)) {
                    if (y > f_96544_ - 56) break;
                    text(g, f_96547_, l, tx, y, 0xFFA9B4CC, textP);
                    y += 10;
                }
            }
        }

        /**
         * Drops the preview entity, and clears PlayerPreview.current if it still refers to it.
         */
        @Override public void m_7861_() { preview.dispose(); }
        @Override public boolean m_6913_() { return false; }
        @Override public boolean m_7043_() { return false; }
    }

    public static class DifficultyScreen extends ChoiceScreen {
        public DifficultyScreen() { super(Component.m_237115_("screen.introjourney.difficulty"), tierEntries()); }

        private static List<Entry> tierEntries() {
            List<Entry> out = new ArrayList<>();
            for (ModNetwork.TierInfo t : ClientIntro.tiers()) {
                // Tiers carry no gear, so the preview list is empty.
                out.add(new Entry(t.id(), text(t.name()), text(t.description()), t.lines(), icon(t.icon()), List.of()));
            }
            return out;
        }

        /**
         * Strips all equipment, so the preview shows the bare player.
         */
        @Override protected void onSelectionChanged(Entry entry, PlayerPreview preview) { preview.setKit(List.of()); }
        @Override protected void onConfirm(Entry entry) { ClientIntro.onTierChosen(entry.id()); }
    }

    public static class GearScreen extends ChoiceScreen {
        /**
         * Kept so confirming can send both the tier and the chosen kit id.
         */
        private final String tierId;

        public GearScreen(String tierId) {
            super(Component.m_237115_("screen.introjourney.gear"), kitEntries(tierId));
            this.tierId = tierId;
        }

        private static List<Entry> kitEntries(String tierId) {
            List<Entry> out = new ArrayList<>();
            for (ModNetwork.KitInfo k : ClientIntro.kitsFor(tierId)) {
                out.add(new Entry(k.id(), text(k.name()), text(k.description()), k.lines(), icon(k.icon()), k.preview()));
            }
            return out;
        }

        /**
         * Equips the selected kit's preview items each time the selection changes.
         */
        @Override protected void onSelectionChanged(Entry entry, PlayerPreview preview) { preview.setKit(entry.preview()); }
        @Override protected void onConfirm(Entry entry) { ClientIntro.submit(tierId, entry.id()); }
    }

    private IntroScreens() {}
}
