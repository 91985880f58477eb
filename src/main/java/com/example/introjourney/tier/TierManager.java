/*
 * Turns every JSON file under an introjourney_tiers data-pack folder into a TierDef keyed by the
 * file's namespaced id, and swaps in the whole new map after each reload. Lookups and the
 * config-filtered, ordered list read that map. The tier a world has settled on is kept separately
 * in overworld saved data, read and written through worldTier and setWorldTier.
 */
package com.example.introjourney.tier;

import com.example.introjourney.Config;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.level.saveddata.SavedData;

import org.slf4j.Logger;

/** Loads difficulty tiers from data packs ({@code data/<ns>/introjourney_tiers/*.json}) and keeps the world's tier. */
public class TierManager extends SimpleJsonResourceReloadListener {

    public static final TierManager INSTANCE = new TierManager();

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Ties in order fall back to the id, so tiers that share an order still sort the same way each
     * time.
     */
    private static final Comparator<TierDef> ORDER = Comparator.comparingInt(TierDef::order).thenComparing(TierDef::id);

    /**
     * Empty until the first reload, so before then get returns null and enabled returns an empty
     * list.
     */
    private Map<String, TierDef> tiers = Map.of();

    private TierManager() {
        super(new Gson(), "introjourney_tiers");
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager rm, ProfilerFiller profiler) {
        Map<String, TierDef> out = new LinkedHashMap<>();
        files.forEach((id, json) -> {
            try {
                // The key and id come from the file's location, so
                // data/t/introjourney_tiers/e.json becomes "t:e". A file that fails is logged and
                // skipped while the rest still load.
                out.put(id.toString(), parse(id, GsonHelper.convertToJsonObject(json, "tier")));
            } catch (Exception ex) {
                LOGGER.error("Failed to load tier {}", id, ex);
            }
        });
        // Replacing the map rather than adding to it drops tiers whose files were removed.
        this.tiers = out;
        LOGGER.info("Loaded {} intro tiers", tiers.size());
    }

    private static TierDef parse(ResourceLocation id, JsonObject o) {
        // Missing fields fall back to defaults: the name to the file path, the description to
        // empty, the icon to an iron sword, the order to 0 and both multipliers to 1.0.
        return new TierDef(id.toString(),
                GsonHelper.getAsString(o, "name", id.getPath()),
                GsonHelper.getAsString(o, "description", ""),
                GsonHelper.getAsString(o, "icon", "minecraft:iron_sword"),
                GsonHelper.getAsInt(o, "order", 0),
                GsonHelper.getAsDouble(o, "mob_health", 1.0),
                GsonHelper.getAsDouble(o, "mob_damage", 1.0));
    }

    public TierDef get(String id) {
        return tiers.get(id);
    }

    /** Loaded tiers that are not disabled, sorted by order, then id. */
    public List<TierDef> enabled() {
        // DISABLED_TIERS is read on each call, so a config change shows up without reloading data.
        return tiers.values().stream()
                .filter(t -> !Config.DISABLED_TIERS.get().contains(t.id()))
                .sorted(ORDER)
                .toList();
    }

    /** The tier stored for the world, or "" before anyone chose one. */
    public static String worldTier(MinecraftServer server) {
        return WorldTier.get(server).tierId;
    }

    public static void setWorldTier(MinecraftServer server, String tierId) {
        WorldTier data = WorldTier.get(server);
        data.tierId = tierId;
        // setDirty marks the data for saving; without it, the new tier would not be written out.
        data.setDirty();
    }

    /** Saved data of the overworld. */
    private static final class WorldTier extends SavedData {
        private String tierId = "";

        static WorldTier get(MinecraftServer server) {
            // Always uses the overworld's storage under "introjourney_tier", so every dimension
            // shares one tier. A world without saved data gets a new instance holding "".
            return server.overworld().getDataStorage().computeIfAbsent(WorldTier::load, WorldTier::new, "introjourney_tier");
        }

        static WorldTier load(CompoundTag tag) {
            WorldTier data = new WorldTier();
            data.tierId = tag.m_128461_("tier");
            return data;
        }

        @Override
        public CompoundTag save(CompoundTag tag) {
            tag.m_128359_("tier", tierId);
            return tag;
        }
    }
}
