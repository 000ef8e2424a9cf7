// Stand-in for Minecraft's Holder.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    record Reference<T>(ResourceKey<T> m_205785_) implements Holder<T> {
    }
}
