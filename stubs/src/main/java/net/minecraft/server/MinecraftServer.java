// Stand-in, not the real class.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The integrated server: one overworld, its players' saved data by name, commands and data reload. */
public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final Commands commands = new Commands();
    private final Map<String, CompoundTag> playerData = new HashMap<>();

    public ServerLevel overworld() { return overworld; }

    public Commands getCommands() { return commands; }

    public void reloadData(ResourceManager data) {
        AddReloadListenerEvent e = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(e);
        e.listeners.forEach(l -> l.reload(data));
    }

    public ServerPlayer login(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer p = new ServerPlayer(this, new GameProfile(id, name), playerData.computeIfAbsent(name, n -> new CompoundTag()));
        p.m_6034_(0.5, 64, 0.5);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        return p;
    }
}
