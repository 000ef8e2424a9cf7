// Stand-in for Minecraft's ItemArgument.
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemArgument implements ArgumentType<ItemInput> {
    public static ItemArgument m_235279_(CommandBuildContext context) { return new ItemArgument(); }

    public static <S> ItemInput m_120963_(CommandContext<S> context, String name) {
        return context.getArgument(name, ItemInput.class);
    }

    @Override
    public ItemInput parse(String word) throws CommandSyntaxException {
        // Only a bare item id parses in this stub; Minecraft also accepts NBT data after the id.
        ResourceLocation id = ResourceLocation.m_135820_(word);
        Item item = id == null ? null : BuiltInRegistries.f_257033_.get(id);
        if (item == null) throw new CommandSyntaxException("Unknown item '" + word + "'");
        return new ItemInput(item);
    }
}
