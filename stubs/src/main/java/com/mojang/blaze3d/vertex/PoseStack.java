// Stand-in, not the real class.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> saved = new ArrayDeque<>();
    private float[] top = {0f, 0f, 1f, 1f}; // translate x, y; scale x, y

    public void m_85836_() { saved.push(top.clone()); }
    public void m_85849_() { top = saved.pop(); }

    /**
     * Z is ignored here; the real PoseStack keeps a full matrix.
     */
    public void m_252880_(float x, float y, float z) {
        top[0] += x * top[2];
        top[1] += y * top[3];
    }

    public void m_85841_(float x, float y, float z) {
        top[2] *= x;
        top[3] *= y;
    }

    public float mapX(float x) { return top[0] + x * top[2]; }
    public float mapY(float y) { return top[1] + y * top[3]; }
}
