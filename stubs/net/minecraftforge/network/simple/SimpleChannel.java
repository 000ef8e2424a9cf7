// Stand-in for Forge's SimpleChannel: only this process's own client player gets the bytes decoded.
package net.minecraftforge.network.simple;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        // The id and direction are ignored here; Forge writes the id as the packet's discriminator
        // and checks the direction.
        return new MessageBuilder<>(type);
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        MessageBuilder<M> builder = (MessageBuilder<M>) messages.get(message.getClass());
        ServerPlayer player = (ServerPlayer) target.target().get();
        ByteBuf bytes = Unpooled.buffer();
        builder.encoder.accept(message, new FriendlyByteBuf(bytes));
        // Printed in this stub only; Forge sends the bytes over the player's connection.
        System.out.println("packet " + message.getClass().getSimpleName() + " to " + player.m_36316_().getName() + ": " + bytes.readableBytes() + " bytes");
        var local = Minecraft.m_91087_().f_91074_;
        if (local != null && local.m_20148_().equals(player.m_20148_())) {
            NetworkEvent.Context context = new NetworkEvent.Context();
            builder.consumer.accept(builder.decoder.apply(new FriendlyByteBuf(bytes)), () -> context);
        }
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(Class<M> type) {
            this.type = type;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            messages.put(type, this);
        }
    }
}
