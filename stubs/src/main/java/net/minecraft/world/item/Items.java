// Stand-in, not the real class.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;

/** The small table of vanilla items that the mod's shipped data and tests use. */
public final class Items {
    private static final Map<String, Item> BY_ID = new LinkedHashMap<>();

    public static final Item AIR = reg("air", 64, 0, null);
    public static final Item f_41852_ = AIR;
    public static final Item f_42516_ = reg("barrier", 64, 0, null);

    static {
        for (String s : new String[]{"chest", "arrow", "bread", "cooked_beef", "apple", "golden_apple", "torch", "book"}) reg(s, 64, 0, null);
        // Gives every weapon and tool durability 250, where Minecraft's differ by item, such as 59
        // for a wooden sword.
        for (String s : new String[]{"wooden_sword", "stone_sword", "iron_sword", "diamond_sword", "bow", "stone_pickaxe", "iron_pickaxe"}) reg(s, 1, 250, null);
        reg("shield", 1, 336, EquipmentSlot.OFFHAND);
        reg("totem_of_undying", 1, 0, null);
        String[] pieces = {"helmet", "chestplate", "leggings", "boots"};
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        // Gives each armour piece durability 100, where Minecraft's depend on material and piece.
        for (String m : new String[]{"leather", "iron"}) for (int i = 0; i < 4; i++) reg(m + "_" + pieces[i], 1, 100, slots[i]);
    }

    private static Item reg(String path, int stack, int damage, EquipmentSlot slot) {
        Item item = new Item("minecraft:" + path, stack, damage, slot);
        BY_ID.put(item.id, item);
        return item;
    }

    /** Unknown ids resolve to air, as the game's registry does. */
    public static Item byId(String id) { return BY_ID.getOrDefault(id, AIR); }

    private Items() {}
}
