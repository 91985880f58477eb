/*
 * Runs the server half of the intro. A login by a player whose intro is unfinished sends
 * StartIntro with the enabled tiers and kits. The client's reply reaches handleSubmit, which
 * checks each choice, may fix the world tier, grants a kit, stores a name, marks the player
 * complete and sends IntroEnd. Both the login and mob paths read the tier in force through
 * activeTier, and that tier then scales each qualifying mob as it joins a server level.
 */
package com.example.introjourney.server;

import com.example.introjourney.Config;
import com.example.introjourney.NameRules;
import com.example.introjourney.PlayerIntroData;
import com.example.introjourney.kit.KitDef;
import com.example.introjourney.kit.KitManager;
import com.example.introjourney.network.ModNetwork;
import com.example.introjourney.tier.TierDef;
import com.example.introjourney.tier.TierManager;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Server side of the intro: data reload, starting the intro on login, checking the submitted choices,
 * and applying the world's tier to mobs.
 */
@Mod.EventBusSubscriber(modid = "introjourney")
public class IntroServerEvents {

    /**
     * Fixed ids let scale recognise a multiplier it already added, so a mob that joins a level
     * again is not scaled a second time.
     */
    private static final UUID HEALTH_ID = UUID.fromString("6f1d7c52-3b5e-4a57-9a59-1c1c0f6b2a11");
    private static final UUID DAMAGE_ID = UUID.fromString("6f1d7c52-3b5e-4a57-9a59-1c1c0f6b2a12");

    @SubscribeEvent
    public static void onAddReloadListeners(AddReloadListenerEvent e) {
        e.addListener(KitManager.INSTANCE);
        e.addListener(TierManager.INSTANCE);
    }

    /** The tier in force: the predefined one, else the world's; "" while neither is set. */
    private static String activeTier(MinecraftServer server) {
        String predefined = Config.PREDEFINED_TIER.get();
        // A non-empty predefined tier wins even over a stored world tier, and while it is set
        // handleSubmit never writes the world tier.
        return predefined.isEmpty() ? TierManager.worldTier(server) : predefined;
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer p) || !Config.INTRO_ENABLED.get() || PlayerIntroData.isComplete(p)) return;
        String tier = activeTier(p.getServer());
        // Rule lines are sent only when SHOW_RULE_SUMMARY is on; otherwise each tier carries an
        // empty list.
        List<ModNetwork.TierInfo> tiers = TierManager.INSTANCE.enabled().stream()
                .map(t -> new ModNetwork.TierInfo(t.id(), t.name(), t.description(), t.icon(),
                        Config.SHOW_RULE_SUMMARY.get() ? t.ruleLines() : List.of()))
                .toList();
        // A kit item with no slot is sent with an empty slot name.
        List<ModNetwork.KitInfo> kits = KitManager.INSTANCE.enabled().stream()
                .map(k -> new ModNetwork.KitInfo(k.id(), k.name(), k.description(), k.icon(), List.copyOf(k.tiers()), k.summary(),
                        k.items().stream().map(i -> new ModNetwork.PreviewItem(i.stack(), i.slot() == null ? "" : i.slot().getName())).toList()))
                .toList();
        // The first flag is true only when no tier is in force and at least one tier is enabled;
        // the second is the inverse of CINEMATIC_ENABLED.
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new ModNetwork.StartIntro(
                tier.isEmpty() && !tiers.isEmpty(), !Config.CINEMATIC_ENABLED.get(), Config.NAME_PROMPT.get(),
                Config.SKIP_HOLD_TICKS.get(), Config.MAX_VISIBLE_ENTRIES.get(), tier, Config.PREDEFINED_KIT.get(), tiers, kits));
    }

    /**
     * Applies the client's choices once per player. A tier, kit or name that fails its check is dropped;
     * the intro still ends.
     */
    public static void handleSubmit(ServerPlayer p, ModNetwork.SubmitChoices msg) {
        // A submission arriving after completion does nothing, so a kit cannot be granted twice.
        if (PlayerIntroData.isComplete(p)) return;
        MinecraftServer server = p.getServer();
        String tier = activeTier(server);
        // The submitted tier id only counts here; when a predefined or stored tier exists, it is
        // ignored.
        if (tier.isEmpty()) {
            // The first accepted choice fixes the world's tier for everyone.
            TierDef chosen = TierManager.INSTANCE.get(msg.tierId());
            // An unknown or disabled id leaves the world tier empty, so a later player's
            // submission may still set it.
            if (chosen != null && !Config.DISABLED_TIERS.get().contains(chosen.id())) {
                tier = chosen.id();
                TierManager.setWorldTier(server, tier);
            }
        }
        // The predefined kit is tried first; the client's kit is used only when the predefined one
        // is missing or not usable under the tier in force.
        KitDef kit = usableKit(Config.PREDEFINED_KIT.get(), tier);
        if (kit == null) kit = usableKit(msg.kitId(), tier);
        if (kit != null) kit.grant(p);
        // For example, " Al!ex  the   1st " becomes "Alex the 1st"; a name that sanitises to ""
        // leaves the stored name untouched.
        String name = NameRules.sanitize(msg.name());
        if (!name.isEmpty()) PlayerIntroData.setName(p, name);
        // Completion is recorded even when every choice was dropped, and IntroEnd is sent only
        // after that.
        PlayerIntroData.setComplete(p);
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new ModNetwork.IntroEnd());
    }

    private static KitDef usableKit(String id, String tier) {
        KitDef k = KitManager.INSTANCE.get(id);
        return k != null && KitManager.INSTANCE.usable(k, tier) ? k : null;
    }

    /** Multiplies a joining mob's max health and attack damage by the tier's rules, once per mob. */
    @SubscribeEvent
    public static void onMobJoin(EntityJoinLevelEvent e) {
        if (!(e.getEntity() instanceof Mob mob) || !(e.getLevel() instanceof ServerLevel level)) return;
        // Until a tier is set, activeTier returns "", which matches no loaded tier, so mobs are
        // left as they are.
        TierDef tier = TierManager.INSTANCE.get(activeTier(level.getServer()));
        if (tier == null) return;
        // Only MONSTER-category mobs are changed unless AFFECT_PASSIVE_MOBS is on.
        if (mob.getType().getCategory() != MobCategory.MONSTER && !Config.AFFECT_PASSIVE_MOBS.get()) return;
        // Matched against the entity type's registry id as text, for example "minecraft:skeleton".
        if (Config.MOB_BLACKLIST.get().contains(EntityType.getKey(mob.getType()).toString())) return;
        // Health is refilled only when the health multiplier was just added. So a zombie at 20
        // under a 1.5 rule spawns with 30 of 30, while a mob already carrying the modifier keeps
        // its current health.
        if (scale(mob.getAttribute(Attributes.MAX_HEALTH), HEALTH_ID, tier.mobHealth())) mob.setHealth(mob.getMaxHealth());
        scale(mob.getAttribute(Attributes.ATTACK_DAMAGE), DAMAGE_ID, tier.mobDamage());
    }

    /** False when the mob lacks the attribute, the rule is 1.0, or the multiplier is already on. */
    private static boolean scale(AttributeInstance attr, UUID id, double multiplier) {
        if (attr == null || multiplier == 1.0 || attr.getModifier(id) != null) return false;
        // MULTIPLY_TOTAL with an amount of multiplier − 1 scales the final value by the
        // multiplier: 1.5 adds 0.5 and turns 20 into 30, while 0.5 adds −0.5 and halves the value.
        attr.addPermanentModifier(new AttributeModifier(id, "introjourney tier", multiplier - 1.0, AttributeModifier.Operation.MULTIPLY_TOTAL));
        return true;
    }
}
