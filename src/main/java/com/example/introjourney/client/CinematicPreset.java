package com.example.introjourney.client;

import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/**
 * One camera dolly (plus timed captions) — pure data, loadable from a resource pack's
 * {@code assets/<namespace>/introjourney_cinematics/<name>.json}.
 *
 * <h3>JSON format</h3>
 * <pre>{@code
 * {
 *   "name": "Crane reveal",
 *   "fade_in_ticks": 60,
 *   "player_visible_from": 86,
 *   "keys": [
 *     { "tick": 0, "offset": [0.0, 1.0, 4.6], "yaw": 206.0, "pitch": 10.0 },
 *     { "tick": 120, "offset": [0.0, 2.1, 3.4], "yaw": 206.0, "pitch": 12.0 }
 *   ],
 *   "lines": [
 *     { "start": 30, "end": 80, "text": "..." }
 *   ]
 * }
 * }</pre>
 *
 * <ul>
 *   <li>{@code keys} — ≥ 2, each with a tick and an offset; yaw/pitch default to 0. The camera moves through
 *       them with a smooth Hermite spline using Catmull-Rom style tangents.</li>
 *   <li>{@code offset} — relative to the camera anchor.</li>
 *   <li>{@code player_visible_from} — the cinematic tick at which the player's own model starts fading in.
 *       Default: never.</li>
 *   <li>{@code lines} — optional captions, {@code start}/{@code end} in ticks.</li>
 * </ul>
 */
public record CinematicPreset(
        String id,
        String name,
        int fadeInTicks,
        int playerVisibleFrom,
        List<Key> keys,
        List<Line> lines) {

    public record Key(int tick, Vec3 offset, float yaw, float pitch) {}

    public record Line(int start, int end, String text) {}

    /** Sampled camera offset and rotation. */
    public record Pose(Vec3 offset, float yaw, float pitch) {}

    /** Used when neither the configured nor the default preset is loaded. */
    public static final CinematicPreset FALLBACK = new CinematicPreset(
            "introjourney:fallback", "Fallback", 40, 0,
            List.of(
                    new Key(0, new Vec3(0, 2.0, 4.6), 206f, 10f),
                    new Key(120, new Vec3(0, 2.1, 3.4), 206f, 12f)),
            List.of());

    public int totalTicks() {
        // Keys are sorted by tick on load, so the last key marks the end of the shot.
        return keys.get(keys.size() - 1).tick();
    }

    private static double[] comp(Key k) {
        // Index order is x, y, z, yaw, pitch; sample reads yaw from slot 3 and pitch from slot 4.
        return new double[] { k.offset().f_82479_, k.offset().f_82480_, k.offset().f_82481_, k.yaw(), k.pitch() };
    }

    /** Catmull-Rom tangent at key {@code i} (zero at the first and last key). */
    private double[] tangent(int i) {
        double[] m = new double[5];
        if (i > 0 && i < keys.size() - 1) {
            Key p = keys.get(i - 1);
            Key q = keys.get(i + 1);
            // Central difference over both neighbours; max(1, ...) avoids dividing by zero when
            // the neighbours share a tick. For example, y of 1.0 at tick 0 and 2.2 at tick 120
            // gives 0.01 per tick.
            double dt = Math.max(1, q.tick() - p.tick());
            double[] a = comp(p);
            double[] b = comp(q);
            for (int j = 0; j < 5; j++) m[j] = (b[j] - a[j]) / dt;
        }
        return m;
    }

    /** Hermite spline at {@code t} ticks (clamped to the ends of the shot). */
    public Pose sample(float t) {
        t = Mth.m_14036_(t, 0f, totalTicks());
        int i = 0;
        while (i < keys.size() - 2 && t > keys.get(i + 1).tick()) i++;
        Key k1 = keys.get(i);
        Key k2 = keys.get(i + 1);
        double dt = Math.max(1, k2.tick() - k1.tick());
        double u = Mth.m_14008_((t - k1.tick()) / dt, 0.0, 1.0);

        double u2 = u * u;
        double u3 = u2 * u;
        // Hermite basis: at u = 0 only h00 is 1, and at u = 1 only h01 is 1, so the pose passes
        // through each key.
        double h00 = 2 * u3 - 3 * u2 + 1;
        double h10 = u3 - 2 * u2 + u;
        double h01 = -2 * u3 + 3 * u2;
        double h11 = u3 - u2;

        double[] a = comp(k1);
        double[] b = comp(k2);
        double[] m1 = tangent(i);
        double[] m2 = tangent(i + 1);

        double[] r = new double[5];
        for (int j = 0; j < 5; j++) {
            // tangents are per tick; scale them by the segment duration
            r[j] = h00 * a[j] + h10 * dt * m1[j] + h01 * b[j] + h11 * dt * m2[j];
        }
        // Only pitch is clamped to ±90; yaw is left unbounded so it can run past 360 without a
        // jump.
        return new Pose(new Vec3(r[0], r[1], r[2]), (float) r[3], Mth.m_14036_((float) r[4], -90f, 90f));
    }
}
