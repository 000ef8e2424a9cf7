// Stand-in for Brigadier's ArgumentBuilder (not served): each builder is its own tree node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Predicate<S> requirement = s -> true;
    private Command<S> command;

    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    protected abstract T getThis();

    /** Takes one word into the context, or answers false when this node does not match it. */
    protected abstract boolean accept(String word, CommandContext<S> context) throws CommandSyntaxException;

    /** Walks the remaining words down the tree; a child whose requirement refuses the source is absent. */
    public int run(Iterator<String> words, CommandContext<S> context) throws CommandSyntaxException {
        if (!words.hasNext()) {
            if (command == null) throw new CommandSyntaxException("Unknown or incomplete command");
            return command.run(context);
        }
        String word = words.next();
        for (ArgumentBuilder<S, ?> child : children) {
            if (child.requirement.test(context.getSource()) && child.accept(word, context)) return child.run(words, context);
        }
        throw new CommandSyntaxException("Unknown or incomplete command, at '" + word + "'");
    }
}
