package terrablender.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_5321;

import standin.Loader;

/**
 * Stand-in for TerraBlender: the registered regions. When TerraBlender starts it calls the
 * "terrablender" entrypoints, then asks every region for its biomes; each biome must be in the
 * biome registry, as in the game, where an unknown key stops the world from loading.
 */
public class Regions {
    private static final List<Region> REGIONS = new ArrayList<>();
    private static final Map<Region, List<class_5321<class_1959>>> BIOMES = new LinkedHashMap<>();

    public static void register(Region region) {
        REGIONS.add(region);
    }

    public static List<Region> get(RegionType type) {
        return REGIONS.stream().filter(r -> r.getType() == type).toList();
    }

    /** The biomes the region placed when TerraBlender started. */
    public static List<class_5321<class_1959>> getBiomes(Region region) {
        return BIOMES.getOrDefault(region, List.of());
    }

    /** TerraBlender's own start. */
    public static void start(class_2378<class_1959> biomeRegistry) {
        for (TerraBlenderApi api : Loader.get().entrypoints("terrablender", TerraBlenderApi.class)) api.onTerraBlenderInitialized();
        for (Region region : REGIONS) {
            List<class_5321<class_1959>> biomes = new ArrayList<>();
            region.addBiomes(biomeRegistry, key -> {
                if (biomeRegistry.method_40264(key).isEmpty()) throw new IllegalStateException("Region " + region.getName() + " places an unregistered biome " + key.method_29177());
                biomes.add(key);
            });
            BIOMES.put(region, biomes);
            System.out.println("[TerraBlender] Region " + region.getName() + " (" + region.getType() + ", weight " + region.getWeight() + ") places " + biomes.stream().map(k -> k.method_29177().toString()).toList());
        }
    }
}
