// Stand-in, not the real class.
package net.minecraftforge.network.simple;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;

import org.slf4j.Logger;

/** Messages are encoded to bytes behind their id, queued, then decoded and handled on the other side. */
public class SimpleChannel {
    private static final Logger LOGGER = LogUtils.getLogger();

    private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {}

    private record Packet(NetworkDirection to, ServerPlayer player, byte[] bytes) {}

    private final ResourceLocation name;
    private final Supplier<String> version;
    private final Predicate<String> clientAccepts, serverAccepts;
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final List<Packet> queue = new ArrayList<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        this.name = name;
        this.version = version;
        this.clientAccepts = clientAccepts;
        this.serverAccepts = serverAccepts;
    }

    /**
     * Each predicate tests only this channel's own version, whereas in Forge each side tests the
     * version the other side sends, or NetworkRegistry.ABSENT when the other side lacks the
     * channel.
     */
    public boolean versionsAccepted() { return clientAccepts.test(version.get()) && serverAccepts.test(version.get()); }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        Message<M> m = new Message<>(id, type, encoder, decoder, handler, direction);
        byId.put(id, m);
        byType.put(type, m);
    }

    public <M> void sendToServer(M msg) { queue(NetworkDirection.PLAY_TO_SERVER, NetworkRegistry.connected, msg); }

    public <M> void send(PacketDistributor.PacketTarget target, M msg) { queue(NetworkDirection.PLAY_TO_CLIENT, target.player(), msg); }

    @SuppressWarnings("unchecked")
    private <M> void queue(NetworkDirection to, ServerPlayer player, M msg) {
        Message<M> m = (Message<M>) byType.get(msg.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + msg.getClass() + " on " + name);
        if (m.direction().isPresent() && m.direction().get() != to)
            throw new IllegalStateException(msg.getClass().getSimpleName() + " may not be sent " + to);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeVarInt(m.id());
        m.encoder().accept(msg, buf);
        queue.add(new Packet(to, player, buf.bytes()));
    }

    @SuppressWarnings("unchecked")
    public void deliver(NetworkDirection to) {
        for (Packet p : List.copyOf(queue)) {
            if (p.to() != to) continue;
            queue.remove(p);
            // A packet for a player whose client has gone is dropped, as a closed connection would.
            if (p.player() == null || p.player() != NetworkRegistry.connected) continue;
            Object msg;
            Message<Object> m;
            try {
                FriendlyByteBuf buf = new FriendlyByteBuf(p.bytes());
                m = (Message<Object>) byId.get(buf.readVarInt());
                if (m == null || m.direction().isPresent() && m.direction().get() != to)
                    throw new IllegalStateException("Unknown or wrong-way message");
                msg = m.decoder().apply(buf);
            } catch (RuntimeException e) {
                LOGGER.error("Dropped a packet that failed to decode on {} ({})", name, to, e);
                continue;
            }
            NetworkEvent.Context ctx = new NetworkEvent.Context(to == NetworkDirection.PLAY_TO_SERVER ? p.player() : null);
            // The handler runs on the thread that calls deliver, whereas Forge calls it on the
            // network thread, which is why handlers pass game work to enqueueWork.
            m.handler().accept(msg, () -> ctx);
        }
    }
}
