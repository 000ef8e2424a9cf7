/*
 * Keeps the client HUD style and position in one lazily loaded instance, read from a JSON file in
 * the config directory. The two setters change that instance and rewrite the whole file with Gson.
 * save serialises INSTANCE as it stands, so each setter goes through get first to make sure it
 * exists.
 */
package DA.dasuperiorweight;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import net.minecraftforge.fml.loading.FMLPaths;

public class ClientHudConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // Style 0 = minimal (icône + kg), 1 = barre. Position en pixels GUI : x >= 18 garde l'icône
    // de la barre à l'écran.
    public int style = 0;
    /**
     * Keys missing from the file keep these initial values, since Gson builds the object through
     * the no-arg constructor.
     */
    public int posX = 20;
    public int posY = 10;

    private static ClientHudConfig INSTANCE;

    /** Loads config/dasuperiorweight-client.json once; a missing or unreadable file gives the defaults. */
    public static ClientHudConfig get() {
        if (INSTANCE == null) {
            try (FileReader fr = new FileReader(file())) {
                INSTANCE = GSON.fromJson(fr, ClientHudConfig.class);
            } catch (Exception e) {
                // défauts ci-dessous
            }
            // Also covers a file Gson reads as null, such as an empty one, so get never returns
            // null.
            if (INSTANCE == null) INSTANCE = new ClientHudConfig();
        }
        return INSTANCE;
    }

    public static void setHudStyle(int style) {
        get().style = style;
        save();
    }

    public static void setHudPos(int x, int y) {
        get().posX = x;
        get().posY = y;
        save();
    }

    private static File file() {
        return FMLPaths.CONFIGDIR.get().resolve("dasuperiorweight-client.json").toFile();
    }

    private static void save() {
        File file = file();
        file.getParentFile().mkdirs();
        try (FileWriter fw = new FileWriter(file)) {
            fw.write(GSON.toJson(INSTANCE));
        } catch (Exception e) {
            Dasuperiorweight.LOGGER.error("[dasuperiorweight] Could not save " + file, e);
        }
    }
}
