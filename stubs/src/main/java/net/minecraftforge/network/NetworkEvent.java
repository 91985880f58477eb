// Stand-in, not the real class.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    /** Packets are handled on the host's main thread, so queued work runs at once. */
    public static class Context {
        private final ServerPlayer sender;
        private boolean handled;

        public Context(ServerPlayer sender) { this.sender = sender; }

        public void enqueueWork(Runnable r) { r.run(); }

        public void setPacketHandled(boolean handled) { this.handled = handled; }

        public ServerPlayer getSender() { return sender; }
    }
}
