/*
 * Holds a string-to-string map, ORIGINAL_BIOMES, and saves or loads it as pretty-printed JSON in
 * hammer_biomes.json under the server's save path. Nothing here reads or changes individual
 * entries. load replaces the whole map, so anything put in before it runs is lost.
 */
package com.ixrorio.toolsmapmanager.hammer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class BiomeManager {
    public static final Map<String, String> ORIGINAL_BIOMES = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Write errors are printed, not thrown, and each save overwrites the file with the full map.
     */
    public static void save(MinecraftServer server) {
        try {
            File file = new File(server.method_27050(class_5218.field_24188).toFile(), "hammer_biomes.json");
            try (FileWriter writer = new FileWriter(file)) { GSON.toJson(ORIGINAL_BIOMES, writer); }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * The map is emptied first, so a missing or unparsable file or one holding null leaves it empty.
     */
    public static void load(MinecraftServer server) {
        try {
            File file = new File(server.method_27050(class_5218.field_24188).toFile(), "hammer_biomes.json");
            ORIGINAL_BIOMES.clear();
            if (file.exists()) {
                try (FileReader reader = new FileReader(file)) {
                    Map<String, String> data = GSON.fromJson(reader, new TypeToken<Map<String, String>>(){}.getType());
                    // A file holding JSON null gives a null map, which is skipped, so the map
                    // stays empty.
                    if (data != null) ORIGINAL_BIOMES.putAll(data);
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
}
