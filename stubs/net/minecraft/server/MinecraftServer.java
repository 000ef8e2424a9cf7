// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import java.nio.file.Path;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
    private final Path worldDir;
    private final PlayerList playerList = new PlayerList();

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
    }

    public Path m_129843_(LevelResource resource) { return worldDir.resolve(resource.id()).normalize(); }
    public PlayerList m_6846_() { return playerList; }
}
