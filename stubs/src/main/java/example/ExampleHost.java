// Example host, a stand-in for the game: an integrated server and one client in one process, driven by
// lines on standard input. It loads the mod through the stand-in loader and names no mod class.
package example;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;

public final class ExampleHost {
    private static final Map<String, Integer> KEYS = Map.of("ENTER", 257, "UP", 265, "DOWN", 264, "ESCAPE", 256,
            "BACKSPACE", 259, "SPACE", 32);

    private final Path dir;
    private final PrintStream out;
    public final MinecraftServer server = new MinecraftServer();
    public final Minecraft mc = Minecraft.m_91087_();
    public ServerPlayer player;

    /** Packs: the mod's own resources, then each folder of {@code dir/datapacks} and {@code dir/resourcepacks}; config from {@code dir/config}. */
    public ExampleHost(Path dir, PrintStream out) {
        this.dir = dir;
        this.out = out;
        ModLoader.load();
        if (mc.f_91074_ != null) mc.leave();
        NetworkRegistry.connected = null;
        ModLoader.loadConfigs(dir.resolve("config"));
        server.reloadData(new ResourceManager("data", packs("datapacks")));
        mc.reloadResources(new ResourceManager("assets", packs("resourcepacks")));
    }

    public static void main(String[] args) throws IOException {
        ExampleHost host = new ExampleHost(Path.of("."), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) host.run(line);
    }

    private List<Path> packs(String folder) {
        List<Path> packs = new ArrayList<>();
        try {
            packs.add(Path.of(ExampleHost.class.getResource("/pack.mcmeta").toURI()).getParent());
            if (Files.isDirectory(dir.resolve(folder))) {
                try (Stream<Path> s = Files.list(dir.resolve(folder))) {
                    s.filter(Files::isDirectory).sorted().forEach(packs::add);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return packs;
    }

    /** Runs one input line. */
    public void run(String line) {
        String l = line.replaceFirst("#.*", "").strip();
        if (l.isEmpty()) return;
        String[] a = l.split("\\s+");
        Screen s = mc.screen;
        try {
            switch (a[0]) {
                case "join" -> join(a[1]);
                case "leave" -> leave();
                case "type" -> {
                    for (char c : l.substring(5).toCharArray()) if (s != null) s.charTyped(c, 0);
                    tick(1);
                }
                case "key" -> {
                    if (s != null) s.m_7933_(key(a[1]), 0, 0);
                    tick(1);
                }
                case "hold" -> {
                    InputConstants.setKeyDown(key(a[1]), true);
                    if (s != null) s.m_7933_(key(a[1]), 0, 0);
                    tick(Integer.parseInt(a[2]));
                    InputConstants.setKeyDown(key(a[1]), false);
                }
                case "wait" -> tick(Integer.parseInt(a[1]));
                case "click", "scroll", "drag" -> mouse(s, a);
                case "block" -> server.overworld().setSolid(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
                case "mob" -> mob(a[1]);
                case "shot" -> ImageIO.write(mc.lastFrame.image(), "png", dir.resolve(a[1]).toFile());
                case "status" -> status();
                default -> out.println("unknown command: " + a[0]);
            }
        } catch (IndexOutOfBoundsException | NumberFormatException | NullPointerException e) {
            out.println("bad line: " + l);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static int key(String name) { return KEYS.containsKey(name) ? KEYS.get(name) : Integer.parseInt(name); }

    /** One frame: the clock moves 50 ms, the server and then the client handle their packets, the client draws. */
    public void tick(int frames) {
        for (int i = 0; i < frames; i++) {
            // Each frame moves the clock by exactly one 50 ms tick, whereas the real client draws
            // frames at whatever rate it can.
            Util.advance(50);
            // Queued packets are handled once per frame, server bound first, instead of on network
            // threads as they arrive in the real game.
            NetworkRegistry.deliver(NetworkDirection.PLAY_TO_SERVER);
            NetworkRegistry.deliver(NetworkDirection.PLAY_TO_CLIENT);
            mc.frame();
        }
    }

    private void join(String name) {
        if (player != null) leave();
        if (!NetworkRegistry.handshake()) {
            out.println("connection refused: channel versions differ");
            return;
        }
        player = server.login(name);
        NetworkRegistry.connected = player;
        LocalPlayer local = new LocalPlayer(new Level(server.overworld().blocks()), player.m_36316_());
        local.m_146884_(player.m_20182_());
        local.m_20088_().set(17, (byte) 0x7F);
        mc.join(local);
        tick(1);
        out.println(name + " joined");
    }

    private void leave() {
        mc.leave();
        NetworkRegistry.connected = null;
        player = null;
    }

    private void mouse(Screen s, String[] a) {
        double x = Double.parseDouble(a[1]), y = Double.parseDouble(a[2]);
        mc.mouseX = (int) x;
        mc.mouseY = (int) y;
        if (s != null && a[0].equals("scroll")) s.m_6050_(x, y, Double.parseDouble(a[3]));
        if (s != null && !a[0].equals("scroll")) {
            s.m_6375_(x, y, 0);
            if (a[0].equals("drag")) {
                double x2 = Double.parseDouble(a[3]), y2 = Double.parseDouble(a[4]);
                s.m_7979_(x2, y2, 0, x2 - x, y2 - y);
                x = x2;
                y = y2;
            }
            s.m_6348_(x, y, 0);
        }
        tick(1);
    }

    private void mob(String id) {
        Entity e = EntityType.byString(id).map(t -> t.create(server.overworld())).orElse(null);
        if (!(e instanceof Mob mob)) {
            out.println("unknown mob: " + id);
            return;
        }
        server.overworld().addFreshEntity(mob);
        AttributeInstance damage = mob.getAttribute(Attributes.ATTACK_DAMAGE);
        out.printf("%s: max health %.2f, attack damage %s%n", EntityType.getKey(mob.getType()), mob.getMaxHealth(),
                damage == null ? "none" : String.format("%.2f", damage.getValue()));
    }

    private void status() {
        Screen s = mc.screen;
        out.println("screen: " + (s == null ? "none" : s.getClass().getSimpleName() + " \"" + s.getTitle().getString() + "\""));
        Entity cam = mc.getCameraEntity();
        out.println("camera: " + (cam == null ? "none" : (cam == mc.f_91074_ ? "player" : cam.getClass().getSimpleName())
                + " at " + cam.m_20182_() + String.format(" yaw %.1f pitch %.1f", mc.cameraYaw, mc.cameraPitch)) + ", view " + mc.f_91066_.cameraType);
        out.println("last frame: hud " + (mc.hudShown.isEmpty() ? "hidden" : mc.hudShown) + ", hand " + (mc.handShown ? "shown" : "hidden")
                + ", player model " + (mc.playerShown ? "shown" : "hidden") + ", text " + (mc.lastFrame == null ? "[]" : mc.lastFrame.texts()));
        if (player != null) {
            List<String> eq = new ArrayList<>();
            for (EquipmentSlot slot : EquipmentSlot.values()) if (!player.getItemBySlot(slot).isEmpty()) eq.add(slot.getName() + "=" + player.getItemBySlot(slot));
            out.println("equipment: " + eq);
            out.println("inventory: " + player.getInventory().items.stream().filter(i -> !i.isEmpty()).toList());
            out.println("player data: " + player.getPersistentData());
        }
        out.println("dropped items: " + server.overworld().droppedItems.stream().map(ItemStack::toString).toList());
        out.println("kit commands: " + server.getCommands().performed);
        server.overworld().getDataStorage().cache.forEach((name, data) -> out.println("saved data " + name + ": " + data.save(new CompoundTag())));
    }
}
