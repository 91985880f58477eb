// Stand-in, not the real class.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    private boolean dirty;

    public abstract CompoundTag save(CompoundTag tag);

    /**
     * Nothing reads this flag here; Minecraft saves dirty data.
     */
    public void setDirty() { dirty = true; }
}
