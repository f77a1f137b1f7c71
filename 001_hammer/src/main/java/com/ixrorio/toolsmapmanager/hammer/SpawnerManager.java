/*
 * Keeps the server-wide list of item spawners, ticks them and persists the list as JSON in the
 * world save directory. SpawnerItem adds entries and calls save. load clears the list and refills
 * it from the file. Each tick call counts every active spawner down by one, and spawns one item of
 * its configured type when the count runs out.
 */
package com.ixrorio.toolsmapmanager.hammer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5218;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class SpawnerManager {
    public static class SpawnerData {
        public String dimension;
        public double x, y, z;
        /**
         * Default names come from the creation time in milliseconds, so two spawners made in the
         * same millisecond share a name.
         */
        public String name = "spawner_" + System.currentTimeMillis();
        public boolean isActive = true;
        public String itemToSpawn = "minecraft:wooden_pickaxe";
        public float spawnSpeedSec = 5.0f;
        public boolean showName = true;
        public double activationRadius = 0.0;
        /**
         * Transient, so it isn't saved and starts at 0 after load or creation; the first tick that
         * counts down then spawns at once.
         */
        public transient int currentTick = 0;

        public SpawnerData(String dimension, double x, double y, double z) {
            this.dimension = dimension; this.x = x; this.y = y; this.z = z;
        }
        public class_238 getBox() {
            return new class_238(x - 0.5, y, z - 0.5, x + 0.5, y + 1.0, z + 0.5);
        }
    }

    public static final List<SpawnerData> SPAWNERS = new ArrayList<>();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Each world only handles spawners whose dimension string matches its own id.
     */
    public static void tick(MinecraftServer server) {
        for (class_3218 world : server.method_3738()) {
            String dim = world.method_27983().method_29177().toString();
            for (SpawnerData data : SPAWNERS) {
                if (!data.isActive || !data.dimension.equals(dim)) continue;

                // Only spawn while a player is within the activation radius
                if (data.activationRadius > 0) {
                    if (world.method_18459(data.x, data.y, data.z, data.activationRadius, false) == null) continue;
                }

                // Inactive spawners, and those with no player in range, skip this countdown, so
                // their timer pauses rather than running on.
                data.currentTick--;

                if (data.currentTick <= 0) {
                    // Resets the delay to spawnSpeedSec × 20 ticks, with a floor of 1. For
                    // example, 5.0 gives 100, and 0.01 gives 0.2, which truncates to 0 and becomes
                    // 1.
                    data.currentTick = Math.max(1, (int)(data.spawnSpeedSec * 20.0f));

                    // An id that can't be parsed, or that resolves to the air item, spawns
                    // nothing, but the timer has already been reset.
                    class_2960 id = class_2960.method_12829(data.itemToSpawn);
                    if (id != null) {
                        class_1792 item = class_7923.field_41178.method_10223(id);
                        if (item != class_1802.field_8162) {
                            // A single item is spawned half a block above the spawner's base, with
                            // zero velocity and the default pickup delay.
                            class_1542 entity = new class_1542(world, data.x, data.y + 0.5, data.z, new class_1799(item));

                            entity.method_18800(0, 0, 0);
                            entity.method_6988();
                            world.method_8649(entity);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rewrites the whole list on every call, and errors are printed.
     */
    public static void save(MinecraftServer server) {
        try {
            File file = new File(server.method_27050(class_5218.field_24188).toFile(), "hammer_spawners.json");
            try (FileWriter writer = new FileWriter(file)) { GSON.toJson(SPAWNERS, writer); }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * The list is cleared before reading, so a missing file, an empty file or a parse failure
     * leaves no spawners loaded.
     */
    public static void load(MinecraftServer server) {
        try {
            File file = new File(server.method_27050(class_5218.field_24188).toFile(), "hammer_spawners.json");
            SPAWNERS.clear();
            if (file.exists()) {
                try (FileReader reader = new FileReader(file)) {
                    List<SpawnerData> data = GSON.fromJson(reader, new TypeToken<List<SpawnerData>>(){}.getType());
                    if (data != null) SPAWNERS.addAll(data);
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
}
