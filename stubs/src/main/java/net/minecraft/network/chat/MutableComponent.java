// Stand-in, not the real class.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent extends Component {
    public MutableComponent(String text, boolean translate, List<Object> args) { super(text, translate, args); }

    public MutableComponent append(Component c) {
        siblings.add(c);
        return this;
    }

    public MutableComponent m_7220_(Component c) { return append(c); }

    public MutableComponent withStyle(ChatFormatting f) {
        style = f;
        return this;
    }
}
