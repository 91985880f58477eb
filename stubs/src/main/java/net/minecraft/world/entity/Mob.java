// Stand-in, not the real class.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private float health;

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        type.attributes.forEach((a, base) -> attributes.put(a, new AttributeInstance(base)));
        health = getMaxHealth();
    }

    /** Null when this kind of mob lacks the attribute (a cow has no attack damage). */
    public AttributeInstance getAttribute(Attribute a) { return attributes.get(a); }

    public float getMaxHealth() { return (float) attributes.get(Attributes.MAX_HEALTH).getValue(); }

    public float getHealth() { return health; }

    public void setHealth(float h) { health = Math.max(0, Math.min(h, getMaxHealth())); }

    /** The slot an item naturally goes to: its armour or off-hand slot, else the main hand. */
    public static EquipmentSlot m_147233_(ItemStack s) { return s.getItem().slot != null ? s.getItem().slot : EquipmentSlot.MAINHAND; }
}
