// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike Minecraft's, this inventory needs no player.
 */
public class Inventory {
    public final NonNullList<ItemStack> f_35974_ = new NonNullList<>(36, ItemStack.EMPTY);
}
