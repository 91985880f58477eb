// Stand-in, not the real class.
package net.minecraft.world.level;

import java.util.Set;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** A world of full solid blocks (1 x 1 x 1, keyed by their corner) and nothing else. */
public class Level {
    protected final Set<String> solid;

    public Level(Set<String> solid) { this.solid = solid; }

    public Set<String> blocks() { return solid; }

    private static String key(int x, int y, int z) { return x + "," + y + "," + z; }

    public void setSolid(int x, int y, int z) { solid.add(key(x, y, z)); }

    private boolean solidAt(double x, double y, double z) {
        return solid.contains(key((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)));
    }

    /** True when no solid block overlaps the box (touching a face is not overlapping). */
    public boolean m_45772_(AABB b) {
        for (int x = (int) Math.floor(b.minX); x < b.maxX; x++)
            for (int y = (int) Math.floor(b.minY); y < b.maxY; y++)
                for (int z = (int) Math.floor(b.minZ); z < b.maxZ; z++)
                    if (solid.contains(key(x, y, z))) return false;
        return true;
    }

    /** Marches along the ray in 0.05 steps; the first point inside a solid block is a hit. */
    public HitResult m_45547_(ClipContext c) {
        Vec3 d = c.to().m_82546_(c.from());
        int steps = (int) Math.ceil(Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82480_ * d.f_82480_ + d.f_82481_ * d.f_82481_) / 0.05);
        for (int i = 0; i <= steps; i++) {
            Vec3 p = c.from().m_82549_(d.m_82490_(steps == 0 ? 0 : (double) i / steps));
            if (solidAt(p.f_82479_, p.f_82480_, p.f_82481_)) return new HitResult(HitResult.Type.BLOCK);
        }
        return new HitResult(HitResult.Type.MISS);
    }
}
