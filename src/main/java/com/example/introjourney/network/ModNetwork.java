/*
 * Defines the mod's single network channel, its three packets and the data records they carry.
 * StartIntro carries tier and kit data from server to client, and SubmitChoices carries the
 * player's tier, kit and name back to the server. IntroEnd tells the client to end the intro.
 * Client-bound handlers call ClientIntro on the main thread and only on the client. The server
 * handler passes the sender to IntroServerEvents. register() has to run before any of these
 * packets is sent.
 */
package com.example.introjourney.network;

import com.example.introjourney.client.ClientIntro;
import com.example.introjourney.server.IntroServerEvents;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * All packets in one place, nested.
 * <p>Versioning: bump {@link #PROTOCOL} whenever any packet shape changes.
 */
public final class ModNetwork {
    /**
     * The client and server acceptance checks both compare against this exact string, so the
     * channel refuses a peer with a different value.
     */
    private static final String PROTOCOL = "3";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("introjourney", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    public static void register() {
        // Discriminators follow registration order: StartIntro 0, SubmitChoices 1, IntroEnd 2.
        // Reordering these lines changes the wire ids, so both sides need the same order.
        int id = 0;
        CHANNEL.registerMessage(id++, StartIntro.class, StartIntro::encode, StartIntro::decode, StartIntro::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, SubmitChoices.class, SubmitChoices::encode, SubmitChoices::decode, SubmitChoices::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, IntroEnd.class, IntroEnd::encode, IntroEnd::decode, IntroEnd::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    // ── DTOs ───────────────────────────────────────────────────────────────────

    public record TierInfo(String id, String name, String description,
                           String icon, List<Component> lines) {
        /**
         * Field order here must match read() exactly, because the buffer carries values without
         * names.
         */
        void write(FriendlyByteBuf b) {
            b.writeUtf(id);
            b.writeUtf(name);
            b.writeUtf(description);
            b.writeUtf(icon);
            b.writeCollection(lines, FriendlyByteBuf::writeComponent);
        }

        static TierInfo read(FriendlyByteBuf b) {
            // Java evaluates constructor arguments left to right, so the four readUtf calls yield
            // id, name, description and icon in write order.
            return new TierInfo(b.readUtf(), b.readUtf(), b.readUtf(), b.readUtf(), b.readList(FriendlyByteBuf::readComponent));
        }
    }

    public record PreviewItem(ItemStack stack, String slot) {}

    public record KitInfo(String id, String name, String description,
                          String icon, List<String> tiers,
                          List<Component> lines, List<PreviewItem> preview) {
        void write(FriendlyByteBuf b) {
            b.writeUtf(id);
            b.writeUtf(name);
            b.writeUtf(description);
            b.writeUtf(icon);
            b.writeCollection(tiers, FriendlyByteBuf::writeUtf);
            b.writeCollection(lines, FriendlyByteBuf::writeComponent);
            // Each preview entry writes its stack and then its slot string, the same order the
            // read lambda below uses.
            b.writeCollection(preview, (buf, pi) -> {
                buf.writeItem(pi.stack());
                buf.writeUtf(pi.slot());
            });
        }

        static KitInfo read(FriendlyByteBuf b) {
            // Reading into locals one per line keeps the order visibly identical to write().
            String id = b.readUtf();
            String name = b.readUtf();
            String desc = b.readUtf();
            String icon = b.readUtf();
            List<String> tiers = b.readList(FriendlyByteBuf::readUtf);
            List<Component> lines = b.readList(FriendlyByteBuf::readComponent);
            List<PreviewItem> preview = b.readList(buf -> new PreviewItem(buf.readItem(), buf.readUtf()));
            return new KitInfo(id, name, desc, icon, tiers, lines, preview);
        }

        /**
         * Same rule as KitDef.allowedFor, applied on the client: an empty tier list fits every
         * tier.
         */
        public boolean allowedFor(String tierId) {
            return tiers.isEmpty() || tiers.contains(tierId);
        }
    }

    // ── Server → client ────────────────────────────────────────────────────────

    public record StartIntro(boolean needsDifficulty, boolean skipCinematic, boolean askName,
                             int skipHoldTicks, int maxVisible, String worldTierId, String fixedKitId,
                             List<TierInfo> tiers, List<KitInfo> kits) {
        static void encode(StartIntro m, FriendlyByteBuf b) {
            b.writeBoolean(m.needsDifficulty);
            b.writeBoolean(m.skipCinematic);
            b.writeBoolean(m.askName);
            // Var-ints encode values below 128 in a single byte.
            b.writeVarInt(m.skipHoldTicks);
            b.writeVarInt(m.maxVisible);
            b.writeUtf(m.worldTierId);
            // writeUtf has no null form, so worldTierId and fixedKitId must be non-null strings,
            // empty if unused.
            b.writeUtf(m.fixedKitId);
            b.writeCollection(m.tiers, (buf, t) -> t.write(buf));
            b.writeCollection(m.kits, (buf, k) -> k.write(buf));
        }

        static StartIntro decode(FriendlyByteBuf b) {
            boolean needsDiff = b.readBoolean();
            boolean skip = b.readBoolean();
            boolean askName = b.readBoolean();
            int hold = b.readVarInt();
            int maxVisible = b.readVarInt();
            String worldTier = b.readUtf();
            String fixedKit = b.readUtf();
            List<TierInfo> tiers = b.readList(TierInfo::read);
            List<KitInfo> kits = b.readList(KitInfo::read);
            return new StartIntro(needsDiff, skip, askName, hold, maxVisible, worldTier, fixedKit, tiers, kits);
        }

        static void handle(StartIntro m, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context c = ctx.get();
            // enqueueWork moves the call from the network thread to the main thread. The double
            // supplier means ClientIntro is only loaded after the client-side check passes, so a
            // dedicated server never touches it.
            c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientIntro.start(m)));
            c.setPacketHandled(true);
        }
    }

    // ── Client → server ────────────────────────────────────────────────────────

    public record SubmitChoices(String tierId, String kitId, String name) {
        static void encode(SubmitChoices m, FriendlyByteBuf b) {
            b.writeUtf(m.tierId);
            b.writeUtf(m.kitId);
            b.writeUtf(m.name);
        }

        static SubmitChoices decode(FriendlyByteBuf b) {
            // Each string is capped at 256 characters while decoding, so a longer value from the
            // client fails the read.
            return new SubmitChoices(b.readUtf(256), b.readUtf(256), b.readUtf(256));
        }

        static void handle(SubmitChoices m, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context c = ctx.get();
            // The sender is captured before queuing the work, and the work does nothing when it is
            // null.
            ServerPlayer sender = c.getSender();
            c.enqueueWork(() -> {
                if (sender != null) IntroServerEvents.handleSubmit(sender, m);
            });
            c.setPacketHandled(true);
        }
    }

    // ── Server → client ────────────────────────────────────────────────────────

    public record IntroEnd() {
        /**
         * There are no fields, so nothing is written; the packet id alone carries the signal.
         */
        static void encode(IntroEnd m, FriendlyByteBuf b) {
        }

        static IntroEnd decode(FriendlyByteBuf b) {
            return new IntroEnd();
        }

        static void handle(IntroEnd m, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context c = ctx.get();
            // As with StartIntro, the supplier only yields ClientIntro::end once the client-side
            // check passes.
            c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClientIntro::end));
            c.setPacketHandled(true);
        }
    }

    private ModNetwork() {}
}
