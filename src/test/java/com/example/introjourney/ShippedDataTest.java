/*
 * Checks that the data shipped with the mod loads in the example host. Each of four cinematic
 * presets, set through the config argument, must become the active cinematic. The enabled tiers
 * and kits must come in a fixed order, and each kit must hold as many items as its JSON file
 * lists. A joining player must end on the name screen. A new host starts for each preset, and the
 * last one started is the one driven by join and status.
 */
package com.example.introjourney;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.introjourney.client.CinematicManager;
import com.example.introjourney.kit.KitDef;
import com.example.introjourney.kit.KitManager;
import com.example.introjourney.tier.TierDef;
import com.example.introjourney.tier.TierManager;
import com.google.gson.JsonParser;

import example.ExampleHost;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShippedDataTest {
    @TempDir
    Path dir;

    @Test
    void shippedDataLoadsAndAJoinStartsTheIntro() throws IOException {
        ExampleHost h = null;
        for (String preset : List.of("awakening", "crane_reveal", "orbit", "simple")) {
            h = Hosts.start(dir, Hosts.CLIENT, "cinematicPreset='introjourney:" + preset + "'");
            assertEquals("introjourney:" + preset, CinematicManager.INSTANCE.active().id());
        }
        assertEquals(List.of("introjourney:normal", "introjourney:heroic", "introjourney:mythic"),
                TierManager.INSTANCE.enabled().stream().map(TierDef::id).toList());
        List<KitDef> kits = KitManager.INSTANCE.enabled();
        assertEquals(List.of("introjourney:warrior", "introjourney:archer", "introjourney:scholar"), kits.stream().map(KitDef::id).toList());
        for (KitDef k : kits) {
            // substring(13) drops the 13 characters of "introjourney:", so "introjourney:warrior"
            // reads warrior.json from the source resource folder rather than from the loaded pack.
            Path file = Path.of("src/main/resources/data/introjourney/introjourney_kits", k.id().substring(13) + ".json");
            int entries = JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonArray("items").size();
            assertEquals(entries, k.items().size(), k.id());
        }
        h.run("join Alex");
        h.run("status");
        // Hosts.OUT holds everything the host printed, so the status line for the current screen
        // must appear in it.
        assertTrue(Hosts.OUT.toString().contains("screen: NameScreen \"What is your name?\""), Hosts.OUT.toString());
    }
}
