// Stand-in, not the real class.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String id) {}
