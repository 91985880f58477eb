/*
 * Declares the common config spec for the intro: a master switch, then cinematic, ui, difficulty
 * and kits sections that hold flags, ranged ints, id strings and id lists. Static blocks push and
 * pop the builder's section path between the field initializers. Java runs static initializers in
 * textual order, so each value lands in the section opened just above it. SPEC is built last, once
 * every value is defined.
 */
package com.example.introjourney;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Common options for the intro: cinematic, selection UI, difficulty tiers and kits.
 */
public final class Config {

    /**
     * Shared by all fields; its current push/pop path decides which section each following define
     * goes into.
     */
    private static final ForgeConfigSpec.Builder B = new ForgeConfigSpec.Builder();

    // ---- General ----
    public static final ForgeConfigSpec.BooleanValue INTRO_ENABLED = B
            .comment("Master switch for the whole intro (cinematic + selections).")
            .define("introEnabled", true);

    // ---- Cinematic ----
    static {
        // Everything defined until the matching pop sits under the cinematic section, for example
        // cinematic.enabled.
        B.push("cinematic");
    }

    public static final ForgeConfigSpec.BooleanValue CINEMATIC_ENABLED = B
            .comment("false = skip the cinematic and go straight to the selection screens.")
            .define("enabled", true);

    /**
     * Allowed range is 0 to 400 ticks; at 20 ticks per second the default of 40 is two seconds.
     */
    public static final ForgeConfigSpec.IntValue SKIP_HOLD_TICKS = B
            .comment("How long (in ticks, 20 = 1 second) Space must be held to skip. 0 disables skipping.")
            .defineInRange("skipHoldTicks", 40, 0, 400);

    public static final ForgeConfigSpec.BooleanValue NAME_PROMPT = B
            .comment("Ask each player for a name before the cinematic; the name is used in the subtitles and saved on the player.")
            .define("namePrompt", true);

    static {
        // Must pop before the next push, otherwise the ui section would nest inside cinematic.
        B.pop();
    }

    // ---- UI ----
    static {
        B.push("ui");
    }

    /**
     * Limited to 2 through 12 rows, with a default of 5.
     */
    public static final ForgeConfigSpec.IntValue MAX_VISIBLE_ENTRIES = B
            .comment("Most rows the difficulty/kit lists show before turning into a scrollable list.")
            .defineInRange("maxVisibleEntries", 5, 2, 12);

    static {
        B.pop();
    }

    // ---- Difficulty ----
    static {
        B.push("difficulty");
    }

    public static final ForgeConfigSpec.ConfigValue<String> PREDEFINED_TIER = B
            .comment("Tier id to apply automatically (for example \"introjourney:heroic\"). Empty = first player chooses.")
            .define("predefinedTier", "");

    /**
     * The validator accepts an element only if it is a String; the default is an empty list.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> DISABLED_TIERS = B
            .comment("Tier ids hidden from the select screen, e.g. [\"introjourney:mythic\"].")
            .defineList("disabledTiers", List.of(), o -> o instanceof String);

    public static final ForgeConfigSpec.BooleanValue SHOW_RULE_SUMMARY = B
            .comment("Auto-generate the 'what does this tier do' lines from each tier's rules.")
            .define("showRuleSummary", true);

    public static final ForgeConfigSpec.BooleanValue AFFECT_PASSIVE_MOBS = B
            .comment("Apply tier mob multipliers to passive mobs too (default: hostile mobs only).")
            .define("affectPassiveMobs", false);

    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> MOB_BLACKLIST = B
            .comment("Entity type ids never touched by tier multipliers (useful for scripted bosses).")
            .defineList("mobBlacklist", List.of(), o -> o instanceof String);

    static {
        B.pop();
    }

    // ---- Kits ----
    static {
        B.push("kits");
    }

    public static final ForgeConfigSpec.ConfigValue<String> PREDEFINED_KIT = B
            .comment("Kit id given to everyone automatically (for example \"introjourney:warrior\"). Empty = players choose.")
            .define("predefinedKit", "");

    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> DISABLED_KITS = B
            .comment("Kit ids hidden from the select screen.")
            .defineList("disabledKits", List.of(), o -> o instanceof String);

    public static final ForgeConfigSpec.BooleanValue ALLOW_KIT_COMMANDS = B
            .comment("Allow kits to run the commands listed in their JSON (as the player, permission level 2).")
            .define("allowKitCommands", true);

    static {
        B.pop();
    }

    /**
     * Must come after the last pop; a define placed below this line would not be part of SPEC.
     */
    public static final ForgeConfigSpec SPEC = B.build();

    private Config() {
    }
}
