// Stand-in, not the real class.
package net.minecraftforge.fml;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public final class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    /** Config file name ({@code <modid>-<type>.toml}) to its spec. */
    final Map<String, ForgeConfigSpec> configs = new LinkedHashMap<>();
    String activeMod = "minecraft";

    public static ModLoadingContext get() { return INSTANCE; }

    public String getActiveNamespace() { return activeMod; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        // A repeated file name replaces the earlier spec, while Forge rejects duplicate config
        // files.
        configs.put(activeMod + "-" + type.name().toLowerCase() + ".toml", spec);
    }
}
