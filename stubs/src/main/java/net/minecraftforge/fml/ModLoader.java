// Stand-in, not the real class.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.logging.LogUtils;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

/**
 * The stand-in loader: finds the {@code @Mod} and {@code @Mod.EventBusSubscriber} classes by scanning the
 * compiled classes, constructs each mod, registers the subscribers and posts the mod-bus setup events.
 */
public final class ModLoader {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * All mods share this one bus, whereas Forge gives each mod its own mod event bus.
     */
    public static final EventBus MOD_BUS = new EventBus();
    public static final List<NamedGuiOverlay> OVERLAYS = new ArrayList<>();
    public static final List<PreparableReloadListener> CLIENT_RELOAD_LISTENERS = new ArrayList<>();
    private static boolean loaded;

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        List<Class<?>> classes = new ArrayList<>();
        try {
            Path root = Path.of(ModLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (Stream<Path> files = Files.walk(root)) {
                for (Path f : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(f).toString().replace('/', '.').replace('\\', '.').replaceAll("\\.class$", "");
                    classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
                }
            }
            for (Class<?> c : classes) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod == null) continue;
                ModList.get().ids.add(mod.value());
                ModLoadingContext.get().activeMod = mod.value();
                c.getDeclaredConstructor().newInstance();
                LOGGER.info("Constructed mod {} ({})", mod.value(), c.getName());
            }
        } catch (Exception e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s == null || !Arrays.asList(s.value()).contains(DistExecutor.DIST)) continue;
            (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(c);
        }
        RegisterClientReloadListenersEvent reload = new RegisterClientReloadListenersEvent();
        MOD_BUS.post(reload);
        CLIENT_RELOAD_LISTENERS.addAll(reload.listeners);
        RegisterGuiOverlaysEvent overlays = new RegisterGuiOverlaysEvent();
        MOD_BUS.post(overlays);
        OVERLAYS.addAll(overlays.overlays);
    }

    /** Loads each registered config from {@code <dir>/<modid>-<type>.toml}; a missing file or value gives the defaults. */
    public static void loadConfigs(Path dir) {
        ModLoadingContext.get().configs.forEach((file, spec) -> {
            Path p = dir.resolve(file);
            // The missing file is not written out here, whereas Forge creates it and fills it with
            // the defaults.
            if (!Files.isRegularFile(p)) {
                spec.setConfig(null);
                return;
            }
            try (Reader r = Files.newBufferedReader(p)) {
                spec.setConfig(new TomlParser().parse(r));
                LOGGER.info("Loaded config {}", p);
            } catch (Exception e) {
                LOGGER.error("Bad config file {}, using defaults", p, e);
                spec.setConfig(null);
            }
        });
    }

    private ModLoader() {}
}
