package com.example.introjourney.client;

import com.example.introjourney.NameRules;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * Name entry screen: a themed text box limited to the characters allowed by
 * {@link NameRules}, and a Continue button that is active only when the
 * sanitized name is not empty.
 */
public class NameScreen extends Screen {

    private final long openMillis = Util.m_137550_();
    private final String initial;
    private ThemedEditBox box;
    private StyledButton go;

    public NameScreen(String initial) {
        super(Component.m_237115_("screen.introjourney.name.title"));
        this.initial = initial;
    }

    /** True if every char is allowed by {@link NameRules}. */
    private static boolean allowed(String s) {
        // An empty string passes, so clearing the box is always allowed.
        for (char c : s.toCharArray()) if (!NameRules.isAllowedChar(c)) return false;
        return true;
    }

    @Override
    protected void m_7856_() {
        // On re-layout (e.g. a resize) the typed text is kept instead of going back to the initial
        // name.
        String text = box != null ? box.m_94155_() : initial;
        int w = 240;
        // The box paints its own chrome; the EditBox inside only draws the text.
        box = new ThemedEditBox(f_96547_, f_96543_ / 2 - w / 2, f_96544_ / 2 - 12, w, 26, Component.m_237115_("screen.introjourney.name.hint"));
        box.m_94199_(NameRules.MAX_LENGTH);
        box.m_94153_(NameScreen::allowed);
        box.m_94144_(text);
        box.m_257771_(Component.m_237115_("screen.introjourney.name.hint"));
        m_142416_(box);
        m_264313_(box); // autofocus: type immediately
        go = m_142416_(new StyledButton(f_96543_ / 2 - 70, f_96544_ / 2 + 30, 140, 22,
                Component.m_237115_("screen.introjourney.name.continue"), true, true, 0, this::confirm));
    }

    private void confirm() {
        // Ignored until the button exists and is active.
        if (go == null || !go.f_93623_) return;
        // The box only checks single characters, so the name is sanitized again here. Activity
        // uses the same sanitize call, so the button is never active for a name that sanitizes to
        // empty.
        ClientIntro.onNameChosen(NameRules.sanitize(box.m_94155_()));
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // Enter submits — but only when the button would accept a click.
        if (key == 257 || key == 335) {
            confirm();
            return true;
        }
        return super.m_7933_(key, scan, mods);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280509_(0, 0, f_96543_, f_96544_, 0xFF000000);

        PoseStack pose = g.m_280168_();
        pose.m_85836_();
        // The title is drawn at the origin and then doubled, so it stays centred on width / 2, 66
        // px above the middle.
        pose.m_252880_(f_96543_ / 2.0f, f_96544_ / 2.0f - 66, 0);
        pose.m_85841_(2.0f, 2.0f, 1.0f);
        g.m_280653_(f_96547_, f_96539_, 0, 0, 0xFFFFFFFF);
        pose.m_85849_();

        // A thin accent rule under the title.
        g.m_280509_(f_96543_ / 2 - 30, f_96544_ / 2 - 42, f_96543_ / 2 + 30, f_96544_ / 2 - 41, Theme.ACCENT);

        g.m_280653_(f_96547_, Component.m_237115_("screen.introjourney.name.sub"), f_96543_ / 2, f_96544_ / 2 - 34, 0xFFA9B4CC);

        // Recomputed every frame before widgets draw, so the button state and the Enter key follow
        // the current text.
        go.f_93623_ = !NameRules.sanitize(box.m_94155_()).isEmpty();

        // All widgets (text box, Continue button), then a gentle fade-in over the scene.
        super.m_88315_(g, mouseX, mouseY, partialTick);
        float t = Mth.m_14036_((Util.m_137550_() - openMillis) / 900f, 0f, 1f);
        float eased = 1f - (1f - t) * (1f - t) * (1f - t);
        // A black overlay goes from opaque to clear over 0.9 s. It is drawn after the widgets so
        // they fade in too.
        if (eased < 1f) g.m_280509_(0, 0, f_96543_, f_96544_, Theme.withAlpha(0, 1f - eased));
    }

    @Override
    public boolean m_6913_() {
        return false;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /** Text box drawn inside a themed box whose border turns to the accent colour
     *  while focused. */
    static class ThemedEditBox extends EditBox {
        private final int ox, oy, ow, oh;

        ThemedEditBox(Font font, int x, int y, int w, int h, Component message) {
            // The inner field is inset 10 px per side and centred vertically. With h = 26 it sits
            // at y + 9 and is 10 px tall.
            super(font, x + 10, y + (h - 8) / 2, w - 20, 10, message);
            this.ox = x;
            this.oy = y;
            this.ow = w;
            this.oh = h;
            m_94182_(false); // we draw our own chrome
            m_94202_(0xFFFFFFFF);
        }

        @Override
        public void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
            Theme.box(g, ox, oy, ow, oh, 0xCC0D1220, this.m_93696_() ? Theme.ACCENT : Theme.BORDER);
            super.m_87963_(g, mouseX, mouseY, partialTick);
        }
    }
}
