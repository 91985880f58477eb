// Stand-in, not the real class.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;

/** An item id with its stack size, durability and the equipment slot it naturally goes to (or null). */
public class Item {
    final String id;
    final int maxStackSize, maxDamage;
    public final EquipmentSlot slot;

    Item(String id, int maxStackSize, int maxDamage, EquipmentSlot slot) {
        this.id = id;
        this.maxStackSize = maxStackSize;
        this.maxDamage = maxDamage;
        this.slot = slot;
    }

    public Component getName() {
        StringBuilder sb = new StringBuilder();
        for (String w : id.substring(id.indexOf(':') + 1).split("_")) sb.append(sb.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        return Component.literal(sb.toString());
    }

    @Override public String toString() { return id; }
}
