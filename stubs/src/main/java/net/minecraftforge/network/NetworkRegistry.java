// Stand-in, not the real class.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
    static final List<SimpleChannel> CHANNELS = new ArrayList<>();
    /** The server-side player that the one local client plays as, or null while it is not connected. */
    public static ServerPlayer connected;

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
                                                 Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        SimpleChannel c = new SimpleChannel(name, version, clientAccepts, serverAccepts);
        CHANNELS.add(c);
        return c;
    }

    /** Both sides offer their channel versions; each side must accept the other's. */
    public static boolean handshake() { return CHANNELS.stream().allMatch(SimpleChannel::versionsAccepted); }

    /** Decodes and handles every packet queued for that side. */
    public static void deliver(NetworkDirection to) { CHANNELS.forEach(c -> c.deliver(to)); }

    private NetworkRegistry() {}
}
