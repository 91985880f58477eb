// Stand-in, not the real class.
package net.minecraft.client.gui.components;

import java.util.function.Predicate;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Predicate<String> filter = s -> true;
    private Component hint;
    private boolean bordered = true;
    private int textColor = 0xFFE0E0E0;

    public EditBox(Font font, int x, int y, int w, int h, Component message) {
        super(x, y, w, h, message);
        this.font = font;
    }

    public String m_94155_() { return value; }

    public void m_94199_(int max) {
        maxLength = max;
        if (value.length() > max) value = value.substring(0, max);
    }

    public void m_94153_(Predicate<String> filter) { this.filter = filter; }

    public void m_94144_(String s) {
        String v = s.length() > maxLength ? s.substring(0, maxLength) : s;
        if (filter.test(v)) value = v;
    }

    public void m_257771_(Component hint) { this.hint = hint; }
    public void m_94182_(boolean bordered) { this.bordered = bordered; }
    public void m_94202_(int color) { textColor = color; }

    @Override
    public void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        int tx = x, ty = y, room = width;
        if (bordered) {
            g.m_280509_(x, y, x + width, y + height, 0xFFA0A0A0);
            g.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
            tx += 4;
            ty += (height - 8) / 2;
            room -= 8;
        }
        if (value.isEmpty() && !m_93696_()) {
            if (hint != null) g.m_280614_(font, hint, tx, ty, 0xFF808080, false);
            return;
        }
        int fit = Math.max(0, room / 6 - (m_93696_() ? 1 : 0));
        // With no cursor kept, the end of the value is always shown, while the real box scrolls to
        // its cursor.
        String shown = value.length() > fit ? value.substring(value.length() - fit) : value;
        g.m_280614_(font, Component.m_237113_(shown), tx, ty, textColor, false);
        if (m_93696_()) g.m_280614_(font, Component.m_237113_("_"), tx + shown.length() * 6, ty, textColor, false);
    }

    @Override
    public boolean charTyped(char c, int mods) {
        if (!m_93696_() || c < 32 || c == 127) return false;
        String v = value + c;
        if (v.length() > maxLength || !filter.test(v)) return false;
        value = v;
        return true;
    }

    @Override
    public boolean keyPressed(int key, int scan, int mods) {
        // Only Backspace is handled, removing the last character. The real box also moves a
        // cursor, deletes forward and selects text.
        if (!m_93696_() || key != 259 || value.isEmpty()) return false;
        String v = value.substring(0, value.length() - 1);
        if (filter.test(v)) value = v;
        return true;
    }
}
