// Stand-in, not the real class.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public final int lineHeight = 9;

    /**
     * Every character is 6 pixels wide here, while the real font measures each glyph.
     */
    public int width(String s) { return s == null ? 0 : s.length() * 6; }

    public List<FormattedCharSequence> m_92923_(Component text, int width) {
        int max = Math.max(1, width / 6);
        List<FormattedCharSequence> out = new ArrayList<>();
        String all = text.getString();
        if (all.isEmpty()) return out;
        for (String para : all.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : para.split(" ")) {
                if (word.isEmpty()) continue;
                if (line.length() > 0 && line.length() + 1 + word.length() > max) {
                    add(out, line);
                }
                if (line.length() > 0) line.append(' ');
                line.append(word);
                while (line.length() > max) {
                    String s = line.toString();
                    out.add(seq(s.substring(0, max)));
                    line.setLength(0);
                    line.append(s.substring(max));
                }
            }
            add(out, line);
        }
        return out;
    }

    private static void add(List<FormattedCharSequence> out, StringBuilder line) {
        out.add(seq(line.toString()));
        line.setLength(0);
    }

    private static FormattedCharSequence seq(String s) { return () -> s; }
}
