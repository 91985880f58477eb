/*
 * Checks the tier rules on spawned mobs through the host's mob command, reading its printed max
 * health and attack damage back from Hosts.OUT. One test fixes the world tier by a submission. The
 * other uses a predefined tier together with the passive-mob and blacklist settings.
 */
package com.example.introjourney;

import static com.example.introjourney.Hosts.COMMON;
import static org.junit.jupiter.api.Assertions.assertEquals;

import example.ExampleHost;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.world.entity.Mob;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MobTierTest {
    @TempDir
    Path dir;

    static String mob(ExampleHost h, String id) {
        // Resetting first leaves only this command's output in the buffer.
        Hosts.OUT.reset();
        h.run("mob " + id);
        return Hosts.OUT.toString().trim();
    }

    @Test
    void hostileMobGetsTheTierMultipliersOnce() throws IOException {
        ExampleHost h = Hosts.start(dir);
        h.run("join Alex");
        ServerFlowTest.submit(h, "introjourney:heroic", "", "");
        // Heroic's rules take a zombie from 20 health and 3 damage to 30 health and 3.75 damage.
        assertEquals("minecraft:zombie: max health 30.00, attack damage 3.75", mob(h, "zombie"));
        Mob zombie = (Mob) h.server.overworld().entities.get(0);
        assertEquals(30f, zombie.getHealth());
        // Adding the same zombie again finds the modifier already present, so its health is not
        // multiplied twice.
        h.server.overworld().addFreshEntity(zombie);
        assertEquals(30f, zombie.getMaxHealth());
    }

    @Test
    void passiveBlacklistedAndTierlessMobsAreLeftAlone() throws IOException {
        String mythic = "[difficulty]\npredefinedTier='introjourney:mythic'\n";
        ExampleHost h = Hosts.start(dir, COMMON, mythic + "mobBlacklist=['minecraft:skeleton']");
        // A cow is passive and has no attack damage, so it prints unchanged with "none".
        assertEquals("minecraft:cow: max health 10.00, attack damage none", mob(h, "cow"));
        assertEquals("minecraft:skeleton: max health 20.00, attack damage 2.00", mob(h, "skeleton"));
        h = Hosts.start(dir, COMMON, mythic + "affectPassiveMobs=true");
        assertEquals("minecraft:wolf: max health 16.00, attack damage 7.00", mob(h, "wolf"));
        // An empty common config with no submission leaves no tier in force, so the zombie keeps
        // its base values.
        h = Hosts.start(dir, COMMON, "");
        assertEquals("minecraft:zombie: max health 20.00, attack damage 3.00", mob(h, "zombie"));
    }
}
