/*
 * Reads every JSON file under introjourney_cinematics in the loaded resource packs and turns each
 * one into a CinematicPreset keyed by its full resource id. The whole map is swapped in on each
 * reload. active then resolves the configured id against that map, falling back to the default id
 * and finally to CinematicPreset.FALLBACK, so callers always get a preset.
 */
package com.example.introjourney.client;

import com.example.introjourney.ClientConfig;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;

/**
 * Loads cinematic presets from every resource pack's {@code assets/<namespace>/introjourney_cinematics/}.
 */
public class CinematicManager extends SimpleJsonResourceReloadListener {

    public static final CinematicManager INSTANCE = new CinematicManager();
    public static final String DEFAULT_ID = "introjourney:awakening";

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Starts empty, so active returns FALLBACK until the first reload; apply replaces the map
     * whole.
     */
    private Map<String, CinematicPreset> presets = Map.of();
    /**
     * Holds the last missing id that was warned about, so a missing preset logs once rather than
     * on every call.
     */
    private String warnedAbout = "";

    private CinematicManager() {
        super(new Gson(), "introjourney_cinematics");
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler) {
        Map<String, CinematicPreset> out = new LinkedHashMap<>();
        // A file that fails to parse is logged and skipped; the other presets still load.
        files.forEach((id, json) -> {
            try {
                // The key is the full id, for example introjourney:awakening, which is the same
                // form the client config holds.
                out.put(id.toString(), parse(id, GsonHelper.m_13918_(json, "cinematic")));
            } catch (Exception ex) {
                LOGGER.error("Failed to load cinematic preset {}", id, ex);
            }
        });
        presets = out;
        LOGGER.info("Loaded {} cinematic presets: {}", presets.size(), presets.keySet());
    }

    private static CinematicPreset parse(ResourceLocation id, JsonObject json) {
        List<CinematicPreset.Key> keys = new ArrayList<>();
        for (JsonElement keyEl : GsonHelper.m_13933_(json, "keys")) {
            JsonObject k = GsonHelper.m_13918_(keyEl, "key");
            JsonArray off = GsonHelper.m_13933_(k, "offset");
            // Requires exactly three numbers, read as x, y and z.
            if (off.size() != 3) throw new IllegalArgumentException("offset must be [x, y, z]");
            keys.add(new CinematicPreset.Key(
                    GsonHelper.m_13927_(k, "tick"),
                    new Vec3(off.get(0).getAsDouble(), off.get(1).getAsDouble(), off.get(2).getAsDouble()),
                    GsonHelper.m_13820_(k, "yaw", 0f),
                    GsonHelper.m_13820_(k, "pitch", 0f)));
        }
        // sample interpolates between key i and key i + 1, and totalTicks reads the last key, so a
        // single key is not enough.
        if (keys.size() < 2) throw new IllegalArgumentException("a preset needs at least 2 keys");
        // Keys may appear in any order in the file. Sorting by tick gives sample a rising
        // timeline, and List.sort is stable, so keys with equal ticks keep their file order.
        keys.sort(Comparator.comparingInt(CinematicPreset.Key::tick));

        List<CinematicPreset.Line> lines = new ArrayList<>();
        if (json.has("lines")) {
            for (JsonElement lineEl : GsonHelper.m_13933_(json, "lines")) {
                JsonObject l = GsonHelper.m_13918_(lineEl, "line");
                lines.add(new CinematicPreset.Line(
                        GsonHelper.m_13927_(l, "start"), GsonHelper.m_13927_(l, "end"),
                        GsonHelper.m_13906_(l, "text")));
            }
        }
        // Integer.MAX_VALUE for player_visible_from is the never-visible case that the preset's
        // own docs describe.
        return new CinematicPreset(id.toString(), GsonHelper.m_13851_(json, "name", id.m_135815_()),
                GsonHelper.m_13824_(json, "fade_in_ticks", 60),
                GsonHelper.m_13824_(json, "player_visible_from", Integer.MAX_VALUE),
                keys, lines);
    }

    /** The preset to play: config choice, else the built-in default, else the tiny fallback camera. */
    public CinematicPreset active() {
        String wanted = ClientConfig.PRESET.get();
        CinematicPreset p = presets.get(wanted);
        if (p == null) {
            // For example, a config set to a missing id logs one warning, and later calls stay
            // quiet until the configured id changes.
            if (!wanted.equals(warnedAbout)) {
                warnedAbout = wanted;
                LOGGER.warn("cinematicPreset '{}' not found (available: {}); using the default", wanted, presets.keySet());
            }
            p = presets.get(DEFAULT_ID);
        }
        return p != null ? p : CinematicPreset.FALLBACK;
    }

    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller filler) {
        apply(files, manager, filler);
    }
}
