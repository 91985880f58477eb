/*
 * Exercises the server side: loading kits and tiers from data packs, the StartIntro sent at login,
 * checking submitted choices, handing out a kit, and the name rules. submit sends choices through
 * the channel and waits a tick so the server has handled them. items prints a player's gear in a
 * form the assertions can search.
 */
package com.example.introjourney;

import static com.example.introjourney.Hosts.COMMON;
import static com.example.introjourney.Hosts.KITS;
import static com.example.introjourney.Hosts.TIERS;
import static org.junit.jupiter.api.Assertions.*;

import com.example.introjourney.client.ClientIntro;
import com.example.introjourney.client.IntroScreens;
import com.example.introjourney.kit.KitDef;
import com.example.introjourney.kit.KitManager;
import com.example.introjourney.network.ModNetwork;
import com.example.introjourney.tier.TierDef;
import com.example.introjourney.tier.TierManager;

import example.ExampleHost;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerFlowTest {
    @TempDir
    Path dir;

    static void submit(ExampleHost h, String tier, String kit, String name) {
        ModNetwork.CHANNEL.sendToServer(new ModNetwork.SubmitChoices(tier, kit, name));
        h.run("wait 1");
    }

    static String items(ServerPlayer p) {
        StringBuilder sb = new StringBuilder();
        // Equipped slots come first as slot=stack, followed by the non-empty inventory stacks; a
        // player holding nothing yields "".
        for (EquipmentSlot s : EquipmentSlot.values()) if (!p.getItemBySlot(s).isEmpty()) sb.append(s.getName()).append('=').append(p.getItemBySlot(s)).append(' ');
        p.getInventory().items.stream().filter(i -> !i.isEmpty()).forEach(i -> sb.append(i).append(' '));
        return sb.toString().trim();
    }

    @Test
    void kitsLoadFromDataPacks() throws IOException {
        // a.json shows the lenient parsing: the bare tier 'easy' takes the file's namespace, the
        // unknown item 'minecraft:nope' is dropped, and the unknown slot 'elbow' becomes no slot.
        // bad.json lacks an item, and broken.json is cut off mid-object.
        Hosts.start(dir, KITS + "a.json", "{'order':2,'tiers':['easy','x:hard'],'items':[{'item':'minecraft:iron_sword','slot':'mainhand'},"
                        + "{'item':'minecraft:nope'},{'item':'minecraft:bread','count':3,'slot':'elbow'}]}",
                KITS + "b.json", "{'order':1}",
                KITS + "bad.json", "{'items':[{'count':1}]}",
                KITS + "broken.json", "{'order':");
        KitManager m = KitManager.INSTANCE;
        // b's order 1 and a's order 2 place them among the built-in kits.
        assertEquals(List.of("introjourney:warrior", "introjourney:archer", "t:b", "introjourney:scholar", "t:a"),
                m.enabled().stream().map(KitDef::id).toList());
        assertNull(m.get("t:bad"));
        KitDef a = m.get("t:a");
        assertEquals(Set.of("t:easy", "x:hard"), a.tiers());
        assertEquals(List.of("1 minecraft:iron_sword", "3 minecraft:bread"), a.items().stream().map(i -> i.stack().toString()).toList());
        assertEquals(EquipmentSlot.MAINHAND, a.items().get(0).slot());
        assertNull(a.items().get(1).slot());
        // A count above 1 shows as "3× Bread" in the summary, while a single item shows just its
        // name.
        assertEquals(List.of("Iron Sword", "3× Bread"), a.summary().stream().map(Component::getString).toList());
    }

    @Test
    void tiersLoadWithRuleLinesAndDisabledTierHidden() throws IOException {
        Hosts.start(dir, COMMON, "[difficulty]\ndisabledTiers=['introjourney:mythic']",
                TIERS + "e.json", "{'order':-1,'mob_damage':0.5}",
                TIERS + "bad.json", "{'order':'x'}");
        TierManager m = TierManager.INSTANCE;
        // mythic is disabled, t:e sorts first with order -1, and bad.json is rejected because its
        // order is not a number.
        assertEquals(List.of("t:e", "introjourney:normal", "introjourney:heroic"), m.enabled().stream().map(TierDef::id).toList());
        assertNull(m.get("t:bad"));
        // A damage multiplier of 0.5 becomes "50%" and yields only the damage line; normal, with
        // both multipliers at 1.0, has no lines.
        assertEquals(List.of("Mobs deal 50% damage"), m.get("t:e").ruleLines().stream().map(Component::getString).toList());
        assertEquals(List.of(), m.get("introjourney:normal").ruleLines());
    }

    @Test
    void loginStartsTheIntroOnlyForNewPlayers() throws IOException {
        ExampleHost h = Hosts.start(dir, COMMON, "[cinematic]\nenabled=false\n[ui]\nmaxVisibleEntries=3");
        h.run("join Alex");
        assertInstanceOf(IntroScreens.DifficultyScreen.class, h.mc.screen);
        assertEquals(3, ClientIntro.maxVisible());
        assertEquals("Mobs have 150% health", ClientIntro.tiers().get(1).lines().get(0).getString());
        // kitsFor("") with no tier in force still lists kits, and the first kit's preview starts
        // with a sword and a shield.
        assertEquals(List.of("Iron Sword", "Shield"), ClientIntro.kitsFor("").get(0).preview().stream().limit(2)
                .map(p -> p.stack().getHoverName().getString()).toList());
        PlayerIntroData.setComplete(h.player);
        // A second login after completion opens no screen.
        h.run("join Alex");
        assertNull(h.mc.screen);

        h = Hosts.start(dir, COMMON, "introEnabled=false");
        h.run("join Bob");
        assertNull(h.mc.screen);
    }

    @Test
    void submissionsAreCheckedAndTheFirstTierSticks() throws IOException {
        ExampleHost h = Hosts.start(dir);
        h.run("join Eve");
        // The unknown tier and a name with no allowed characters are dropped, but the intro still
        // completes.
        submit(h, "introjourney:nope", "introjourney:warrior", "!!");
        assertEquals("", TierManager.worldTier(h.server));
        assertEquals("", PlayerIntroData.getName(h.player));
        assertTrue(PlayerIntroData.isComplete(h.player));

        h.run("join Alex");
        assertNotNull(h.mc.screen);
        submit(h, "introjourney:heroic", "introjourney:warrior", " Al!ex  the   1st ");
        assertEquals("introjourney:heroic", TierManager.worldTier(h.server));
        assertEquals("Alex the 1st", PlayerIntroData.getName(h.player));
        assertTrue(items(h.player).startsWith("mainhand=1 minecraft:iron_sword"));
        assertNull(h.mc.screen);
        // A repeat submission is ignored, so the archer's bow is never added.
        submit(h, "", "introjourney:archer", "");
        assertFalse(items(h.player).contains("bow"));

        h.run("join Bob");
        // Bob's mythic choice is ignored because heroic is already stored, and scholar is not
        // usable under heroic, so he gets no items.
        submit(h, "introjourney:mythic", "introjourney:scholar", "Bob");
        assertEquals("introjourney:heroic", TierManager.worldTier(h.server));
        assertEquals("", items(h.player));
        assertTrue(PlayerIntroData.isComplete(h.player));
    }

    @Test
    void predefinedKitWinsOverTheSubmittedOne() throws IOException {
        ExampleHost h = Hosts.start(dir, COMMON, "[difficulty]\npredefinedTier='introjourney:normal'\n[kits]\npredefinedKit='introjourney:warrior'");
        h.run("join Alex");
        submit(h, "introjourney:mythic", "introjourney:archer", "Alex");
        // With a predefined tier, the stored world tier stays empty, and the predefined warrior
        // kit replaces the submitted archer kit.
        assertEquals("", TierManager.worldTier(h.server));
        assertTrue(items(h.player).contains("iron_sword"));
        assertFalse(items(h.player).contains("bow"));
    }

    @Test
    void grantEquipsEmptySlotsElseInventoryElseDrops() throws IOException {
        ExampleHost h = Hosts.start(dir);
        h.run("join Alex");
        ServerPlayer p = h.player;
        p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.byId("minecraft:stone_sword")));
        for (int i = 0; i < 35; i++) p.getInventory().add(new ItemStack(Items.byId("minecraft:book"), 64));
        KitManager.INSTANCE.get("introjourney:warrior").grant(p);
        // The occupied main hand sends the iron sword to inventory index 35, and the empty head
        // slot takes the helmet. The cooked beef that no longer fits is dropped as one stack of 8.
        assertEquals("1 minecraft:stone_sword", p.getItemBySlot(EquipmentSlot.MAINHAND).toString());
        assertEquals("1 minecraft:iron_sword", p.getInventory().items.get(35).toString());
        assertEquals("1 minecraft:iron_helmet", p.getItemBySlot(EquipmentSlot.HEAD).toString());
        assertEquals("[8 minecraft:cooked_beef]", h.server.overworld().droppedItems.toString());
    }

    @Test
    void nameRules() {
        assertTrue(NameRules.isAllowedChar('é'));
        assertTrue(NameRules.isAllowedChar('_'));
        assertFalse(NameRules.isAllowedChar('!'));
        assertFalse(NameRules.isAllowedChar('\t'));
        // The tab and the '!' are dropped, runs of spaces shrink to one, and the ends are trimmed.
        assertEquals("Zoë O-Brien_2", NameRules.sanitize("  Zoë \t  O-Brien_2!! "));
        assertEquals("", NameRules.sanitize(" !? "));
        // 23 x's plus "  yz" sanitise to 26 characters; the cut at 24 ends on a space, which the
        // final trim removes.
        assertEquals("x".repeat(23), NameRules.sanitize("x".repeat(23) + "  yz"));
    }
}
