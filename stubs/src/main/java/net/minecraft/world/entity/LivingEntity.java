// Stand-in, not the real class.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public float f_20883_, f_20884_, f_20886_;
    private float yHeadRot;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

    public LivingEntity(EntityType<?> type, Level level) { super(type, level); }

    public void m_5616_(float yaw) { yHeadRot = yaw; }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    public ItemStack m_6844_(EquipmentSlot slot) { return getItemBySlot(slot); }

    /**
     * Stores into one map for every subclass, whereas Minecraft leaves this abstract for each
     * subclass to keep its own slots.
     */
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { setItemSlot(slot, stack); }
}
