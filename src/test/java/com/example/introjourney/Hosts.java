/*
 * Writes each path and content pair under the test folder, creating parent folders as needed. It
 * then starts an ExampleHost there whose output goes to the shared OUT buffer.
 */
package com.example.introjourney;

import example.ExampleHost;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

/** Starts the example host in a folder after writing the given files (path, content, path, content, ...). */
final class Hosts {
    static final String COMMON = "config/introjourney-common.toml", CLIENT = "config/introjourney-client.toml";
    /**
     * Data-pack files go in namespace t, so they load with ids such as "t:a".
     */
    static final String KITS = "datapacks/t/data/t/introjourney_kits/", TIERS = "datapacks/t/data/t/introjourney_tiers/";
    /**
     * Shared by every host and reset on each start; MobTierTest reads a command's printed line
     * from it.
     */
    static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

    static ExampleHost start(Path dir, String... files) throws IOException {
        // Arguments come in pairs, so an odd count fails on the missing content.
        for (int i = 0; i < files.length; i += 2) {
            Path p = dir.resolve(files[i]);
            Files.createDirectories(p.getParent());
            Files.writeString(p, files[i + 1]);
        }
        OUT.reset();
        return new ExampleHost(dir, new PrintStream(OUT, true));
    }

    private Hosts() {}
}
