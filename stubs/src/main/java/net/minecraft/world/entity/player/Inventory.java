// Stand-in, not the real class.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** 36 slots. add() tops up stacks of the same item, then fills empty slots, and shrinks the stack by what fit. */
public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    public boolean add(ItemStack s) {
        for (int pass = 0; pass < 2 && !s.isEmpty(); pass++) {
            for (int i = 0; i < items.size() && !s.isEmpty(); i++) {
                ItemStack cur = items.get(i);
                if (pass == 0 && !cur.isEmpty() && cur.getItem() == s.getItem() && cur.getTag() == s.getTag()) {
                    int n = Math.min(s.getCount(), cur.m_41741_() - cur.getCount());
                    cur.m_41764_(cur.getCount() + n);
                    s.shrink(n);
                } else if (pass == 1 && cur.isEmpty()) {
                    ItemStack put = s.copy();
                    put.m_41764_(Math.min(s.getCount(), s.m_41741_()));
                    items.set(i, put);
                    s.shrink(put.getCount());
                }
            }
        }
        return s.isEmpty();
    }
}
