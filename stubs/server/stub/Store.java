// Part of the stand-in for the app's server (the real server can't be had).
package stub;

import com.google.gson.*;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/** In-memory data, loaded from JSON. Mutate only inside synchronized (store) { ... }. */
public final class Store {
    private final JsonObject root = new JsonObject();
    private int nextId = 100000;

    /** data: a *.json file, or a folder whose *.json files (by name) are merged; "{{host}}" becomes host. */
    public Store(Path data, String host) throws IOException {
        List<Path> files;
        if (Files.isDirectory(data)) {
            try (Stream<Path> s = Files.list(data)) {
                files = s.filter(p -> p.toString().endsWith(".json")).sorted().collect(Collectors.toList());
            }
        } else files = Files.exists(data) ? List.of(data) : List.of();
        for (Path f : files) {
            String text = Files.readString(f, StandardCharsets.UTF_8).replace("{{host}}", host);
            JsonObject o = new JsonParser().parse(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) root.add(e.getKey(), e.getValue());
        }
    }

    public JsonObject root() { return root; }

    /** The array under key, created empty if missing. */
    public synchronized JsonArray array(String key) {
        if (!root.has(key) || !root.get(key).isJsonArray()) root.add(key, new JsonArray());
        return root.getAsJsonArray(key);
    }

    /** The object under key, created empty if missing. */
    public synchronized JsonObject object(String key) {
        if (!root.has(key) || !root.get(key).isJsonObject()) root.add(key, new JsonObject());
        return root.getAsJsonObject(key);
    }

    /** First object in array key whose field (as string) equals value, or null. */
    public synchronized JsonObject find(String key, String field, String value) {
        for (JsonElement e : array(key)) {
            if (!e.isJsonObject()) continue;
            JsonElement v = e.getAsJsonObject().get(field);
            if (value != null && v != null && !v.isJsonNull() && value.equals(v.getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    public synchronized int nextId() { return nextId++; }
}
