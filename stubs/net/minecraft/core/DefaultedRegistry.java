// Stand-in for Minecraft's DefaultedRegistry.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface DefaultedRegistry<T> {
    ResourceLocation m_7981_(Object value);

    /** The entry of that location, or null; the console host and item arguments look items up here. */
    T get(ResourceLocation id);

    void register(ResourceLocation id, T value);
}
