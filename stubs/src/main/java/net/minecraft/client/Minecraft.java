// Stand-in, not the real class.
package net.minecraft.client;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

/** The client: its player, level, screen and camera, and one frame's events in the game's order. */
public class Minecraft {
    /**
     * The screen is fixed at 480 by 270 here, while the real window size can change.
     */
    public static final int WIDTH = 480, HEIGHT = 270;
    private static final Minecraft INSTANCE = new Minecraft();
    /** The vanilla HUD, drawn as plain boxes. */
    private static final List<NamedGuiOverlay> HUD = List.of(
            new NamedGuiOverlay(new ResourceLocation("minecraft", "hotbar"), (gui, g, pt, w, h) -> g.m_280509_(w / 2 - 91, h - 22, w / 2 + 91, h, 0xAA000000)),
            new NamedGuiOverlay(new ResourceLocation("minecraft", "crosshair"), (gui, g, pt, w, h) -> g.m_280509_(w / 2 - 1, h / 2 - 4, w / 2 + 1, h / 2 + 4, 0xFFFFFFFF)),
            new NamedGuiOverlay(new ResourceLocation("minecraft", "player_health"), (gui, g, pt, w, h) -> g.m_280509_(w / 2 - 91, h - 32, w / 2 - 11, h - 24, 0xFFCC2222)));

    public LocalPlayer f_91074_;
    public Level f_91073_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    private final Window window = new Window();
    private final ForgeGui gui = new ForgeGui();
    public Screen screen;
    private Entity cameraEntity;
    public int mouseX = WIDTH / 2, mouseY = HEIGHT / 2;

    /** What the last frame showed. */
    public GuiGraphics lastFrame;
    public final List<String> hudShown = new ArrayList<>();
    public boolean handShown, playerShown;
    public float cameraYaw, cameraPitch;

    public static Minecraft m_91087_() { return INSTANCE; }

    public void m_91152_(Screen s) {
        if (screen != null) screen.m_7861_();
        screen = s;
        if (s != null) s.init(this, WIDTH, HEIGHT);
    }

    public void m_91118_(Entity e) { cameraEntity = e; }

    public Entity getCameraEntity() { return cameraEntity; }

    /**
     * Pausing here depends only on the screen, while the real client also needs a single-player
     * game.
     */
    public boolean m_91104_() { return screen != null && screen.m_7043_(); }

    public Window m_91268_() { return window; }

    public void reloadResources(ResourceManager assets) {
        Component.LANG.clear();
        assets.listJson("lang").forEach((id, path) -> {
            if (!id.getPath().equals("en_us")) return;
            try (Reader r = Files.newBufferedReader(path)) {
                JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> Component.LANG.put(e.getKey(), e.getValue().getAsString()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        ModLoader.CLIENT_RELOAD_LISTENERS.forEach(l -> l.reload(assets));
    }

    public void join(LocalPlayer player) {
        f_91074_ = player;
        f_91073_ = player.level;
        cameraEntity = player;
    }

    public void leave() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        m_91152_(null);
        f_91074_ = null;
        f_91073_ = null;
        cameraEntity = null;
    }

    private static float key(int code) { return InputConstants.m_84830_(0L, code) ? 1f : 0f; }

    public void frame() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START));
        GuiGraphics g = new GuiGraphics(WIDTH, HEIGHT);
        hudShown.clear();
        if (f_91074_ != null) {
            Entity cam = cameraEntity != null ? cameraEntity : f_91074_;
            ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(cam.m_146908_(), cam.getXRot(), 0);
            MinecraftForge.EVENT_BUS.post(angles);
            cameraYaw = angles.getYaw();
            cameraPitch = angles.getPitch();
            Input in = f_91074_.input;
            // Movement reads the fixed GLFW codes for W, A, S, D, space and left shift, not the
            // key bindings the real client uses.
            in.f_108566_ = key(65) - key(68);
            in.f_108567_ = key(87) - key(83);
            in.f_108572_ = key(32) > 0;
            in.f_108573_ = key(340) > 0;
            MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(in));
            // In first person the camera is inside the player, so its model is not drawn at all.
            playerShown = cam != f_91074_ && !MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(f_91074_));
            handShown = !MinecraftForge.EVENT_BUS.post(new RenderHandEvent());
            List<NamedGuiOverlay> overlays = new ArrayList<>(HUD);
            overlays.addAll(ModLoader.OVERLAYS);
            for (NamedGuiOverlay o : overlays) {
                if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(o))) continue;
                o.overlay().render(gui, g, 0f, WIDTH, HEIGHT);
                if (HUD.contains(o)) hudShown.add(o.id().getPath());
            }
        }
        if (screen != null) screen.m_88315_(g, mouseX, mouseY, 0f);
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END));
        lastFrame = g;
    }
}
