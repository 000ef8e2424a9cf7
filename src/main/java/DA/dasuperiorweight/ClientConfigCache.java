/*
 * Holds the client's copy of the server's thresholds, bar maximum and item weight overrides.
 * applySync replaces all of them at once, and the HUD and the client weight lookups read them
 * through the getters.
 */
package DA.dasuperiorweight;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ClientConfigCache {
    // Cache côté client (remplie par le paquet de sync)
    private static int orange = 234, red = 456, maxBar = 500;
    private static final Map<ResourceLocation, Integer> itemWeights = new HashMap<>();

    public static void applySync(int orangeEff, int redEff, int maxBarIn, Map<ResourceLocation, Integer> weights) {
        orange = orangeEff;
        red = redEff;
        maxBar = maxBarIn;
        itemWeights.clear();
        // With a null map the override table stays empty, so every item falls back to the fixed
        // weight rules.
        if (weights != null) itemWeights.putAll(weights);
    }

    public static int getOrangeThreshold() { return orange; }
    public static int getRedThreshold()    { return red; }
    public static int getMaxBar()          { return maxBar; }
    public static Integer getItemWeight(ResourceLocation key) { return itemWeights.get(key); }
}
