// Stand-in, not the real class.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** A growable byte buffer with a read index; reading past the end or over a limit throws. */
public class FriendlyByteBuf {
    private static final int MAX_STRING = 32767;
    private byte[] data;
    private int write, read;

    public FriendlyByteBuf() { data = new byte[64]; }

    public FriendlyByteBuf(byte[] bytes) {
        data = bytes;
        write = bytes.length;
    }

    public byte[] bytes() { return Arrays.copyOf(data, write); }

    public int readableBytes() { return write - read; }

    private void put(int b) {
        if (write == data.length) data = Arrays.copyOf(data, data.length * 2);
        data[write++] = (byte) b;
    }

    private int get() {
        if (read >= write) throw new IllegalStateException("Read past the end of the packet");
        return data[read++] & 0xFF;
    }

    public void writeBoolean(boolean b) { put(b ? 1 : 0); }

    public boolean readBoolean() { return get() != 0; }

    public void writeVarInt(int v) {
        while ((v & ~0x7F) != 0) {
            put((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        put(v);
    }

    public int readVarInt() {
        int v = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            int b = get();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
        throw new IllegalStateException("VarInt too big");
    }

    public void writeUtf(String s) {
        if (s.length() > MAX_STRING) throw new IllegalStateException("String too big (" + s.length() + " > " + MAX_STRING + ")");
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(b.length);
        for (byte x : b) put(x);
    }

    public String readUtf() { return readUtf(MAX_STRING); }

    public String readUtf(int maxLen) {
        int len = readVarInt();
        if (len < 0 || len > maxLen * 3 || len > readableBytes()) throw new IllegalStateException("Bad string length " + len);
        String s = new String(data, read, len, StandardCharsets.UTF_8);
        read += len;
        if (s.length() > maxLen) throw new IllegalStateException("String too long (" + s.length() + " > " + maxLen + ")");
        return s;
    }

    public <T> void writeCollection(Collection<T> c, BiConsumer<FriendlyByteBuf, T> writer) {
        writeVarInt(c.size());
        for (T t : c) writer.accept(this, t);
    }

    public <T> List<T> readList(Function<FriendlyByteBuf, T> reader) {
        int n = readVarInt();
        List<T> out = new ArrayList<>();
        for (int i = 0; i < n; i++) out.add(reader.apply(this));
        return out;
    }

    public void writeItem(ItemStack s) {
        writeBoolean(!s.isEmpty());
        if (s.isEmpty()) return;
        writeUtf(s.getItem().toString());
        writeVarInt(s.getCount());
        writeUtf(s.getTag() == null ? "" : s.getTag().toString());
    }

    public ItemStack readItem() {
        if (!readBoolean()) return ItemStack.EMPTY;
        ItemStack s = new ItemStack(ForgeRegistries.ITEMS.getValue(ResourceLocation.tryParse(readUtf())), readVarInt());
        String tag = readUtf();
        if (!tag.isEmpty()) s.setTag(new CompoundTag(tag));
        return s;
    }

    public void writeComponent(Component c) {
        writeBoolean(c.translate);
        writeUtf(c.text);
        writeCollection(c.args, (b, a) -> {
            b.writeBoolean(a instanceof Component);
            if (a instanceof Component ac) b.writeComponent(ac);
            else b.writeUtf(String.valueOf(a));
        });
        writeVarInt(c.style == null ? 0 : c.style.ordinal() + 1);
        writeCollection(c.siblings, FriendlyByteBuf::writeComponent);
    }

    public Component readComponent() {
        boolean translate = readBoolean();
        String text = readUtf();
        List<Object> args = readList(b -> b.readBoolean() ? b.readComponent() : b.readUtf());
        MutableComponent c = new MutableComponent(text, translate, args);
        int style = readVarInt();
        if (style > 0) c.withStyle(ChatFormatting.values()[style - 1]);
        readList(FriendlyByteBuf::readComponent).forEach(c::append);
        return c;
    }
}
