/*
 * Stores the intro completion flag and the chosen name as two separate keys inside the player's
 * "PlayerPersisted" entry of persistent data.
 */
package com.example.introjourney;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

public final class PlayerIntroData {

    /**
     * Both keys live in the same nested compound, so they must stay distinct.
     */
    private static final String KEY = "introjourney_complete";
    private static final String NAME_KEY = "introjourney_name";

    public static boolean isComplete(ServerPlayer p) {
        return p.getPersistentData().m_128469_("PlayerPersisted").m_128471_(KEY);
    }

    public static void setComplete(ServerPlayer p) {
        CompoundTag root = p.getPersistentData();
        CompoundTag persisted = root.m_128469_("PlayerPersisted");
        persisted.m_128379_(KEY, true);
        // The nested compound is put back under "PlayerPersisted" after the write, the same way
        // setName and clear do.
        root.m_128365_("PlayerPersisted", persisted);
    }

    public static void setName(ServerPlayer p, String name) {
        CompoundTag root = p.getPersistentData();
        CompoundTag persisted = root.m_128469_("PlayerPersisted");
        persisted.m_128359_(NAME_KEY, name);
        root.m_128365_("PlayerPersisted", persisted);
    }

    public static String getName(ServerPlayer p) {
        return p.getPersistentData().m_128469_("PlayerPersisted").m_128461_(NAME_KEY);
    }

    /**
     * Removes only the completion key; the saved name under NAME_KEY stays.
     */
    public static void clear(ServerPlayer p) {
        CompoundTag root = p.getPersistentData();
        CompoundTag persisted = root.m_128469_("PlayerPersisted");
        persisted.m_128473_(KEY);
        root.m_128365_("PlayerPersisted", persisted);
    }

    private PlayerIntroData() {}
}
