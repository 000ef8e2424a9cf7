package DA.dasuperiorweight;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** The console host in its own JVM, as a player starts it: lines in, printed text out. */
class Console {
    final Process process;
    final PrintStream in;
    final BufferedReader out;

    Console(Path game, String... side) throws IOException {
        process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "host.ConsoleHost", game.toString(), String.join("", side))
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        in = new PrintStream(process.getOutputStream(), true, StandardCharsets.UTF_8);
        out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
    }

    /** Types a line, then reads what the host prints up to the line that holds {@code until}. */
    String type(String line, String until) throws IOException {
        in.println(line);
        StringBuilder seen = new StringBuilder();
        String l;
        do {
            l = out.readLine();
            seen.append(l).append('\n');
        } while (!l.contains(until));
        return seen.toString();
    }

    /** Types every line, then ends the input, and returns all that the host printed. */
    static String run(Path game, String... lines) throws IOException {
        Console c = new Console(game);
        c.in.println(String.join("\n", lines));
        c.in.close();
        return new String(c.process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static JsonObject settings(Path game) throws IOException {
        return JsonParser.parseString(Files.readString(game.resolve("world/dasuperiorweight/server_settings.json"))).getAsJsonObject();
    }
}
