// Stand-in, not the real class.
package net.minecraft.world.entity.ai.attributes;

/**
 * Holds two attributes, where Minecraft defines many.
 */
public final class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("generic.max_health");
    public static final Attribute ATTACK_DAMAGE = new Attribute("generic.attack_damage");

    private Attributes() {}
}
