/*
 * Runs the console host in a child JVM through Console, either typing lines and reading up to a
 * marker or feeding a whole script. It then checks the printed lines and the JSON files left in
 * the temporary game folder. Each test gets a fresh @TempDir, so settings start from defaults
 * unless the test writes the file first. Tests that kill their Console with destroyForcibly never
 * send stop, so no stopping event fires there.
 */
package DA.dasuperiorweight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One test a job of shared/jobs.md, through the console host, then the rules they rest on. */
class JobsTest {
    @TempDir
    Path game;

    Path file() { return game.resolve("world/dasuperiorweight/server_settings.json"); }

    static void has(String out, String... parts) {
        for (String part : parts) assertTrue(out.contains(part), part + " not in:\n" + out);
    }

    /**
     * Counts lines, not hits, so a line naming part twice counts once.
     */
    static long count(String out, String part) { return out.lines().filter(l -> l.contains(part)).count(); }

    @Test
    void load() throws Exception {
        // With no lines, run still sends one empty line, which the host skips, then closes input,
        // so the host starts and stops.
        has(Console.run(game), "dasuperiorweight loaded: 2 key mappings", "server started");
        Console c = new Console(game, "dedicated");
        // The first read also takes the startup lines, so the dedicated host's 0 key mappings are
        // checked here.
        has(c.type("join Alice", "joined"), "0 key mappings");
        c.type("give Alice stone 300", "gave");
        // 300 stone, at 1 kg each, pass orange 234, so slowness applies on a dedicated server too.
        has(c.type("tick", "Alice:"), "Alice: slowness 1");
        c.process.destroyForcibly().waitFor();
    }

    @Test
    void startWritesDefaultsAndStopSaves() throws Exception {
        Console c = new Console(game);
        c.type("", "server started");
        JsonObject s = Console.settings(game);
        assertEquals(List.of(234, 456, 500), List.of(s.get("orange").getAsInt(), s.get("red").getAsInt(), s.get("maxBar").getAsInt()));
        assertEquals(1.0, s.get("globalMultiplier").getAsDouble());
        Files.delete(file());
        c.type("stop", "server stopped");
        assertEquals(500, Console.settings(game).get("maxBar").getAsInt());
    }

    @Test
    void emptyOrMalformedSettingsGiveDefaultsAndStayAsTheyAre() throws Exception {
        Files.createDirectories(file().getParent());
        for (String content : new String[] {"", "{\"orange\": "}) {
            Files.writeString(file(), content);
            Console c = new Console(game);
            has(c.type("weight show", "Seuils"), "orange=234, rouge=456, maxBar=500");
            assertEquals(content, Files.readString(file()));
            c.process.destroyForcibly().waitFor();
        }
        // Only the malformed text is expected in the .broken copy.
        assertEquals("{\"orange\": ", Files.readString(file().resolveSibling("server_settings.json.broken")));
    }

    @Test
    void thresholds() throws Exception {
        // 15 kg is above orange 10 and not above red 20, so the text is orange.
        has(Console.run(game, "join Alice", "give Alice stone 15", "weight thresholds 10 20", "hud"), "\"15 kg\" at 40,14 #FFAA00");
        assertEquals(20, Console.settings(game).get("red").getAsInt());
    }

    @Test
    void maxBar() throws Exception {
        String out = Console.run(game, "join Alice", "give Alice stone 400", "key J", "weight maxbar 10", "weight maxbar 800", "hud");
        // 10 is below the minimum of 50; with maxBar 800, 400 kg fills half the 100-pixel bar, 20
        // to 70, in orange.
        has(out, "Integer must not be less than 50, found 10", "fill 20,10 70,20 #FFFFAA00");
        assertEquals(800, Console.settings(game).get("maxBar").getAsInt());
    }

    @Test
    void itemOverride() throws Exception {
        String out = Console.run(game, "join Alice", "give Alice apple 2", "weight item nothing 3", "weight item apple 7", "hud");
        has(out, "Unknown item 'nothing'", "\"14 kg\"");
        assertEquals(7, Console.settings(game).getAsJsonObject("itemWeights").get("minecraft:apple").getAsInt());
    }

    @Test
    void bonusGoesToTargetsAndRaisesTheirThresholds() throws Exception {
        String out = Console.run(game, "join Alice", "join Bob", "give Alice stone 240", "give Bob stone 250", "weight thresholds 230 235",
                "weight bonus @a 10", "weight bonus Bob 20", "tick", "hud");
        // Alice's 240 kg is not above orange 230 plus her 10 kg bonus, so her text stays green.
        has(out, "-> 2", "Bob: slowness none", "\"240 kg\" at 40,14 #55FF55");
        assertEquals(List.of(3L, 4L), List.of(count(out, "Sync to Alice"), count(out, "Sync to Bob")));
    }

    @Test
    void multiplierWeighsOnTheEffectAndIsNotSent() throws Exception {
        String out = Console.run(game, "join Alice", "give Alice stone 200", "weight multiplier Alice 1.5", "tick");
        // 200 kg times 1.5 makes 300, above orange 234, while one packet line in all shows the
        // multiplier is not sent.
        has(out, "Alice: slowness 1");
        assertEquals(1, count(out, "packet"));
    }

    @Test
    void show() throws Exception {
        // The effective thresholds add the 10 kg bonus, giving 244 and 466; the multiplier of 2
        // leaves them alone.
        has(Console.run(game, "join Alice", "weight bonus Alice 10", "weight multiplier Alice 2", "weight show", "weight show Alice"),
                "Seuils: orange=234, rouge=456, maxBar=500, globalMult=1.00",
                "Alice -> bonus=10kg, mult=2.00, orangeEff=244, redEff=466");
    }

    @Test
    void reloadReadsTheEditedFileAndResends() throws Exception {
        Console c = new Console(game);
        c.type("join Alice", "packet");
        c.type("give Alice stone 5", "gave");
        Files.writeString(file(), "{\"orange\": 1, \"red\": 2, \"maxBar\": 600}");
        c.type("weight reload", "Config rechargée");
        has(c.type("hud", "kg"), "\"5 kg\" at 40,14 #FF5555");
        has(c.type("weight show", "Seuils"), "orange=1, rouge=2, maxBar=600");
        c.process.destroyForcibly().waitFor();
    }

    @Test
    void refusedCommandsChangeNothing() throws Exception {
        String out = Console.run(game, "join Alice", "as Alice weight maxbar 800", "weight multiplier Alice 20", "weight show Zed", "weight show");
        // The as line runs at permission level 0, where weight is not found; the multiplier limit
        // is 10.
        has(out, "error: Unknown or incomplete command", "Float must not be more than 10.0, found 20.0", "No player was found", "maxBar=500");
        assertEquals(0, Console.settings(game).getAsJsonObject("weightMultiplier").size());
    }

    @Test
    void loginSyncCarriesThresholdsMaxBarAndOverridesThroughTheBytes() throws Exception {
        Files.createDirectories(file().getParent());
        Files.writeString(file(), "{\"orange\": 200, \"red\": 1000, \"maxBar\": 600, \"itemWeights\": {\"minecraft:apple\": 100}}");
        // Three apples at 100 kg make 300, half of maxBar 600, so the bar fills 20 to 70, orange
        // between 200 and 1000.
        has(Console.run(game, "join Alice", "give Alice apple 3", "key J", "hud"), "fill 20,10 70,20 #FFFFAA00");
    }

    @Test
    void slownessFollowsTheWeightRulesAndStrictThresholds() throws Exception {
        String out = Console.run(game, "join Alice", "give Alice iron_block 46", "give Alice iron_pickaxe", "give Alice stone 2",
                "give Alice apple 9", "tick", "give Alice dirt", "tick", "weight thresholds 100 235", "tick", "give Alice dirt", "tick",
                "weight item iron_block 0", "tick", "potion Alice", "tick");
        // One dirt (1 kg) turns none into 1 past orange 234; with red at 235 the load stays 1,
        // then 4 past it; iron blocks at 0 give none; the potion's 0 stays.
        assertEquals(List.of("none", "1", "1", "4", "none", "0"),
                Pattern.compile("Alice: slowness (\\w+)").matcher(out).results().map(m -> m.group(1)).toList());
    }

    @Test
    void hudColoursAndBar() throws Exception {
        String out = Console.run(game, "join Alice", "give Alice stone 234", "hud", "give Alice dirt", "hud", "give Alice stone 222", "hud",
                "key J", "weight maxbar 50", "weight item stone 0", "weight item dirt 100", "hud");
        // 234 kg equals orange and stays green, 235 is orange, 457 passes red 456; in bar style
        // 100 kg against maxBar 50 fills the whole bar.
        has(out, "blit dasuperiorweight:textures/gui/poids.png at 20,10", "\"234 kg\" at 40,14 #55FF55 shadow", "\"235 kg\" at 40,14 #FFAA00",
                "\"457 kg\" at 40,14 #FF5555", "fill 20,10 120,20 #FF55FF55", "\"221 lbs\"", "poids.png at 2,7");
    }

    @Test
    void moveHudWithKeyHAndAClick() throws Exception {
        // Mouse 200,100 puts the HUD at 100,50, half the raw position; the second run reads it
        // back from the saved client file.
        has(Console.run(game, "join Alice", "key H", "mouse 200 100", "hud", "click"), "\"[Move HUD]\" at 100,38", "HUD Move on (100, 50)");
        has(Console.run(game, "join Alice", "hud"), "poids.png at 100,50");
    }

    @Test
    void changeStyleWithKeyJ() throws Exception {
        Console.run(game, "join Alice", "key J");
        JsonObject hud = JsonParser.parseString(Files.readString(game.resolve("config/dasuperiorweight-client.json"))).getAsJsonObject();
        assertEquals(1, hud.get("style").getAsInt());
        // A new run on the same folder starts in bar style and draws its background.
        has(Console.run(game, "join Alice", "hud"), "fill 20,10 120,20 #88000000");
    }
}
