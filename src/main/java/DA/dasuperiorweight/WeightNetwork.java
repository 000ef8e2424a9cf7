/*
 * Sets up one network channel with a single server-to-client message. The message carries a
 * player's effective orange and red thresholds, the bar maximum and the item weight overrides.
 * sendConfigTo builds it from the server config, and encode and decode write and read the fields
 * in a fixed order. handle passes the decoded values to ClientConfigCache on the client's main
 * thread. init must run before any send.
 */
package DA.dasuperiorweight;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class WeightNetwork {

    /**
     * Both sides accept only this exact version string, so a peer whose version differs is refused
     * on this channel.
     */
    private static final String PROTOCOL = "1";
    public static SimpleChannel CHANNEL;

    public static void init() {
        CHANNEL = NetworkRegistry.ChannelBuilder
                .named(ResourceLocation.fromNamespaceAndPath(Dasuperiorweight.MODID, "main"))
                .networkProtocolVersion(() -> PROTOCOL)
                .clientAcceptedVersions(v -> PROTOCOL.equals(v))
                .serverAcceptedVersions(v -> PROTOCOL.equals(v))
                .simpleChannel();

        // Message ids follow registration order, so both sides must register messages in the same
        // order.
        int id = 0;
        CHANNEL.messageBuilder(S2C_ConfigSync.class, id++, NetworkDirection.PLAY_TO_CLIENT)
               .encoder(S2C_ConfigSync::encode)
               .decoder(S2C_ConfigSync::decode)
               .consumerMainThread(S2C_ConfigSync::handle)
               .add();
    }

    /** Envoie la config « effective » pour ce joueur (orange/rouge avec le bonus perso). */
    public static void sendConfigTo(ServerPlayer sp) {
        WeightServerConfig cfg = WeightServerConfig.get();
        // The bonus is added to both thresholds; e.g. orange 234, red 456 and a bonus of 50 send
        // 284 and 506. A negative bonus lowers them.
        int orangeEff = cfg.getOrangeThreshold() + cfg.getCapacityBonus(sp.m_20148_());
        int redEff    = cfg.getRedThreshold()    + cfg.getCapacityBonus(sp.m_20148_());

        // On envoie juste les overrides d’items (le client fera le fallback pour le reste)
        Map<ResourceLocation, Integer> weights = new HashMap<>();
        // Keys that parse to null are dropped.
        cfg.itemWeights.forEach((k, v) -> {
            // An item whose key is left out here is weighed on the client by the fallback rules.
            ResourceLocation rl = ResourceLocation.m_135820_(k);
            if (rl != null) weights.put(rl, v);
        });

        CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp),
                new S2C_ConfigSync(orangeEff, redEff, cfg.getMaxBar(), weights));
    }

    public static class S2C_ConfigSync {
        public final int orangeEff, redEff, maxBar;
        public final Map<ResourceLocation, Integer> itemWeights;

        public S2C_ConfigSync(int orangeEff, int redEff, int maxBar, Map<ResourceLocation, Integer> itemWeights) {
            this.orangeEff = orangeEff;
            this.redEff = redEff;
            this.maxBar = maxBar;
            this.itemWeights = itemWeights;
        }

        /**
         * The field order here must match decode exactly: three ints, the entry count, then key
         * and weight pairs.
         */
        public static void encode(S2C_ConfigSync msg, FriendlyByteBuf buf) {
            buf.m_130130_(msg.orangeEff);
            buf.m_130130_(msg.redEff);
            buf.m_130130_(msg.maxBar);
            buf.m_130130_(msg.itemWeights.size());
            msg.itemWeights.forEach((rl, w) -> {
                buf.m_130085_(rl);
                buf.m_130130_(w);
            });
        }

        public static S2C_ConfigSync decode(FriendlyByteBuf buf) {
            int orange = buf.m_130242_();
            int red    = buf.m_130242_();
            int max    = buf.m_130242_();
            // The count read first sets how many key and weight pairs follow.
            int n      = buf.m_130242_();
            Map<ResourceLocation, Integer> map = new HashMap<>();
            for (int i = 0; i < n; i++) {
                ResourceLocation rl = buf.m_130281_();
                int w = buf.m_130242_();
                map.put(rl, w);
            }
            return new S2C_ConfigSync(orange, red, max, map);
        }

        public static void handle(S2C_ConfigSync msg, Supplier<NetworkEvent.Context> ctx) {
            // The cache update runs on the main game thread, the thread the HUD reads the cache
            // from.
            ctx.get().enqueueWork(() -> ClientConfigCache.applySync(msg.orangeEff, msg.redEff, msg.maxBar, msg.itemWeights));
            ctx.get().setPacketHandled(true);
        }
    }
}
