/*
 * Builds the client-side config spec with one string setting, the cinematic preset id, which
 * CinematicManager.active looks up among the loaded presets.
 */
package com.example.introjourney;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Client-only settings. Only the cinematic viewer reads these.
 */
public final class ClientConfig {

    private static final ForgeConfigSpec.Builder B = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.ConfigValue<String> PRESET = B
            .comment("Opening animation preset. Built in: introjourney:awakening, introjourney:crane_reveal,",
                    "introjourney:orbit, introjourney:simple.",
                    "Any id from a resource pack's assets/<namespace>/introjourney_cinematics/ folder also works.")
            .define("cinematicPreset", "introjourney:awakening");

    /**
     * Built after PRESET is defined, so the spec includes it.
     */
    public static final ForgeConfigSpec SPEC = B.build();

    private ClientConfig() {}
}
