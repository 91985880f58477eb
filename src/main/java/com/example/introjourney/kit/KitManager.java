/*
 * Loads kit definitions from JSON under the introjourney_kits data-pack folder on each resource
 * reload and answers queries about them. apply() parses every file into a KitDef keyed by its
 * resource location string. Files that fail are logged and skipped, and the whole map is then
 * replaced at once. The query methods read that map together with the DISABLED_KITS config and
 * each kit's modPresent and allowedFor checks. enabled() and available() sort their results by
 * order, then id.
 */
package com.example.introjourney.kit;

import com.example.introjourney.Config;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

/** Loads intro kits from data packs ({@code data/<ns>/introjourney_kits/*.json}). */
public class KitManager extends SimpleJsonResourceReloadListener {

    /**
     * The only instance, since the constructor is private.
     */
    public static final KitManager INSTANCE = new KitManager();

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Sorts by ascending order value and breaks ties by id, so two kits with order 0 are listed
     * alphabetically by id.
     */
    private static final Comparator<KitDef> ORDER = Comparator.comparingInt(KitDef::order).thenComparing(KitDef::id);

    /**
     * Empty until the first reload; apply() assigns a freshly built map instead of editing this
     * one.
     */
    private Map<String, KitDef> kits = Map.of();

    private KitManager() {
        // The folder name passed here selects which data-pack directory's JSON files arrive in
        // apply().
        super(new Gson(), "introjourney_kits");
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager rm, ProfilerFiller profiler) {
        Map<String, KitDef> out = new LinkedHashMap<>();
        // Each file is parsed on its own, so one bad file is logged and left out without stopping
        // the rest.
        files.forEach((id, json) -> {
            try {
                // The key is the file's resource location, for example ns:starter for a file named
                // starter in namespace ns. That string also becomes the kit id.
                out.put(id.toString(), parse(id, GsonHelper.convertToJsonObject(json, "kit")));
            } catch (Exception ex) {
                LOGGER.error("Failed to load kit {}", id, ex);
            }
        });
        this.kits = out;
        LOGGER.info("Loaded {} intro kits", kits.size());
    }

    private static KitDef parse(ResourceLocation id, JsonObject o) {
        List<KitDef.KitItem> items = new ArrayList<>();
        // A missing items array gives a kit with no items. A malformed entry throws, and apply()'s
        // catch then drops the whole kit.
        for (JsonElement el : GsonHelper.getAsJsonArray(o, "items", new JsonArray())) {
            JsonObject io = GsonHelper.convertToJsonObject(el, "item entry");
            ResourceLocation itemId = ResourceLocation.tryParse(GsonHelper.getAsString(io, "item"));
            // Unknown ids resolve to air in the registry, so both count as missing.
            Item item = itemId == null ? null : ForgeRegistries.ITEMS.getValue(itemId);
            if (item == null || item == Items.AIR) {
                LOGGER.warn("Kit {} references unknown item '{}', skipping entry", id, io.get("item"));
                continue;
            }
            // Count defaults to 1 when absent.
            ItemStack stack = new ItemStack(item, GsonHelper.getAsInt(io, "count", 1));
            if (io.has("nbt")) {
                try {
                    // Invalid NBT is only logged; the entry is still kept, without the tag.
                    stack.setTag(TagParser.parseTag(GsonHelper.getAsString(io, "nbt")));
                } catch (CommandSyntaxException ex) {
                    LOGGER.warn("Kit {} has invalid nbt on {}", id, itemId);
                }
            }
            EquipmentSlot slot = null;
            if (io.has("slot")) {
                try {
                    // An unrecognised slot name leaves slot null, so grant() puts that item
                    // straight into the inventory.
                    slot = EquipmentSlot.byName(GsonHelper.getAsString(io, "slot"));
                } catch (IllegalArgumentException ex) {
                    LOGGER.warn("Kit {} has invalid slot on {}", id, itemId);
                }
            }
            // curios_slot defaults to empty, which summary() treats as no slot tag.
            items.add(new KitDef.KitItem(stack, slot, GsonHelper.getAsString(io, "curios_slot", "")));
        }

        Set<String> tiers = new LinkedHashSet<>();
        if (o.has("tiers")) {
            GsonHelper.getAsJsonArray(o, "tiers").forEach(e -> {
                // For example, a bare tier "hard" in namespace ns becomes ns:hard, so it compares
                // equal to namespaced tier ids in allowedFor.
                String t = e.getAsString();
                tiers.add(t.contains(":") ? t : id.getNamespace() + ":" + t); // bare names → same namespace
            });
        }

        List<String> commands = new ArrayList<>();
        if (o.has("commands")) GsonHelper.getAsJsonArray(o, "commands").forEach(e -> commands.add(e.getAsString()));

        List<String> extra = new ArrayList<>();
        if (o.has("extra_lines")) GsonHelper.getAsJsonArray(o, "extra_lines").forEach(e -> extra.add(e.getAsString()));

        // Defaults: name falls back to the file path, icon to minecraft:chest, order to 0, and
        // requires_mod to empty, which modPresent reads as no dependency.
        return new KitDef(id.toString(),
                GsonHelper.getAsString(o, "name", id.getPath()),
                GsonHelper.getAsString(o, "description", ""),
                GsonHelper.getAsString(o, "icon", "minecraft:chest"),
                GsonHelper.getAsInt(o, "order", 0),
                tiers, GsonHelper.getAsString(o, "requires_mod", ""),
                items, commands, extra);
    }

    /**
     * Returns null for an unknown id, and also returns disabled kits; usable() is the eligibility
     * check.
     */
    public KitDef get(String id) {
        return kits.get(id);
    }

    /** All loadable kits (mod present, not blacklisted), sorted by order, then id. */
    public List<KitDef> enabled() {
        // The disabled list is read on every call, so config changes take effect without a reload.
        return kits.values().stream()
                .filter(k -> !Config.DISABLED_KITS.get().contains(k.id()))
                .filter(KitDef::modPresent)
                .sorted(ORDER)
                .toList();
    }

    /** Whether a player may choose this kit for the given tier. */
    public boolean usable(KitDef k, String tierId) {
        // The same checks as enabled(), plus the tier check, for a single kit without building a
        // list.
        return !Config.DISABLED_KITS.get().contains(k.id()) && k.modPresent() && k.allowedFor(tierId);
    }

    public List<KitDef> available(String tierId) {
        // The tier filter runs after enabled(), so the sorted order is kept.
        return enabled().stream().filter(k -> k.allowedFor(tierId)).toList();
    }
}
