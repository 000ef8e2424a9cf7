// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final int level;

    public CommandSourceStack(MinecraftServer server, int level) {
        this.server = server;
        this.level = level;
    }

    public boolean m_6761_(int level) { return this.level >= level; }
    public MinecraftServer m_81377_() { return server; }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        // Ignores broadcastToOps; the game also tells other operators.
        System.out.println(message.get());
    }
}
