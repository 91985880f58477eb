package com.example.introjourney.client;

import com.example.introjourney.network.ModNetwork;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Owns the client-side intro sequence: cinematic camera, name screen, and the tier/gear selection
 * screens. The camera is an invisible ArmorStand moved along the preset path; the path is scaled
 * down until it is collision-free (worst case it stays put). The player body is client-locked so
 * the mouse can't steer it.
 */
@Mod.EventBusSubscriber(modid = "introjourney", value = Dist.CLIENT)
public class ClientIntro {

    public enum Phase { NONE, NAME, CINEMATIC, SELECT }

    public static final ResourceLocation OVERLAY_ID = new ResourceLocation("introjourney", "intro");
    /**
     * Eye offset above the player's feet. worldPos scales path offsets around this point, so a
     * shrunken path pulls the camera toward the player's eye rather than toward the ground.
     */
    private static final Vec3 EYE = new Vec3(0.0, 1.62, 0.0);

    private static Phase phase = Phase.NONE;
    /**
     * Both are fractional 20 Hz ticks. onRenderTick advances them from wall-clock nanoseconds, so
     * they move per frame instead of per game tick.
     */
    private static float time, holdTime;
    private static long lastNanos;
    private static int skipHoldTicks;
    private static int maxVisible = 5;
    /**
     * submitted makes submit() send at most once per start(); start() clears it again.
     */
    private static boolean needsDifficulty, submitted;
    private static boolean askName;
    /**
     * playerName lives until reset(). start() only asks for a name, or fills it from the profile,
     * while it is still empty.
     */
    private static String worldTierId = "", fixedKitId = "", playerName = "";
    private static List<ModNetwork.TierInfo> tiers = List.of();
    private static List<ModNetwork.KitInfo> kits = List.of();
    private static CinematicPreset preset = CinematicPreset.FALLBACK;

    private static ArmorStand camera;
    /**
     * origin and originYaw are captured in beginCinematic. Every camera point and the locked
     * player facing are derived from them.
     */
    private static Vec3 origin = Vec3.f_82478_;
    private static float originYaw, camYaw, camPitch;
    /**
     * Chosen once per cinematic by findClearScale. place() reuses it for every frame, and
     * onRenderPlayer uses it to decide whether the player model is drawn.
     */
    private static double pathScale = 1.0;
    private static CameraType previousCameraType = CameraType.FIRST_PERSON;

    public static List<ModNetwork.TierInfo> tiers() { return tiers; }
    public static int maxVisible() { return maxVisible; }
    /**
     * Works on whatever kit list start() last stored. It is empty before start() and after
     * reset().
     */
    public static List<ModNetwork.KitInfo> kitsFor(String tierId) {
        return kits.stream().filter(k -> k.allowedFor(tierId)).toList();
    }

    public static void start(ModNetwork.StartIntro msg) {
        Minecraft mc = Minecraft.m_91087_();
        // Without a player and level nothing is stored, so the previous state is left untouched.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        needsDifficulty = msg.needsDifficulty();
        askName = msg.askName();
        skipHoldTicks = msg.skipHoldTicks();
        maxVisible = msg.maxVisible();
        worldTierId = msg.worldTierId();
        fixedKitId = msg.fixedKitId();
        tiers = msg.tiers();
        kits = msg.kits();
        submitted = false;

        // Skipping goes straight to selection without creating the stand, so camera stays null and
        // onCameraAngles leaves the view alone.
        if (msg.skipCinematic()) { openSelection(); return; }

        preset = CinematicManager.INSTANCE.active();
        // The name screen appears only when the server asks and no name is held yet. onNameChosen
        // then continues into the cinematic.
        if (askName && playerName.isEmpty()) {
            phase = Phase.NAME;
            mc.m_91152_(new NameScreen(mc.f_91074_.m_36316_().getName()));
        } else {
            if (playerName.isEmpty()) playerName = mc.f_91074_.m_36316_().getName();
            beginCinematic();
        }
    }

    public static void onNameChosen(String name) {
        Minecraft mc = Minecraft.m_91087_();
        // An empty entry falls back to the profile name, so this path never sends an empty name.
        playerName = name.isEmpty() ? mc.f_91074_.m_36316_().getName() : name;
        mc.m_91152_(null);
        beginCinematic();
    }

    private static void beginCinematic() {
        Minecraft mc = Minecraft.m_91087_();
        // The player or level can disappear while the name screen is open. In that case state is
        // cleared without touching the camera.
        if (mc.f_91074_ == null || mc.f_91073_ == null) { reset(false); return; }
        origin = mc.f_91074_.m_20182_();
        originYaw = mc.f_91074_.m_146908_();
        // The scale is found before the stand exists because pathClear needs only origin,
        // originYaw and preset.
        pathScale = findClearScale(mc);

        camera = new ArmorStand(EntityType.f_20529_, mc.f_91073_);
        camera.m_6842_(true);
        camera.m_20242_(true);
        // The pose is set before the stand becomes the view, so the first frame already shows the
        // start of the path.
        place(preset.sample(0f));
        mc.m_91118_(camera);
        // Third-person views would orbit the stand instead of looking from it. The player's own view
        // comes back in reset().
        previousCameraType = mc.f_91066_.m_92176_();
        mc.f_91066_.m_92157_(CameraType.FIRST_PERSON);

        phase = Phase.CINEMATIC;
        time = 0f;
        holdTime = 0f;
        // Resetting lastNanos here makes the first frame's dt measure from this moment, not from a
        // stale value.
        lastNanos = Util.m_137569_();
    }

    /** Restore the player camera and drop all local intro state. */
    public static void end() {
        // reset runs first so the view is back on the player before the screen closes.
        reset(true);
        Minecraft.m_91087_().m_91152_(null);
    }

    private static void reset(boolean restoreCamera) {
        Minecraft mc = Minecraft.m_91087_();
        // Callers pass false when the player may already be gone (logout, aborted start).
        if (restoreCamera && mc.f_91074_ != null) mc.m_91118_(mc.f_91074_);
        // previousCameraType is only recorded in beginCinematic, so it is restored only if a stand
        // was made.
        if (camera != null) mc.f_91066_.m_92157_(previousCameraType);
        camera = null;
        phase = Phase.NONE;
        time = 0f;
        holdTime = 0f;
        playerName = "";
        tiers = List.of();
        kits = List.of();
    }

    private static void openSelection() {
        phase = Phase.SELECT;
        if (needsDifficulty) {
            Minecraft.m_91087_().m_91152_(new IntroScreens.DifficultyScreen());
        } else {
            proceedToGear(worldTierId);
        }
    }

    public static void onTierChosen(String tierId) { proceedToGear(tierId); }

    private static void proceedToGear(String tierId) {
        // The fixed kit is looked up by id in the received list. An id that is not listed yields
        // null.
        ModNetwork.KitInfo fixed = kits.stream().filter(k -> k.id().equals(fixedKitId))
                .findFirst().orElse(null);
        // The fixed kit bypasses the gear screen only if it is allowed for the chosen tier;
        // otherwise normal choice follows.
        if (fixed != null && fixed.allowedFor(tierId)) { submit(tierId, fixed.id()); return; }
        // When no kit fits the tier, the choice is sent with an empty kit id.
        if (kitsFor(tierId).isEmpty()) { submit(tierId, ""); return; }
        Minecraft.m_91087_().m_91152_(new IntroScreens.GearScreen(tierId));
    }

    public static void submit(String tierId, String kitId) {
        if (submitted) return;
        submitted = true;
        Minecraft.m_91087_().m_91152_(null);
        ModNetwork.CHANNEL.sendToServer(new ModNetwork.SubmitChoices(tierId, kitId, playerName));
    }

    // ---- camera & input ----------------------------------------------------------------------

    /** World position = origin + path offset scaled toward the eye, rotated by the origin yaw. */
    private static Vec3 worldPos(Vec3 offset, double scale) {
        // Example: offset (0, 3.62, -4) at scale 0.5 gives offset minus EYE = (0, 2, -4), scaled
        // to (0, 1, -2), plus EYE = (0, 2.62, -2). That point is then rotated by -originYaw in
        // radians and added to origin.
        Vec3 local = EYE.m_82549_(offset.m_82546_(EYE).m_82490_(scale));
        return origin.m_82549_(local.m_82524_(-originYaw * (float) (Math.PI / 180.0)));
    }

    /** Largest path scale that stays collision-free; 0 = hold still (never block in terrain). */
    private static double findClearScale(Minecraft mc) {
        // Scales are tried largest first, and the first fully clear one wins.
        for (double s : new double[]{1.0, 0.75, 0.5, 0.3, 0.15}) {
            if (pathClear(mc, s)) return s;
        }
        // Scale 0 collapses every sample onto EYE, so the camera holds at the player's eye.
        return 0.0;
    }

    private static boolean pathClear(Minecraft mc, double scale) {
        Vec3 prev = null;
        // Samples are taken every 4 ticks starting at 0. With totalTicks 10 the samples are 0, 4
        // and 8, so the last tick is checked only when totalTicks is a multiple of 4.
        for (int t = 0; t <= preset.totalTicks(); t += 4) {
            Vec3 p = worldPos(preset.sample(t).offset(), scale);
            // A 0.6-block cube around each sample must pass the level test. Consecutive samples
            // are also joined by a block ray cast that ignores fluids; anything but a miss rejects
            // the scale.
            AABB box = new AABB(p.f_82479_ - 0.3, p.f_82480_ - 0.3, p.f_82481_ - 0.3,
                    p.f_82479_ + 0.3, p.f_82480_ + 0.3, p.f_82481_ + 0.3);
            if (!mc.f_91073_.m_45772_(box)) return false;
            if (prev != null && mc.f_91073_.m_45547_(new ClipContext(prev, p,
                    ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, mc.f_91074_))
                    .m_6662_() != HitResult.Type.MISS) return false;
            prev = p;
        }
        return true;
    }

    /** Update the camera entity pose and the yaw/pitch we want applied. */
    private static void place(CinematicPreset.Pose pose) {
        Vec3 pos = worldPos(pose.offset(), pathScale);
        camYaw = originYaw + pose.yaw();
        camPitch = pose.pitch();
        // The y is lowered by the stand's m_20192_ value so that the computed point, not the
        // stand's base, lands on the path.
        camera.m_6034_(pos.f_82479_, pos.f_82480_ - camera.m_20192_(), pos.f_82481_);
        // The previous-position fields are copied from the new position so both sets agree for
        // this frame.
        camera.f_19854_ = camera.m_20185_(); camera.f_19855_ = camera.m_20186_(); camera.f_19856_ = camera.m_20189_();
        camera.m_146926_(camPitch);
        camera.m_146922_(camYaw);
        camera.f_19860_ = camPitch;
        camera.f_19859_ = camYaw;
    }

    /** Pin the player's body and head to the original facing so the mouse can't turn it. */
    private static void lockPlayerFacing(Minecraft mc) {
        LocalPlayer p = mc.f_91074_;
        if (p == null) return;
        // The current and previous values are set together, along with the head and body fields,
        // so no field keeps a mouse-driven angle.
        p.m_146922_(originYaw);
        p.m_146926_(0f);
        p.f_19859_ = originYaw;
        p.f_19860_ = 0f;
        p.m_5616_(originYaw);
        p.f_20886_ = originYaw;
        p.f_20883_ = originYaw;
        p.f_20884_ = originYaw;
    }

    // ---- client events -------------------------------------------------------------------------

    @SubscribeEvent
    public static void onRenderTick(TickEvent.RenderTickEvent e) {
        if (e.phase != TickEvent.Phase.START || phase != Phase.CINEMATIC) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || camera == null) { reset(false); return; }

        lockPlayerFacing(mc);

        long now = Util.m_137569_();
        // 50,000,000 ns is one 20 Hz tick, so a 16.7 ms frame adds about 0.33 ticks.
        float dt = (now - lastNanos) / 50_000_000f;  // nanos -> 20Hz ticks
        lastNanos = now;

        if (!mc.m_91104_()) {
            // While paused, time is frozen but lastNanos still advances, so resuming causes no
            // jump. The 2-tick cap turns a 500 ms hitch (10 ticks) into 2.
            dt = Math.min(dt, 2f);
            time += dt;
            boolean spaceDown = skipHoldTicks > 0
                    && InputConstants.m_84830_(mc.m_91268_().m_85439_(), 32);
            // holdTime resets to 0 whenever the key is up, so skipping needs one continuous hold
            // of skipHoldTicks.
            holdTime = spaceDown ? holdTime + dt : 0f;
        }

        // At the end or on skip, the final pose is placed and selection opens. The stand stays the
        // view until end().
        if (time >= preset.totalTicks() || (skipHoldTicks > 0 && holdTime >= skipHoldTicks)) {
            place(preset.sample(preset.totalTicks()));
            openSelection();
            return;
        }
        place(preset.sample(time));
    }

    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles e) {
        // Angles are overridden whenever a stand exists, including SELECT after the cinematic.
        if (phase == Phase.NONE || camera == null) return;
        // Locking here as well as per render tick keeps the player pinned at every angle
        // computation.
        if (phase == Phase.CINEMATIC) lockPlayerFacing(Minecraft.m_91087_());
        e.setYaw(camYaw);
        e.setPitch(camPitch);
        e.setRoll(0f);
    }

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent e) {
        if (phase == Phase.NONE) return;
        Input in = e.getInput();
        // All four input fields are cleared in every non-NONE phase.
        in.f_108567_ = 0f;
        in.f_108566_ = 0f;
        in.f_108572_ = false;
        in.f_108573_ = false;
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent e) {
        if (phase != Phase.NONE) e.setCanceled(true);
    }

    /**
     * Hide the local player model during the intro, except in the cinematic once the path is wide
     * enough and the preset's player-visible time has been reached.
     */
    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre e) {
        if (phase == Phase.NONE) return;
        if (e.getEntity() == Minecraft.m_91087_().f_91074_) {
            // Example: a path that is clear only at scale 0.3 never shows the player.
            boolean show = phase == Phase.CINEMATIC && pathScale >= 0.5
                    && time >= preset.playerVisibleFrom();
            if (!show) e.setCanceled(true);
        }
    }

    /** Never draw the preview mannequin's nameplate. */
    @SubscribeEvent
    public static void onNameTag(RenderNameTagEvent e) {
        // The mannequin is matched by identity with PlayerPreview.current.
        if (e.getEntity() == PlayerPreview.current) {
            e.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent
    public static void onOverlayPre(RenderGuiOverlayEvent.Pre e) {
        if (phase == Phase.NONE) return;
        // Every other overlay is cancelled, so only the intro overlay draws during any phase.
        if (!e.getOverlay().id().equals(OVERLAY_ID)) e.setCanceled(true);
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut e) {
        // Passes false because the player may already be gone.
        reset(false);
    }

    // ---- cinematic overlay ---------------------------------------------------------------------

    public static void renderOverlay(ForgeGui gui, GuiGraphics g, float partialTick, int w, int h) {
        if (phase == Phase.NONE) return;
        Minecraft mc = Minecraft.m_91087_();

        // Each letterbox bar is 12% of the height, so h = 240 gives 28 px bars.
        int bar = (int) (h * 0.12f);
        g.m_280509_(0, 0, w, bar, 0xFF000000);
        g.m_280509_(0, h - bar, w, h, 0xFF000000);

        if (phase != Phase.CINEMATIC) return;

        // The screen fades from black to clear over fadeInTicks; max(1) avoids division by zero.
        // With fadeInTicks 40 and time 10, fade is 0.75, giving alpha 191.
        float fade = Mth.m_14036_(1f - time / Math.max(1, preset.fadeInTicks()), 0f, 1f);
        if (fade > 0f) g.m_280509_(0, 0, w, h, ((int) (fade * 255) << 24));

        for (CinematicPreset.Line line : preset.lines()) {
            // Alpha ramps over 10 ticks at each end. With start 20, end 80 and time 25, a = 0.5;
            // lines at alpha 8 or below are skipped.
            float a = Math.min(Mth.m_14036_((time - line.start()) / 10f, 0f, 1f),
                    Mth.m_14036_((line.end() - time) / 10f, 0f, 1f));
            int alpha = (int) (a * 255);
            if (alpha <= 8) continue;
            // line.text() is used as a translation key, with playerName as its argument.
            g.m_280653_(mc.f_91062_, Component.m_237110_(line.text(), playerName),
                    w / 2, h - bar - 30, (alpha << 24) | 0xFFFFFF);
        }

        // The hint appears after 20 ticks. The bar fills holdTime/skipHoldTicks of 80 px, so
        // holding 20 of 40 ticks gives 40 px.
        if (skipHoldTicks > 0 && time > 20f) {
            g.m_280653_(mc.f_91062_, Component.m_237115_("intro.introjourney.skip"),
                    w / 2, bar + 8, 0x99FFFFFF);
            if (holdTime > 0f) {
                int barW = 80;
                int x0 = w / 2 - barW / 2;
                g.m_280509_(x0, bar + 22, x0 + (int) (barW * Math.min(1f, holdTime / skipHoldTicks)),
                        bar + 25, 0xCCFFFFFF);
            }
        }
    }
}
