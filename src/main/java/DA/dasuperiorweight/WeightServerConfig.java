/*
 * Keeps one shared set of server weight settings: bar thresholds and maximum, a global multiplier,
 * per-item weights keyed by resource-location string, and per-player capacity bonuses and weight
 * multipliers keyed by UUID. loadForServer places the file inside the world folder and replaces
 * the shared instance with what it reads there. save writes that instance back as pretty-printed
 * JSON. A reference taken from get() before loading keeps pointing at the replaced object, and
 * setters change memory only until save runs.
 */
package DA.dasuperiorweight;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;

public class WeightServerConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // Линейные / базовые параметры
    public int orange = 234;
    /**
     * Gson builds the object through its no-argument constructor, so any of these keys missing
     * from the JSON keeps the initial value shown here.
     */
    public int red = 456;
    public int maxBar = 500;
    public float globalMultiplier = 1.0F;

    // Предметы
    public Map<String, Integer> itemWeights = new HashMap<>();

    // Игроки
    public Map<UUID, Integer> capacityBonus = new HashMap<>();
    public Map<UUID, Float> weightMultiplier = new HashMap<>();

    private static WeightServerConfig INSTANCE;
    /**
     * Null until loadForServer runs, which keeps save from writing anywhere before then.
     */
    private static File FILE;

    public static WeightServerConfig get() {
        if (INSTANCE == null) {
            INSTANCE = new WeightServerConfig();
        }
        return INSTANCE;
    }

    public static void loadForServer(MinecraftServer server) {
        Path worldPath = server.m_129843_(LevelResource.f_78182_);
        File dir = worldPath.resolve("dasuperiorweight").toFile();
        if (!dir.exists()) dir.mkdirs();

        FILE = new File(dir, "server_settings.json");

        // A missing file is created with defaults. An unreadable or malformed file instead yields
        // in-memory defaults and stays untouched on disk until the next save, which a copy in
        // server_settings.json.broken outlives.
        if (!FILE.exists()) {
            INSTANCE = new WeightServerConfig();
            save(); // создать файл с дефолтами
        } else {
            try (FileReader fr = new FileReader(FILE)) {
                INSTANCE = GSON.fromJson(fr, WeightServerConfig.class);
                // An empty file makes Gson return null rather than throw, so it too falls back to
                // defaults.
                if (INSTANCE == null) INSTANCE = new WeightServerConfig();
            } catch (Exception e) {
                Dasuperiorweight.LOGGER.error("[dasuperiorweight] Unreadable " + FILE + ", defaults used; copy kept as .broken", e);
                try {
                    // REPLACE_EXISTING means each failed load overwrites the copy left by an
                    // earlier one.
                    Files.copy(FILE.toPath(), new File(dir, "server_settings.json.broken").toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (Exception copyError) {
                    Dasuperiorweight.LOGGER.error("[dasuperiorweight] Could not copy " + FILE, copyError);
                }
                INSTANCE = new WeightServerConfig();
            }
        }
    }

    /**
     * Rewrites the whole file; a write error is logged.
     */
    public static void save() {
        if (FILE == null || INSTANCE == null) return;
        try (FileWriter fw = new FileWriter(FILE)) {
            fw.write(GSON.toJson(INSTANCE));
        } catch (Exception e) {
            Dasuperiorweight.LOGGER.error("[dasuperiorweight] Could not save " + FILE, e);
        }
    }

    // ---------------- Удобные геттеры ----------------
    public int getOrangeThreshold() { return orange; }
    public int getRedThreshold() { return red; }
    public int getMaxBar() { return maxBar; }
    public float getGlobalMultiplier() { return globalMultiplier; }

    /**
     * Returns null, not 0, for an item with no entry; keys are the namespace:path text of the
     * location.
     */
    public Integer getItemWeight(ResourceLocation key) {
        return itemWeights.get(key.toString());
    }

    public void setItemWeight(ResourceLocation key, int weight) {
        itemWeights.put(key.toString(), weight);
    }

    /**
     * A player with no entry gets bonus 0 and, below, multiplier 1.0, so unlisted players use the
     * base thresholds unchanged.
     */
    public int getCapacityBonus(UUID id) {
        return capacityBonus.getOrDefault(id, 0);
    }

    public void setCapacityBonus(UUID id, int bonus) {
        capacityBonus.put(id, bonus);
    }

    public float getWeightMultiplier(UUID id) {
        return weightMultiplier.getOrDefault(id, 1.0F);
    }

    public void setWeightMultiplier(UUID id, float mult) {
        weightMultiplier.put(id, mult);
    }
}
