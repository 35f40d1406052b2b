// Stand-in for Fabric Loader: knows the installed mods from every fabric.mod.json on the class path and in
// each jar of the game folder's mods/, and makes their entrypoints. Not FabricMC's code.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FabricLoader {
    private static FabricLoader instance;

    private final ClassLoader classLoader;
    /**
     * Only ids found in a fabric.mod.json count in this stub, so isModLoaded gives false for
     * minecraft or java, which Fabric Loader reports as built-in mods.
     */
    private final Map<String, ModContainer> mods = new HashMap<>();
    private final Map<String, List<String>> entrypoints = new HashMap<>();

    private FabricLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public static FabricLoader getInstance() {
        return instance;
    }

    public static FabricLoader load(File gameDir) throws IOException {
        List<URL> jars = new ArrayList<>();
        File[] files = new File(gameDir, "mods").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : files == null ? new File[0] : files) {
            jars.add(jar.toURI().toURL());
        }
        FabricLoader loader = new FabricLoader(new URLClassLoader(jars.toArray(new URL[0]), FabricLoader.class.getClassLoader()));
        for (URL modJson : Collections.list(loader.classLoader.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(modJson.openStream(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                String id = json.get("id").getAsString();
                String name = json.has("name") ? json.get("name").getAsString() : id;
                loader.mods.put(id, new ModContainer(new ModMetadata(name, json.get("version").getAsString())));
                JsonObject points = json.has("entrypoints") ? json.getAsJsonObject("entrypoints") : new JsonObject();
                for (String key : points.keySet()) {
                    for (JsonElement className : points.getAsJsonArray(key)) {
                        loader.entrypoints.computeIfAbsent(key, k -> new ArrayList<>()).add(className.getAsString());
                    }
                }
            }
        }
        instance = loader;
        return loader;
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) throws ReflectiveOperationException {
        List<T> result = new ArrayList<>();
        for (String className : entrypoints.getOrDefault(key, List.of())) {
            result.add(classLoader.loadClass(className).asSubclass(type).getDeclaredConstructor().newInstance());
        }
        return result;
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    public boolean isModLoaded(String id) {
        return mods.containsKey(id);
    }
}
