/*
 * Drives a full client and server host through scripted input such as join, key, click, type,
 * hold, scroll and wait. Each test then checks which screen is open, where the camera entity sits,
 * which text the last frame drew and what the server stored. Some tests start a fresh host in the
 * same folder, so files from the earlier host stay in place unless they are written again.
 */
package com.example.introjourney;

import static com.example.introjourney.Hosts.CLIENT;
import static com.example.introjourney.Hosts.COMMON;
import static com.example.introjourney.Hosts.TIERS;
import static org.junit.jupiter.api.Assertions.*;

import com.example.introjourney.client.CinematicManager;
import com.example.introjourney.client.ClientIntro;
import com.example.introjourney.client.IntroScreens;
import com.example.introjourney.client.NameScreen;
import com.example.introjourney.client.PlayerPreview;
import com.example.introjourney.tier.TierManager;

import example.ExampleHost;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.CameraType;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientIntroTest {
    /**
     * Common config that turns the cinematic off; NO_NAME below turns off only the name prompt.
     */
    static final String NO_CINEMATIC = "[cinematic]\nenabled=false\n";
    static final String NO_NAME = "[cinematic]\nnamePrompt=false\n";

    @TempDir
    Path dir;

    static List<String> texts(ExampleHost h) { return h.mc.lastFrame.texts(); }

    /**
     * The camera entity's m_20182_ value as text, compared with strings such as "(0.50, 64.25,
     * 4.10)".
     */
    static String camera(ExampleHost h) { return h.mc.getCameraEntity().m_20182_().toString(); }

    @Test
    void nameScreenKeepsAllowedCharactersAndCaptionsUseTheName() throws IOException {
        ExampleHost h = Hosts.start(dir, CLIENT, "cinematicPreset='introjourney:simple'");
        h.run("join Alex");
        Screen s = h.mc.screen;
        assertInstanceOf(NameScreen.class, s);
        for (int i = 0; i < 4; i++) h.run("key BACKSPACE");
        h.run("key ENTER");
        h.run("click 240 176");
        // After four backspaces, neither Enter nor the click at 240,176 leaves the name screen.
        assertSame(s, h.mc.screen);
        h.run("type Zoë!_" + "x".repeat(30));
        // The box refuses '!' and stops at MAX_LENGTH: "Zoë_" takes 4 characters, which leaves
        // room for 20 of the 30 x's.
        assertEquals("Zoë_" + "x".repeat(20), ((EditBox) s.children().get(0)).m_94155_());
        h.run("click 240 176");
        assertNull(h.mc.screen);
        // Confirming the name closes the screen and makes an ArmorStand the camera entity for the
        // cinematic.
        assertInstanceOf(ArmorStand.class, h.mc.getCameraEntity());
        h.run("wait 30");
        assertTrue(texts(h).contains("Welcome, Zoë_" + "x".repeat(20) + "."), texts(h).toString());
    }

    @Test
    void cinematicFollowsThePresetHidesTheGameAndSkipsOnAHeldSpace() throws IOException {
        ExampleHost h = Hosts.start(dir, COMMON, NO_NAME + "skipHoldTicks=10", CLIENT, "cinematicPreset='introjourney:simple'");
        h.mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        h.run("join Alex");
        // The player's third-person view is switched to first person for the intro and restored
        // once it ends.
        assertEquals(CameraType.FIRST_PERSON, h.mc.f_91066_.m_92176_());
        h.run("wait 50");
        assertEquals("(0.50, 64.25, 4.10)", camera(h));
        assertEquals(180f, h.mc.cameraYaw);
        assertEquals(List.of(), h.mc.hudShown);
        assertFalse(h.mc.handShown);
        assertTrue(h.mc.playerShown);
        assertEquals(0xFF000000, h.mc.lastFrame.image().getRGB(240, 5));
        assertEquals(0, h.mc.lastFrame.image().getRGB(5, 135));
        assertTrue(texts(h).containsAll(List.of("Welcome, Alex.", "Hold Space to skip")), texts(h).toString());
        h.run("hold 87 1");
        assertEquals(0f, h.mc.f_91074_.input.f_108567_);
        h.run("hold SPACE 9");
        h.run("wait 1");
        h.run("hold SPACE 9");
        // Two 9-tick holds with a gap between them do not add up: skipHoldTicks=10 needs one
        // unbroken hold, which the following 10-tick hold provides.
        assertNull(h.mc.screen);
        h.run("wait 1");
        h.run("hold SPACE 10");
        assertInstanceOf(IntroScreens.DifficultyScreen.class, h.mc.screen);
        assertEquals("(0.50, 64.20, 3.70)", camera(h));
        h.run("key ENTER");
        assertInstanceOf(IntroScreens.GearScreen.class, h.mc.screen);
        h.run("key ENTER");
        // One tick lets the submission reach the server and IntroEnd come back before the camera
        // and world tier are checked.
        h.run("wait 1");
        assertNull(h.mc.screen);
        assertSame(h.mc.f_91074_, h.mc.getCameraEntity());
        assertEquals(CameraType.THIRD_PERSON_BACK, h.mc.f_91066_.m_92176_());
        // Enter took the first entry on each screen, so the world tier is the first enabled tier,
        // introjourney:normal.
        assertEquals("introjourney:normal", TierManager.worldTier(h.server));
    }

    @Test
    void pathShrinksAroundBlocks() throws IOException {
        ExampleHost h = Hosts.start(dir, COMMON, NO_NAME, CLIENT, "cinematicPreset='introjourney:simple'");
        h.run("block 0 65 3");
        h.run("join Alex");
        // The block at 0 65 3 leaves the camera at z 2.50 as soon as the player joins.
        assertEquals("(0.50, 64.11, 2.50)", camera(h));
        assertTrue(h.mc.playerShown);
    }

    @Test
    void unknownPresetFallsBackAndSkippingCanBeOff() throws IOException {
        ExampleHost h = Hosts.start(dir, COMMON, NO_NAME + "skipHoldTicks=0", CLIENT, "cinematicPreset='x:none'");
        h.run("join Alex");
        assertEquals(CinematicManager.DEFAULT_ID, CinematicManager.INSTANCE.active().id());
        // skipHoldTicks=0 turns skipping off: a 100-tick hold leaves the cinematic running, and no
        // skip hint is drawn.
        h.run("hold SPACE 100");
        assertNull(h.mc.screen);
        assertFalse(texts(h).contains("Hold Space to skip"));
        h.run("wait 60");
        assertInstanceOf(IntroScreens.DifficultyScreen.class, h.mc.screen);
        h.run("leave");
        // Leaving clears the client's tier list.
        assertEquals(List.of(), ClientIntro.tiers());

        // The folder is the same, so the client config naming x:none is still there; only the
        // common config changes.
        h = Hosts.start(dir, COMMON, NO_CINEMATIC);
        h.run("join Bob");
        assertInstanceOf(IntroScreens.DifficultyScreen.class, h.mc.screen);
        assertSame(h.mc.f_91074_, h.mc.getCameraEntity());
    }

    @Test
    void difficultyScreenScrollsAndChooses() throws IOException {
        // Only two rows fit, and the data-pack tiers a and b, with orders -2 and -1, sort before
        // the built-in ones.
        ExampleHost h = Hosts.start(dir, COMMON, NO_CINEMATIC + "[ui]\nmaxVisibleEntries=2",
                TIERS + "a.json", "{'order':-2,'description':'DA'}", TIERS + "b.json", "{'order':-1,'description':'DB'}");
        h.run("join Alex");
        h.run("wait 20");
        assertTrue(texts(h).contains("DA"));
        h.run("key DOWN");
        assertTrue(texts(h).contains("DB"));
        h.run("key UP");
        // Two UP presses from the second row stop at the first row, so DA shows again.
        h.run("key UP");
        assertTrue(texts(h).contains("DA"));
        h.run("scroll 190 60 -1");
        h.run("wait 10");
        h.run("click 190 50");
        assertTrue(texts(h).contains("DB"));
        h.run("scroll 190 60 -10");
        h.run("wait 10");
        h.run("click 190 80");
        assertTrue(texts(h).contains("• Mobs have 200% health"), texts(h).toString());
        h.run("scroll 190 60 10");
        h.run("wait 10");
        h.run("click 190 50");
        h.run("click 190 125");
        assertTrue(texts(h).contains("DA"));
        // Dragging down at x 268 brings the list back to where the click at 190,80 again picks the
        // tier with the 200% health rule.
        h.run("drag 268 50 268 93");
        h.run("click 190 80");
        assertTrue(texts(h).contains("• Mobs have 200% health"));
        h.run("click 370 240");
        assertInstanceOf(IntroScreens.GearScreen.class, h.mc.screen);
    }

    @Test
    void gearScreenPreviewsTheKitAndSubmits() throws IOException {
        // A predefined tier skips the difficulty screen and opens the gear screen directly.
        ExampleHost h = Hosts.start(dir, COMMON, NO_CINEMATIC + "[difficulty]\npredefinedTier='introjourney:normal'");
        h.run("join Alex");
        h.run("wait 20");
        assertInstanceOf(IntroScreens.GearScreen.class, h.mc.screen);
        // PlayerPreview wears the selected kit's gear: first the first kit's helmet, then, after
        // DOWN, the next kit's bow.
        assertEquals("1 minecraft:iron_helmet", PlayerPreview.current.m_6844_(EquipmentSlot.HEAD).toString());
        h.run("key DOWN");
        assertEquals("1 minecraft:bow", PlayerPreview.current.m_6844_(EquipmentSlot.MAINHAND).toString());
        assertFalse(texts(h).contains("Alex"));
        h.run("click 370 240");
        h.run("wait 1");
        assertNull(h.mc.screen);
        // The kit chosen on screen is the one the server grants.
        assertEquals("1 minecraft:bow", h.player.getItemBySlot(EquipmentSlot.MAINHAND).toString());
    }

    @Test
    void predefinedKitOrNoKitSkipsTheGearScreen() throws IOException {
        String heroic = NO_CINEMATIC + "[difficulty]\npredefinedTier='introjourney:heroic'\n[kits]\n";
        ExampleHost h = Hosts.start(dir, COMMON, heroic + "predefinedKit='introjourney:scholar'");
        h.run("join Alex");
        // The scholar kit is not usable under heroic, so the predefined choice is passed over and
        // the gear screen still opens.
        assertInstanceOf(IntroScreens.GearScreen.class, h.mc.screen);
        h = Hosts.start(dir, COMMON, heroic + "predefinedKit='introjourney:warrior'");
        h.run("join Bob");
        h.run("wait 1");
        // A usable predefined kit is granted without showing the gear screen.
        assertNull(h.mc.screen);
        assertEquals("1 minecraft:iron_sword", h.player.getItemBySlot(EquipmentSlot.MAINHAND).toString());
        h = Hosts.start(dir, COMMON, heroic + "disabledKits=['introjourney:warrior','introjourney:archer']");
        h.run("join Cy");
        h.run("wait 1");
        assertNull(h.mc.screen);
        // With warrior and archer disabled and scholar unusable under heroic, no kit is left, yet
        // the intro still completes and the player holds nothing.
        assertTrue(PlayerIntroData.isComplete(h.player));
        assertEquals("", ServerFlowTest.items(h.player));
    }
}
