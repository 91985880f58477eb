// Stand-in, not the real class.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

/** Packs in order (a later pack's file replaces an earlier one's); each is a folder with data/ or assets/. */
public class ResourceManager {
    private final List<Path> packs;
    private final String root;

    public ResourceManager(String root, List<Path> packs) {
        this.root = root;
        this.packs = packs;
    }

    /** Every {@code <root>/<ns>/<dir>/<path>.json}, keyed {@code ns:path}. */
    public Map<ResourceLocation, Path> listJson(String dir) {
        Map<ResourceLocation, Path> out = new TreeMap<>();
        for (Path pack : packs) {
            Path base = pack.resolve(root);
            if (!Files.isDirectory(base)) continue;
            try (Stream<Path> namespaces = Files.list(base)) {
                for (Path ns : namespaces.toList()) {
                    Path d = ns.resolve(dir);
                    if (!Files.isDirectory(d)) continue;
                    try (Stream<Path> files = Files.walk(d)) {
                        files.filter(f -> f.toString().endsWith(".json")).forEach(f -> {
                            String path = d.relativize(f).toString().replace('\\', '/').replaceAll("\\.json$", "");
                            ResourceLocation id = ResourceLocation.tryParse(ns.getFileName() + ":" + path);
                            if (id != null) out.put(id, f);
                        });
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return out;
    }
}
