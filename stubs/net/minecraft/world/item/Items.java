// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only seven items exist here, unlike Minecraft's full set, and the four in the static block have
 * no field.
 */
public class Items {
    public static final Item f_41913_ = register("iron_block", new BlockItem());
    public static final Item f_41912_ = register("gold_block", new BlockItem());
    public static final Item f_151000_ = register("copper_block", new BlockItem());

    static {
        register("stone", new BlockItem());
        register("dirt", new BlockItem());
        register("iron_pickaxe", new Item(250));
        register("apple", new Item(0));
    }

    private static Item register(String id, Item item) {
        BuiltInRegistries.f_257033_.register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}
