// Stand-in, not the real class.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    public static final ItemStack f_41583_ = EMPTY;

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() { return item; }

    public int getCount() { return count; }

    public void m_41764_(int count) { this.count = count; }

    public void shrink(int n) { count -= n; }

    public boolean isEmpty() { return item == Items.AIR || count <= 0; }

    public boolean m_41619_() { return isEmpty(); }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack s = new ItemStack(item, count);
        // Shares the same tag object, so editing one stack's tag changes the copy's too; Minecraft
        // copies the tag.
        s.tag = tag;
        return s;
    }

    public ItemStack m_41777_() { return copy(); }

    public Component getHoverName() { return item.getName(); }

    public CompoundTag getTag() { return tag; }

    public void setTag(CompoundTag tag) { this.tag = tag; }

    public boolean m_41763_() { return item.maxDamage > 0; }

    public int m_41741_() { return item.maxStackSize; }

    @Override public String toString() { return count + " " + item + (tag == null ? "" : tag.toString()); }
}
