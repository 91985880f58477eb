package com.example.introjourney.tier;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** One difficulty tier; its rules are multipliers, 1.0 meaning unchanged. */
public record TierDef(String id, String name, String description, String icon, int order,
                      double mobHealth, double mobDamage) {

    /** One line per rule that changes something, e.g. "Mobs have 150% health". */
    public List<Component> ruleLines() {
        List<Component> out = new ArrayList<>();
        if (mobHealth != 1.0) out.add(Component.translatable("tier.introjourney.rule.mob_health", Math.round(mobHealth * 100)));
        if (mobDamage != 1.0) out.add(Component.translatable("tier.introjourney.rule.mob_damage", Math.round(mobDamage * 100)));
        return out;
    }
}
