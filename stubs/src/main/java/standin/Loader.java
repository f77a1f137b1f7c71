package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Stand-in Fabric Loader: finds every mod on the class path by its fabric.mod.json, as Fabric
 * does in a development run, and creates and calls their entrypoints.
 */
public class Loader implements FabricLoader {
    /** One mod: its id, its entrypoint classes by kind, its mixin configs and where it was found. */
    public record Mod(String id, Map<String, List<String>> entrypoints, List<String> mixins, URL root) {}

    private static Loader instance;
    private final List<Mod> mods = new ArrayList<>();
    private Path gameDir = Path.of("run");

    public static synchronized Loader get() {
        if (instance == null) instance = new Loader();
        return instance;
    }

    private Loader() {
        try {
            Enumeration<URL> found = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
            TreeMap<String, Mod> byId = new TreeMap<>();
            while (found.hasMoreElements()) {
                URL url = found.nextElement();
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    Map<String, List<String>> entrypoints = new TreeMap<>();
                    if (json.has("entrypoints")) {
                        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("entrypoints").entrySet()) {
                            List<String> classes = new ArrayList<>();
                            // Only the class name is kept, and an object entry's "adapter" is
                            // ignored.
                            e.getValue().getAsJsonArray().forEach(c -> classes.add(c.isJsonObject() ? c.getAsJsonObject().get("value").getAsString() : c.getAsString()));
                            entrypoints.put(e.getKey(), classes);
                        }
                    }
                    List<String> mixins = new ArrayList<>();
                    // An object entry's "environment" is ignored, so client-only and server-only
                    // configs are both listed, unlike Fabric Loader, which skips those for the
                    // other side.
                    if (json.has("mixins")) json.getAsJsonArray("mixins").forEach(m -> mixins.add(m.isJsonObject() ? m.getAsJsonObject().get("config").getAsString() : m.getAsString()));
                    String id = json.get("id").getAsString();
                    // Mods end up ordered by id, and a later fabric.mod.json with an id already
                    // seen silently replaces the earlier one, where Fabric Loader reports
                    // duplicate mod ids as an error.
                    byId.put(id, new Mod(id, entrypoints, mixins, new URL(url, ".")));
                }
            }
            mods.addAll(byId.values());
        } catch (Exception e) {
            throw new IllegalStateException("Could not read the mods' fabric.mod.json", e);
        }
    }

    public List<Mod> mods() { return Collections.unmodifiableList(mods); }

    public void setGameDir(Path gameDir) { this.gameDir = gameDir; }

    @Override
    public Path getConfigDir() {
        Path dir = gameDir.resolve("config");
        dir.toFile().mkdirs();
        return dir;
    }

    /**
     * The mods' data files of one kind, e.g. "worldgen/biome": data/<namespace>/<kind>/<name>.json,
     * by "namespace:name".
     */
    public Map<String, URL> dataFiles(String kind) {
        Map<String, URL> files = new TreeMap<>();
        for (Mod mod : mods) {
            try {
                URI uri = mod.root().toURI();
                Path root;
                if (uri.getScheme().equals("jar")) {
                    try {
                        root = FileSystems.newFileSystem(uri, Map.of()).getPath("/");
                    } catch (FileSystemAlreadyExistsException e) {
                        root = FileSystems.getFileSystem(uri).getPath("/");
                    }
                } else {
                    root = Path.of(uri);
                }
                Path data = root.resolve("data");
                if (!Files.isDirectory(data)) continue;
                try (Stream<Path> namespaces = Files.list(data)) {
                    for (Path namespace : namespaces.toList()) {
                        Path dir = namespace.resolve(kind);
                        if (!Files.isDirectory(dir)) continue;
                        try (Stream<Path> walk = Files.walk(dir)) {
                            for (Path file : walk.filter(f -> f.toString().endsWith(".json")).toList()) {
                                String name = dir.relativize(file).toString().replace('\\', '/');
                                String ns = namespace.getFileName().toString().replace("/", "");
                                files.put(ns + ":" + name.substring(0, name.length() - 5), file.toUri().toURL());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Could not read the data of " + mod.id(), e);
            }
        }
        return files;
    }

    /** Creates each mod's entrypoints of this kind, in mod order, as instances of the given type. */
    public <T> List<T> entrypoints(String kind, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Mod mod : mods) result.addAll(entrypoints(mod, kind, type));
        return result;
    }

    public <T> List<T> entrypoints(Mod mod, String kind, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (String className : mod.entrypoints().getOrDefault(kind, List.of())) {
            try {
                // Each name is taken as a class built by its no-argument constructor; Fabric's
                // default adapter also accepts Class::member references to a static field or
                // method, which fail here.
                result.add(type.cast(Class.forName(className).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create the " + kind + " entrypoint " + className + " of " + mod.id(), e);
            }
        }
        return result;
    }
}
