// Stand-in for Forge's NetworkRegistry: one process runs both sides, so no version is ever refused.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static class ChannelBuilder {
        /**
         * Name ignored; Forge registers the channel under it.
         */
        public static ChannelBuilder named(ResourceLocation name) { return new ChannelBuilder(); }
        public ChannelBuilder networkProtocolVersion(Supplier<String> version) { return this; }
        public ChannelBuilder clientAcceptedVersions(Predicate<String> accepted) { return this; }
        public ChannelBuilder serverAcceptedVersions(Predicate<String> accepted) { return this; }
        public SimpleChannel simpleChannel() { return new SimpleChannel(); }
    }
}
