// Stand-in for Brigadier's FloatArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class FloatArgumentType implements ArgumentType<Float> {
    private final float min, max;

    private FloatArgumentType(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public static FloatArgumentType floatArg(float min, float max) { return new FloatArgumentType(min, max); }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    public Float parse(String word) throws CommandSyntaxException {
        float v;
        try {
            // Float.parseFloat also accepts forms like 1e3, which Brigadier's reader, limited to
            // digits, dot and minus, rejects.
            v = Float.parseFloat(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid float '" + word + "'");
        }
        if (v < min || v > max) {
            throw new CommandSyntaxException("Float must not be " + (v < min ? "less than " + min : "more than " + max) + ", found " + v);
        }
        return v;
    }
}
