/*
 * Builds the biome registry once, on first call, from fixed game ids plus the mods' biome files.
 */
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import standin.Loader;

/**
 * Stand-in for Minecraft's Biome. The biome registry holds the game's own biomes and those the
 * mods' data defines (data/<namespace>/worldgen/biome/<name>.json), read the way the game reads
 * a data pack: a file that lacks a field every biome has stops the load.
 */
public final class class_1959 {
    private static final String[] VANILLA = ("badlands bamboo_jungle basalt_deltas beach birch_forest cherry_grove cold_ocean crimson_forest "
            + "dark_forest deep_cold_ocean deep_dark deep_frozen_ocean deep_lukewarm_ocean deep_ocean desert dripstone_caves end_barrens "
            + "end_highlands end_midlands eroded_badlands flower_forest forest frozen_ocean frozen_peaks frozen_river grove ice_spikes "
            + "jagged_peaks jungle lukewarm_ocean lush_caves mangrove_swamp meadow mushroom_fields nether_wastes ocean old_growth_birch_forest "
            + "old_growth_pine_taiga old_growth_spruce_taiga plains river savanna savanna_plateau small_end_islands snowy_beach snowy_plains "
            + "snowy_slopes snowy_taiga soul_sand_valley sparse_jungle stony_peaks stony_shore sunflower_plains swamp taiga the_end the_void "
            + "warm_ocean warped_forest windswept_forest windswept_gravelly_hills windswept_hills windswept_savanna wooded_badlands").split(" ");
    private static final String[] REQUIRED = {"has_precipitation", "temperature", "downfall", "effects", "spawners", "spawn_costs", "carvers", "features"};
    private static StandinRegistry<class_1959> registry;

    private class_1959() {}

    static synchronized StandinRegistry<class_1959> registry() {
        if (registry != null) return registry;
        StandinRegistry<class_1959> biomes = new StandinRegistry<>(class_7924.field_41236, null);
        for (String id : VANILLA) biomes.add(new class_2960("minecraft", id), new class_1959());
        for (Map.Entry<String, URL> file : Loader.get().dataFiles("worldgen/biome").entrySet()) {
            try (InputStream in = file.getValue().openStream()) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (String field : REQUIRED) {
                    if (!json.has(field)) throw new IllegalStateException("Biome " + file.getKey() + ": no " + field);
                }
                // Only the presence of each required field is checked, and every entry is empty;
                // the game decodes each value, so a malformed value loads here but fails there.
                biomes.add(class_2960.method_12829(file.getKey()), new class_1959());
            } catch (Exception e) {
                throw new IllegalStateException("Could not load the biome " + file.getKey(), e);
            }
        }
        registry = biomes;
        return biomes;
    }

    /** The entry of a biome by id, for a world's columns. */
    static class_6880<class_1959> entry(class_2960 id) {
        return registry().method_40264(class_5321.method_29179(class_7924.field_41236, id)).orElseThrow();
    }
}
