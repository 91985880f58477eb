// Stand-in, not the real class.
package net.minecraft.commands;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

/** Vanilla commands are not rebuilt: each command is logged with its source and permission, not run. */
public class Commands {
    private static final Logger LOGGER = LogUtils.getLogger();
    public final List<String> performed = new ArrayList<>();

    public void performPrefixedCommand(CommandSourceStack src, String command) {
        String line = "/" + command.replaceFirst("^/", "") + " as " + src.name() + " (permission " + src.permission()
                + (src.silent() ? ", output hidden)" : ")");
        LOGGER.info("Command not run by the stand-in: {}", line);
        performed.add(line);
    }
}
