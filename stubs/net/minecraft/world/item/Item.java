// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class Item {
    private final int maxDamage;

    public Item(int maxDamage) {
        this.maxDamage = maxDamage;
    }

    public ItemStack m_7968_() { return new ItemStack(this, 1); }

    /**
     * Each call builds a new holder, while Minecraft's returns one cached holder.
     */
    public Holder.Reference<Item> m_204114_() {
        return new Holder.Reference<>(new ResourceKey<>(BuiltInRegistries.f_257033_.m_7981_(this)));
    }

    public int getMaxDamage(ItemStack stack) { return maxDamage; }
}
