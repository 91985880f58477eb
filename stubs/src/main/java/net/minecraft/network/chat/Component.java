// Stand-in, not the real class.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;

/** Literal text or a translation key with arguments, plus appended siblings; text comes from {@link #LANG}. */
public class Component {
    /** Translations loaded by the host from the packs' lang/en_us.json files. */
    public static final Map<String, String> LANG = new HashMap<>();

    public final String text;
    public final boolean translate;
    public final List<Object> args;
    public final List<Component> siblings = new ArrayList<>();
    public ChatFormatting style;

    Component(String text, boolean translate, List<Object> args) {
        this.text = text;
        this.translate = translate;
        this.args = args;
    }

    public static MutableComponent literal(String s) { return new MutableComponent(s, false, List.of()); }

    public static MutableComponent m_237113_(String s) { return literal(s); }

    public static MutableComponent translatable(String key) { return new MutableComponent(key, true, List.of()); }

    public static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, true, List.of(args)); }

    public static MutableComponent m_237115_(String key) { return translatable(key); }

    public static MutableComponent m_237110_(String key, Object... args) { return translatable(key, args); }

    public static MutableComponent m_237119_() { return literal(""); }

    public MutableComponent copy() {
        MutableComponent c = new MutableComponent(text, translate, args);
        c.siblings.addAll(siblings);
        c.style = style;
        return c;
    }

    public String getString() {
        StringBuilder sb = new StringBuilder();
        if (!translate) {
            sb.append(text);
        } else {
            Object[] a = args.stream().map(o -> o instanceof Component c ? c.getString() : String.valueOf(o)).toArray();
            String pattern = LANG.getOrDefault(text, text);
            try {
                sb.append(String.format(Locale.ROOT, pattern, a));
            } catch (IllegalFormatException e) {
                sb.append(pattern);
            }
        }
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }

    @Override public String toString() { return getString(); }
}
