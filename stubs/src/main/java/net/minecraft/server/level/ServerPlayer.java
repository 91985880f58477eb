// Stand-in, not the real class.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final CompoundTag persistentData;

    public ServerPlayer(MinecraftServer server, GameProfile profile, CompoundTag persistentData) {
        super(server.overworld(), profile);
        this.server = server;
        this.persistentData = persistentData;
    }

    public CompoundTag getPersistentData() { return persistentData; }

    public MinecraftServer getServer() { return server; }

    public void drop(ItemStack stack, boolean randomly) { server.overworld().droppedItems.add(stack); }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(m_36316_().getName(), 0, false); }
}
