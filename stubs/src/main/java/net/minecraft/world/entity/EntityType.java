// Stand-in, not the real class.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /**
     * Holds only the six types declared here, so byString finds no other id, unlike Minecraft's
     * registry of every entity type.
     */
    private static final Map<String, EntityType<?>> BY_ID = new LinkedHashMap<>();

    public static final EntityType<ArmorStand> f_20529_ = new EntityType<>("armor_stand", MobCategory.MISC, 1.7f, ArmorStand::new);
    public static final EntityType<Entity> PLAYER = new EntityType<>("player", MobCategory.MISC, 1.62f, null);
    public static final EntityType<Mob> ZOMBIE = mob("zombie", MobCategory.MONSTER, 20, 3);
    public static final EntityType<Mob> SKELETON = mob("skeleton", MobCategory.MONSTER, 20, 2);
    public static final EntityType<Mob> COW = mob("cow", MobCategory.CREATURE, 10, 0);
    public static final EntityType<Mob> WOLF = mob("wolf", MobCategory.CREATURE, 8, 4);

    private final String id;
    private final MobCategory category;
    final float eyeHeight;
    final Map<Attribute, Double> attributes = new LinkedHashMap<>();
    private final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(String id, MobCategory category, float eyeHeight, BiFunction<EntityType<T>, Level, T> factory) {
        this.id = id;
        this.category = category;
        this.eyeHeight = eyeHeight;
        this.factory = factory;
        BY_ID.put("minecraft:" + id, this);
    }

    /**
     * Gives each mob only max health and attack damage, and a fixed 1.6 eye height; real mob types
     * carry more attributes and their own eye heights.
     */
    private static EntityType<Mob> mob(String id, MobCategory category, double health, double damage) {
        EntityType<Mob> t = new EntityType<>(id, category, 1.6f, Mob::new);
        t.attributes.put(Attributes.MAX_HEALTH, health);
        if (damage > 0) t.attributes.put(Attributes.ATTACK_DAMAGE, damage);
        return t;
    }

    public static ResourceLocation getKey(EntityType<?> t) { return new ResourceLocation("minecraft", t.id); }

    public static Optional<EntityType<?>> byString(String id) { return Optional.ofNullable(BY_ID.get(id.contains(":") ? id : "minecraft:" + id)); }

    public MobCategory getCategory() { return category; }

    public T create(Level level) { return factory == null ? null : factory.apply(this, level); }
}
