// Stand-in, not the real class.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory();

    /**
     * Takes no spawn position or yaw, unlike Minecraft's constructor, so the player starts at the
     * origin.
     */
    public Player(Level level, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.profile = profile;
    }

    public GameProfile m_36316_() { return profile; }

    public Inventory getInventory() { return inventory; }

    @Override public Component getName() { return Component.literal(profile.getName()); }
}
