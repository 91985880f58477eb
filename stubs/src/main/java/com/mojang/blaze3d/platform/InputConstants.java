// Stand-in, not the real class.
package com.mojang.blaze3d.platform;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class InputConstants {
    private static final Set<Integer> DOWN = ConcurrentHashMap.newKeySet();

    /**
     * The window argument is ignored here.
     */
    public static boolean m_84830_(long window, int key) { return DOWN.contains(key); }

    public static void setKeyDown(int key, boolean down) {
        if (down) DOWN.add(key); else DOWN.remove(key);
    }
}
