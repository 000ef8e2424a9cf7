// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    /**
     * Unknown entries give null here; Minecraft's defaulted registry returns its default instead.
     */
    public static final DefaultedRegistry<Item> f_257033_ = new DefaultedRegistry<>() {
        private final Map<ResourceLocation, Item> byId = new LinkedHashMap<>();

        @Override
        public ResourceLocation m_7981_(Object value) {
            return byId.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
        }

        @Override
        public Item get(ResourceLocation id) { return byId.get(id); }

        @Override
        public void register(ResourceLocation id, Item value) { byId.put(id, value); }
    };
}
