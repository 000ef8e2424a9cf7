// Stand-in for Forge's FMLPaths.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    /** Set by the console host at start. */
    public static Path gameDir = Path.of("run");

    public Path get() { return gameDir.resolve("config"); }
}
