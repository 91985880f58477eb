// Stand-in, not the real class.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    public final Level level;
    private double x, y, z;
    public double f_19854_, f_19855_, f_19856_;
    private float yRot, xRot;
    public float f_19859_, f_19860_;
    private boolean invisible, noGravity;
    private final SynchedEntityData entityData = new SynchedEntityData();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }

    /**
     * Gives the bare registry path, such as "zombie", as literal text, while Minecraft gives a
     * custom name if one is set, else the type's translated name.
     */
    public Component getName() { return Component.literal(EntityType.getKey(type).getPath()); }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_146884_(Vec3 p) { m_6034_(p.f_82479_, p.f_82480_, p.f_82481_); }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public float m_20192_() { return type.eyeHeight; }

    public float m_146908_() { return yRot; }

    public void m_146922_(float yaw) { yRot = yaw; }

    public float getXRot() { return xRot; }

    public void m_146926_(float pitch) { xRot = pitch; }

    public void m_6842_(boolean b) { invisible = b; }

    public void m_20242_(boolean b) { noGravity = b; }

    public SynchedEntityData m_20088_() { return entityData; }
}
