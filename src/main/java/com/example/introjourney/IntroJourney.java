/*
 * Sets up the mod when it is constructed: it registers the common and client config specs and the
 * network channel. On the client only, it also hooks CinematicManager into resource reloads and
 * adds ClientIntro's overlay above all other overlays.
 */
package com.example.introjourney;

import com.example.introjourney.client.CinematicManager;
import com.example.introjourney.client.ClientIntro;
import com.example.introjourney.network.ModNetwork;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

/** Mod entry point: configs and the network channel; client resources and the overlay below. */
@Mod("introjourney")
public class IntroJourney {

    public IntroJourney() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
        // This runs in the constructor next to the configs, so the channel exists before any login
        // sends StartIntro or any client submits its choices.
        ModNetwork.register();
    }

    /**
     * Subscribed only on the client and on the mod bus, which is where the reload-listener and
     * overlay registration events are posted.
     */
    @Mod.EventBusSubscriber(modid = "introjourney", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientSetup {
        @SubscribeEvent
        public static void onReloadListeners(RegisterClientReloadListenersEvent e) {
            // CinematicManager is a client reload listener, so its data comes from resource packs
            // and is read again on each resource reload.
            e.registerReloadListener(CinematicManager.INSTANCE);
        }

        @SubscribeEvent
        public static void onOverlays(RegisterGuiOverlaysEvent e) {
            // Registered as "intro" under the mod's namespace, which is ClientIntro.OVERLAY_ID.
            e.registerAboveAll(ClientIntro.OVERLAY_ID.getPath(), ClientIntro::renderOverlay);
        }
    }
}
