// Stand-in for Minecraft's EntityArgument.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Collection;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    private final boolean single;

    private EntityArgument(boolean single) {
        this.single = single;
    }

    public static EntityArgument m_91470_() { return new EntityArgument(false); }
    public static EntityArgument m_91466_() { return new EntityArgument(true); }

    @Override
    public String parse(String word) throws CommandSyntaxException {
        if (single && word.equals("@a")) throw new CommandSyntaxException("Only one player is allowed, but the provided selector allows more than one");
        return word;
    }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        // Only @a or an exact player name matches in this stub; Minecraft also resolves selectors
        // such as @p, @r and @s.
        List<ServerPlayer> found = context.getSource().m_81377_().m_6846_().m_11314_().stream()
                .filter(p -> selector.equals("@a") || p.m_36316_().getName().equals(selector)).toList();
        if (found.isEmpty()) throw new CommandSyntaxException("No player was found");
        return found;
    }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return m_91477_(context, name).iterator().next();
    }
}
