package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's world storage (chunks and entity sections), shared by a server world
 * and its client view: block states by position over a flat generated world (stone below y 64,
 * air above, from y -64 to 320), block entities, biomes per column, the entity list, the time,
 * and the sounds played.
 */
public class WorldStore {
    public static final int BOTTOM_Y = -64, TOP_Y = 320, SURFACE_Y = 64;

    final Map<Long, class_2680> blocks = new HashMap<>();
    final Map<Long, class_2586> blockEntities = new HashMap<>();
    final Map<Long, class_6880<class_1959>> biomes = new HashMap<>();
    final class_2960 defaultBiome;
    final List<class_1297> entities = new ArrayList<>();
    /** The sounds played, as "sound x y z volume pitch", oldest first. */
    public final List<String> sounds = new ArrayList<>();
    long time;

    public WorldStore(class_2960 defaultBiome) { this.defaultBiome = defaultBiome; }

    static class_2680 generated(int y) {
        return y >= BOTTOM_Y && y < SURFACE_Y ? class_2246.STONE.method_9564() : class_2246.field_10124.method_9564();
    }

    static long column(int x, int z) { return ((long) x << 32) | (z & 0xFFFFFFFFL); }
}
